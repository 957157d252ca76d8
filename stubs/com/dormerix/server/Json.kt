// Stub of the Dormerix app's server (see StubServer.kt): the JSON shapes of the app's DTOs, built from the state.
package com.dormerix.server

/**
 * The JSON shapes the app's DTOs read (field names are the DTOs' property names), built from the
 * stored state as seen by one viewer. Null values are left out of the output.
 */

/** Deep links the server hands out use the app's settings deeplink_scheme and deeplink_internal_host. */
const val DEEPLINK_SCHEME = "dormerix"
const val DEEPLINK_HOST = "dormerix.app"

fun invite(kind: String, token: String) = "https://$DEEPLINK_HOST/$kind/invit/$token"

fun ServerState.entityOf(q: Question) = entities.getValue(q.entityId)

fun mediaStatus(now: Long, media: Media?) = media?.let { if (now >= it.readyAt) "success" else "processing" }

/** The later of [base] and the moment each finished media became ready. */
fun ServerState.stamp(base: Long, vararg media: Media?) =
    utc((media.mapNotNull { it?.readyAt }.filter { it <= now() } + base).max())

fun ServerState.userJson(u: User, entityId: String?, distance: Double? = null): Map<String, Any?> {
    val authored = ideas.values.filter { it.authorId == u.id && questions[it.questionId]?.entityId == entityId }
    val voted = votes.values.count { v -> v.userId == u.id && ideas[v.ideaId]?.let { questions[it.questionId]?.entityId } == entityId }
    return linkedMapOf(
        "id" to u.id,
        "nickname" to u.nickname,
        "user_type" to if (entityId != null && entities[entityId]?.hostId == u.id) "host" else "member",
        "karma" to authored.sumOf { score(it.id) }.toFloat(),
        "distance" to distance,
        "ideas_count" to authored.size,
        "questions_count" to questions.values.count { it.authorId == u.id && it.entityId == entityId },
        "stories_count" to stories.values.count { it.authorId == u.id && it.entityId == entityId && it.status == "published" },
        "votes_count" to voted,
        "notification_new" to u.notifyNew,
        "notification_end" to u.notifyEnd,
        "notification_feedback" to u.notifyFeedback,
        "avatar" to (u.avatar?.url ?: pictureUrl("avatar-${u.id}", 256, 256)),
        "avatar_small" to (u.avatar?.small ?: pictureUrl("avatar-${u.id}", 64, 64)),
        "created_at" to utc(u.createdAt),
        "updated_at" to stamp(u.updatedAt, u.avatar),
        "invit_url" to invite("users", u.inviteToken),
        "public_mode_enabled" to true,
        "private_mode_enabled" to false,
        "segments" to u.segments.map { mapOf(it.key to it.value) },
        "connected_at" to u.connectedAt?.let(::utc),
    )
}

fun ServerState.entityJson(e: Entity, viewer: User): Map<String, Any?> {
    val entityIdeas = ideas.values.filter { questions[it.questionId]?.entityId == e.id }.map { it.id }.toSet()
    return linkedMapOf(
        "id" to e.id,
        "code_name" to e.codeName,
        "display_name" to e.displayName,
        "picto" to pictureUrl("entity-${e.id}", 256, 256),
        "picto_small" to pictureUrl("entity-${e.id}", 64, 64),
        "description" to e.description,
        "welcome_message" to e.welcome,
        "public_mode" to true,
        "private_mode" to false,
        "grouped_mode" to false,
        "strong_moderation" to false,
        "promote_share" to true,
        "promote_invit" to true,
        "segment_configs" to e.segments,
        "is_domains_list_black" to false,
        "stats_for_owner_only" to false,
        "privacy_policy_url" to url("entities/${e.id}/privacy_policy.json"),
        "has_valid_consent" to (viewer.consents[e.id] == e.policyVersion),
        "disable_profile_edition" to false,
        "allow_vote_again" to e.allowVoteAgain,
        "support_chat_enabled" to true,
        "similarities_disabled" to false,
        "ideas_count" to entityIdeas.size,
        "votes_count" to votes.values.count { it.ideaId in entityIdeas },
        "memberships_count" to members(e.id).size,
        "dormerix_user_id" to e.hostId,
        "user_chat_enabled" to true,
        "gpt_enabled" to true,
        "recommendations_enabled" to true,
    )
}

/** LoginDto: the user's fields, the current community, all communities, and the session token. */
fun ServerState.loginJson(session: Session): Map<String, Any?> {
    val user = users.getValue(session.userId)
    return userJson(user, user.currentEntityId) + linkedMapOf(
        "current_entity" to user.currentEntityId?.let { entityJson(entities.getValue(it), user) },
        "entities" to user.memberships.keys.map { entityJson(entities.getValue(it), user) },
        "session_token" to session.token,
    )
}

fun ServerState.storyJson(s: Story, viewer: User, full: Boolean): Map<String, Any?> {
    val storyQuestions = questionsOf(s)
    val storyIdeas = storyQuestions.flatMap { ideasOf(it.id) }
    val storyVotes = storyIdeas.flatMap { votesOn(it.id) }
    val json = linkedMapOf<String, Any?>(
        "id" to s.id,
        "entity_id" to s.entityId,
        "title" to s.title,
        "title_translations" to s.titleTranslations,
        "context" to s.context,
        "purpose" to s.purpose,
        "status" to s.status,
        "header" to s.cover?.url,
        "header_small" to s.cover?.small,
        "image_processing_status" to mediaStatus(now(), s.cover),
        "unread" to !hasReadStory(viewer.id, s.id),
        "closed" to s.closed,
        "paragraphs_count" to s.paragraphs.size,
        "participations_count" to (storyIdeas.map { it.authorId } + storyVotes.map { it.userId }).toSet().size,
        "votes_count" to storyVotes.size,
        "user" to users[s.authorId]?.let { userJson(it, s.entityId) },
        "created_at" to utc(s.createdAt),
        "updated_at" to stamp(s.updatedAt, s.cover),
        "invit_url" to invite("stories", s.inviteToken),
        "promote_invit" to true,
        "supported_languages" to listOf("en", "fr"),
    )
    if (full) {
        var page = 0
        val pages = linkedMapOf<String, MutableList<Int>>()
        json["paragraphs"] = s.paragraphs.mapIndexed { index, p ->
            pages.getOrPut(page.toString()) { mutableListOf() } += index
            paragraphJson(p, viewer, page).also { if (p.endOfPage) page++ }
        }
        json["pages_paragraphs"] = pages
    }
    return json
}

fun ServerState.paragraphJson(p: Paragraph, viewer: User, page: Int): Map<String, Any?> = linkedMapOf(
    "id" to p.id,
    "text" to p.text,
    "html_text" to p.html,
    "image" to p.image?.url,
    "image_small" to p.image?.small,
    "image_metadata" to p.image?.width?.let { mapOf("width" to it, "height" to p.image?.height) },
    "header" to p.header?.url,
    "header_small" to p.header?.small,
    "image_processing_status" to mediaStatus(now(), p.header),
    "free_image_processing_status" to mediaStatus(now(), p.image),
    "video" to p.video?.url,
    "video_processing_status" to mediaStatus(now(), p.video),
    "status" to "published",
    "page_index" to page,
    "end_of_page" to p.endOfPage,
    "unread" to !hasRead(viewer.id, p.id),
    "updated" to false,
    "question" to p.questionId?.let { questions[it] }?.let { questionJson(it, viewer) },
    "language" to "all",
    "created_at" to utc(p.createdAt),
    "updated_at" to stamp(p.updatedAt, p.header, p.image, p.video),
)

fun ServerState.questionJson(q: Question, viewer: User): Map<String, Any?> {
    val qIdeas = ideasOf(q.id)
    val qVotes = qIdeas.flatMap { votesOn(it.id) }
    val status = questionStatus(q)
    val story = stories[q.storyId]
    val members = members(q.entityId).size.coerceAtLeast(1)
    return linkedMapOf(
        "id" to q.id,
        "entity_id" to q.entityId,
        "text" to q.text,
        "translations" to q.translations,
        "begin_at" to utc(q.beginAt),
        "end_at" to utc(q.endAt),
        "status" to status,
        "categories" to q.categories,
        "response_type" to q.responseType,
        "response_modes" to listOf("PODIUM", "RECENT", "RANDOM"),
        "creation_disabled" to (status != "online" || story?.closed == true),
        "vote_disabled" to (status != "online"),
        "creation_first_enabled" to false,
        "ideas_count" to qIdeas.size,
        "votes_count" to qVotes.size,
        "participations_count" to (qIdeas.map { it.authorId } + qVotes.map { it.userId }).toSet().size,
        "my_voted_count" to qVotes.count { it.userId == viewer.id },
        "engagement" to qVotes.map { it.userId }.toSet().size.toDouble() / members,
        "invit_url" to invite("questions", q.inviteToken),
        "promote_invit" to true,
        "public_mode" to false,
        "supported_languages" to listOf("en", "fr"),
        "user" to users[q.authorId]?.let { userJson(it, q.entityId) },
        "stories" to listOfNotNull(story?.let { mapOf("id" to it.id, "title" to it.title, "entity_id" to it.entityId) }),
        "created_at" to utc(q.createdAt),
        "updated_at" to utc(q.updatedAt),
    )
}

/** IdeaDto; [withQuestion] nests the question, [theirVoteOf] adds that user's vote as their_vote. */
fun ServerState.ideaJson(i: Idea, viewer: User, withQuestion: Boolean = false, theirVoteOf: String? = null): Map<String, Any?> {
    val q = questions.getValue(i.questionId)
    val ideaVotes = votesOn(i.id)
    val supported = ideaVotes.count { it.value > 0 }
    val opposed = ideaVotes.count { it.value < 0 }
    val mine = voteOf(viewer.id, i.id)
    val story = stories[q.storyId]
    return linkedMapOf(
        "id" to i.id,
        "user" to users[i.authorId]?.let { userJson(it, q.entityId) },
        "text" to i.text,
        "lang" to "en",
        "mark" to mine?.value?.toString(),
        "karma" to "%.2f".format(java.util.Locale.US, karma(i.id)),
        "created_at" to utc(i.createdAt),
        "updated_at" to stamp(i.updatedAt, i.poster),
        "rank" to rank(i),
        "votes_count" to ((-5..5) - 0).map { v -> ideaVotes.count { it.value == v } },
        "my_vote" to mine?.let(::voteJson),
        "their_vote" to theirVoteOf?.let { voteOf(it, i.id) }?.value?.toString(),
        "question_id" to i.questionId,
        "question" to if (withQuestion) questionJson(q, viewer) else null,
        "poster" to i.poster?.url,
        "poster_small" to i.poster?.small,
        "poster_properties" to i.posterProperties,
        "entity_id" to q.entityId,
        "dissensus" to "%.2f".format(java.util.Locale.US, if (supported + opposed == 0) 0.0 else minOf(supported, opposed).toDouble() / (supported + opposed)),
        "supported_count" to supported,
        "opposed_count" to opposed,
        "commented_count" to comments.count { it.ideaId == i.id },
        "shared_count" to 0,
        "flagged_count" to flags.count { it.type == "idea" && it.targetId == i.id },
        "status" to "online",
        "story" to story?.let { mapOf("id" to it.id, "title" to it.title, "entity_id" to it.entityId, "status" to it.status) },
    )
}

fun voteJson(v: Vote): Map<String, Any?> = linkedMapOf(
    "id" to v.id,
    "value" to v.value.toString(),
    "user_id" to v.userId,
    "rank_before" to v.rankBefore,
    "rank_after" to v.rankAfter,
    "karma_before" to v.karmaBefore,
    "karma_after" to v.karmaAfter,
    "updated_at" to utc(v.updatedAt),
)

fun ServerState.commentJson(c: Comment): Map<String, Any?> = linkedMapOf(
    "id" to c.id,
    "user" to users[c.userId]?.let { userJson(it, c.entityId) },
    "created_at" to utc(c.createdAt),
    "updated_at" to utc(c.createdAt),
    "entity_id" to c.entityId,
    "value" to c.value,
    "type" to c.type,
)

fun chatJson(m: ChatMessage): Map<String, Any?> = linkedMapOf(
    "id" to m.id,
    "created_at" to utc(m.createdAt),
    "from_user_id" to m.fromId,
    "to_user_id" to m.toId,
    "text" to m.text,
)

fun ServerState.notifJson(n: Notif): Map<String, Any?> {
    val code = entities[n.entityId]?.codeName
    fun key(type: String) = type.lowercase()
    return linkedMapOf(
        "id" to n.id,
        "origin_type" to n.origin?.first,
        "origin_id" to n.origin?.second,
        "target_type" to n.target.first,
        "target_id" to n.target.second,
        "entity_id" to n.entityId,
        "labels" to n.labels,
        "data" to linkedMapOf(
            "type" to n.type,
            "origin" to n.origin?.let { mapOf(key(it.first) to it.second) },
            "target" to mapOf(key(n.target.first) to n.target.second),
            "deeplink" to when (n.target.first) {
                "Entity" -> "$DEEPLINK_SCHEME://$code"
                "Story" -> "$DEEPLINK_SCHEME://$code/stories/${n.target.second}"
                else -> "$DEEPLINK_SCHEME://$code/${key(n.target.first)}s/${n.target.second}"
            },
            "home_show" to (n.userId == null),
        ),
        "sent_at" to utc(n.createdAt),
        "created_at" to utc(n.createdAt),
    )
}
