// Stub of the Dormerix app's server (see StubServer.kt): member, chat, notification, stats and flag routes.
package com.dormerix.server

import kotlin.math.sign

/**
 * Members and what they do: profiles and their update, story progress, similarity per story,
 * recommendations, chats, notifications, community and game stats, and moderation flags.
 */
fun Router.userRoutes() {
    on("GET", "/users/entity_stats.json") {
        val bucket = when (query["period"]) { "week" -> 7 * DAY; "month" -> 30 * DAY; else -> DAY }
        val members = state.members(entity.id).size
        val totals = state.activity(entity.id, 0, Long.MAX_VALUE)
        val now = state.now()
        val histo = (13 downTo 0).associate { i ->
            val start = (now / bucket - i) * bucket
            day(start) to state.activity(entity.id, start, start + bucket)
        }
        json(totals + ("users" to members.toLong()) + ratios(totals, members) + ("histo_by_date" to histo))
    }

    on("GET", "/users/game_stats.json") {
        val e = entity
        val storyIds = state.stories.values.filter { it.entityId == e.id }.map { it.id }.toSet()
        val entityIdeas = state.ideas.values.filter { state.questions[it.questionId]?.storyId in storyIds }
        val events = mapOf(
            "enrollments" to state.members(e.id).mapNotNull { u -> u.enrollers[e.id]?.let { it to u.memberships.getValue(e.id) } },
            "votes" to state.votes.values.filter { v -> entityIdeas.any { it.id == v.ideaId } }.map { it.userId to it.updatedAt },
            "ideas" to entityIdeas.map { it.authorId to it.createdAt },
            "story_reads" to state.reads.filter { it.paragraphId != null && it.storyId in storyIds }.map { it.userId to it.at },
        )
        val periods = mapOf("7_days" to 7, "21_days" to 21, "1_year" to 365, "3_years" to 3 * 365)
        json(mapOf("stats" to events.mapValues { (_, list) ->
            periods.mapValues { (_, days) -> gameEntry(list, state.now() - days * DAY) }
        }))
    }

    on("GET", "/users/progress.json") {
        json(state.publishedStories(entity.id).map { story ->
            mapOf(
                "story" to story.id,
                "title" to story.title,
                "status" to story.status,
                "paragraphs_count" to story.paragraphs.size,
                "paragraphs_read_count" to story.paragraphs.count { state.hasRead(user.id, it.id) },
                "questions" to state.questionsOf(story).map { q ->
                    val qIdeas = state.ideasOf(q.id)
                    mapOf(
                        "question" to q.id,
                        "text" to q.text,
                        "status" to state.questionStatus(q),
                        "ideas_count" to qIdeas.size,
                        "voted_count" to qIdeas.count { state.voteOf(user.id, it.id) != null },
                    )
                },
            )
        })
    }

    on("GET", "/users/recommend.json") {
        val scope = query["story_id"]?.let { listOf(story(it)) } ?: state.publishedStories(entity.id)
        val ranked = state.members(entity.id).filter { it.id != user.id }.map { other ->
            val pairs = scope.flatMap { state.questionsOf(it) }.flatMap { state.ideasOf(it.id) }.mapNotNull { idea ->
                state.voteOf(user.id, idea.id)?.let { mine -> state.voteOf(other.id, idea.id)?.let { mine.value to it.value } }
            }
            val distance = if (pairs.isEmpty()) 1.0 else 1.0 - pairs.count { it.first.sign == it.second.sign }.toDouble() / pairs.size
            Triple(other, distance, scope.filter { state.participated(other.id, it) })
        }.sortedWith(compareBy({ it.second }, { it.first.nickname }))
        json(mapOf(
            "recommended_count" to ranked.size,
            "recommended" to ranked.drop(int("offset", 0)).take(int("limit", 50)).map { (other, distance, stories) ->
                mapOf(
                    "distance" to distance,
                    "user" to state.userJson(other, entity.id, distance),
                    "stories" to stories.map { state.storyJson(it, user, false) },
                )
            },
        ))
    }

    on("GET", "/users/messages.json") {
        val since = query["since"]?.let { parseUtc(it).orFail(422, "bad since $it") } ?: 0L
        json(mapOf("messages" to state.notifs.filter {
            it.entityId == entity.id && (it.userId == null || it.userId == user.id) && it.origin?.second != user.id && it.createdAt > since
        }.sortedByDescending { it.createdAt }.map { state.notifJson(it) }))
    }

    on("GET", "/users/{id}.json") { json(state.userJson(member(param("id")), entity.id)) }

    on("PUT", "/users/{id}.json") {
        val target = self()
        form["user[key]"]?.let { key ->
            val media = state.uploaded(key, "users/${target.id}/avatar/")
            target.avatar = media
            target.updatedAt = state.now()
            return@on noContent()
        }
        form["user[nickname]"]?.let { if (it.isBlank()) throw Fail(422, "a nickname cannot be blank") else target.nickname = it.trim() }
        form["user[notification_new]"]?.let { target.notifyNew = it.toBoolean() }
        form["user[notification_end]"]?.let { target.notifyEnd = it.toBoolean() }
        form["user[notification_feedback]"]?.let { target.notifyFeedback = it.toBoolean() }
        for ((key, value) in form.filterKeys { it.startsWith("user[segments][") }) {
            val name = key.removePrefix("user[segments][").removeSuffix("]")
            val segment = entity.segments.firstOrNull { it["name"] == name }.orFail(422, "no segment $name in ${entity.displayName}")
            if (value !in segment["values"] as List<*>) throw Fail(422, "$value is not a value of segment $name")
            target.segments[name] = value
        }
        target.updatedAt = state.now()
        json(state.userJson(target, entity.id))
    }

    on("GET", "/users/{id}/edit.json") { json(mapOf("uploader" to state.uploader("users/${self().id}/avatar/", "key"))) }

    on("GET", "/users/{id}/stories.json") {
        val target = member(param("id"))
        val list = state.stories.values.filter { it.authorId == target.id && it.entityId == entity.id && (it.status == "published" || target == user) }
            .sortedByDescending { it.createdAt }
        json(mapOf("counts" to mapOf("actives" to list.count { !it.closed }, "terminated" to list.count { it.closed }, "stories" to list.size),
            "stories" to list.map { state.storyJson(it, user, false) }))
    }

    on("GET", "/users/{id}/similarity_per_story.json") {
        val target = member(param("id"))
        json(state.publishedStories(entity.id).mapNotNull { story ->
            state.similarity(user, target, story)?.let {
                mapOf("similarity" to it, "user" to state.userJson(target, entity.id), "story" to state.storyJson(story, user, false))
            }
        })
    }

    on("GET", "/users/{id}/chats.json") {
        val other = member(param("id"))
        val from = query["from"]?.let { parseUtc(it).orFail(422, "bad from $it") } ?: Long.MAX_VALUE
        json(state.chats.filter { it.between(user.id, other.id) && it.createdAt < from }
            .sortedByDescending { it.createdAt }.take(int("limit", 50)).map(::chatJson))
    }

    on("POST", "/users/{id}/chats.json") {
        val other = member(param("id"))
        if (other == user) throw Fail(422, "no chat with oneself")
        val text = form["text"].orEmpty().trim()
        if (text.isEmpty()) throw Fail(422, "a message needs a text")
        val message = ChatMessage(newId(), entity.id, user.id, other.id, text, state.now())
        state.chats += message
        state.notify(entity.id, other.id, "new_chat", "Chat" to user.id, "User" to user.id, "${user.nickname}: $text")
        json(chatJson(message), 201)
    }

    on("GET", "/chats/lasts_users_chats.json") {
        json(state.chats.filter { it.entityId == entity.id && (it.fromId == user.id || it.toId == user.id) }
            .groupBy { if (it.fromId == user.id) it.toId else it.fromId }
            .map { (_, messages) -> messages.maxBy { it.createdAt } }
            .sortedByDescending { it.createdAt }.map(::chatJson))
    }

    on("POST", "/flags/{type}/{id}.json") {
        val type = param("type")
        val id = param("id")
        val kind = when (type) {
            "chat" -> "ChatMessage".takeIf { state.chats.any { it.id == id && (it.fromId == user.id || it.toId == user.id) } }
            "comment" -> "Comment".takeIf { state.comments.any { it.id == id } }
            "idea" -> "Idea".takeIf { id in state.ideas }
            "question" -> "Question".takeIf { id in state.questions }
            "story" -> "Story".takeIf { id in state.stories }
            "user" -> "User".takeIf { id in state.users && id != user.id }
            else -> throw Fail(404, "nothing of type $type can be flagged")
        }.orFail(404, "no such $type")
        val existing = state.flags.firstOrNull { it.userId == user.id && it.type == type && it.targetId == id }
        val flag = existing ?: Flag(newId(), entity.id, user.id, type, id, state.now()).also { state.flags += it }
        json(mapOf(
            "id" to flag.id,
            "created_at" to utc(flag.createdAt),
            "updated_at" to utc(flag.createdAt),
            "entity_id" to flag.entityId,
            "flaggable_id" to flag.targetId,
            "flaggable_type" to kind,
            "user_id" to flag.userId,
            "value" to "inappropriate",
        ), if (existing == null) 201 else 200)
    }
}

private fun Call.self(): User = member(param("id")).also { if (it != user) throw Fail(403, "only one's own profile can be changed") }

private fun ChatMessage.between(a: String, b: String) = (fromId == a && toId == b) || (fromId == b && toId == a)

/** One user's place in a game category since [since]: rank (0 when absent), score, last date and the top five (ranked from 0, as the app reads them). */
private fun Call.gameEntry(events: List<Pair<String, Long>>, since: Long): Map<String, Any?> {
    val recent = events.filter { it.second >= since }.groupBy({ it.first }, { it.second })
    val ranked = recent.entries.sortedWith(compareByDescending<Map.Entry<String, List<Long>>> { it.value.size }.thenBy { it.value.max() })
    val mine = recent[user.id].orEmpty()
    return mapOf(
        "rank" to ranked.indexOfFirst { it.key == user.id }.let { if (it < 0) 0 else it + 1 },
        "score" to mine.size,
        "since" to since,
        "last_date" to (mine.maxOrNull() ?: 0L),
        "top" to ranked.take(5).mapIndexed { i, entry ->
            mapOf("rank" to i, "score" to entry.value.size, "last_date" to entry.value.max(),
                "user" to state.users[entry.key]?.let { state.userJson(it, entity.id) })
        },
    )
}

fun ratios(a: Map<String, Long>, members: Int): Map<String, Double> {
    val m = members.coerceAtLeast(1).toDouble()
    fun n(key: String) = a.getValue(key).toDouble()
    return mapOf(
        "reach" to n("readers") / m,
        "activation" to n("users") / m,
        "creativity" to n("unique_ideas") / m,
        "coverage" to n("unique_votes") / m,
        "engagement" to n("participants") / m,
        "awareness" to n("complete_readers") / m,
        "success" to if (n("readers") == 0.0) 0.0 else n("complete_readers") / n("readers"),
    )
}
