/*
 * Converts stored idea rows into IdeaModel objects and writes server IdeaDto data back into the
 * idea table. fetchIdea is the core read step: it loads the owner from the user DAO and,
 * optionally, the question, then splits the idea text into category and content. fetchIdeaList and
 * the Flow helpers reuse it for lists and observed rows. saveIdea merges a DTO into an existing
 * row or builds a new one, storing the related story, question and user first. setMyVote records
 * the current user's vote and bumps the question's voted counter.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.IdeaEntity
import com.dormerix.app.extension.floatOrZero
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.extension.splitPrefix
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.PosterPropertiesModel
import com.dormerix.app.repository.service.dto.IdeaDto
import com.dormerix.app.repository.service.dto.UserDto
import com.dormerix.app.repository.service.dto.VoteDto
import com.dormerix.app.repository.util.toPosterPropertiesEntity
import com.dormerix.app.repository.util.toUserModel
import com.dormerix.app.repository.util.toVoteModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Returns null only when entity is null. When fetchQuestion is false the question stays null, so
 * contentText is the whole text and contentCategory is null.
 */
suspend fun fetchIdea(
    database: DormerixDatabase,
    entity: IdeaEntity?,
    fetchQuestion: Boolean
): IdeaModel? {
    if (entity == null) return null

    // A user_id with no matching row leaves user null rather than failing.
    val user = entity.user_id
        ?.let { database.userDao().get(it) }
        ?.let { it.toUserModel(null) }

    // The question is read from fetchQuestionOrNullFlow only when fetchQuestion is set, so list
    // callers can skip that extra lookup.
    val question = entity.question_id
        ?.let { if (fetchQuestion) fetchQuestionOrNullFlow(database, it) else null }

    // splitPrefix runs only when the question has at least one category and the text is non-null.
    // Otherwise the pair is (null, text).
    val (contentCategory, contentText) = question?.categories
        ?.let { if (it.isEmpty() || entity.text == null) null else entity.text!!.splitPrefix(it) }
        ?: Pair(null, entity.text)

    val model = with (entity) {
        // A missing votes_count becomes an IntArray of ten zeros, so readers of votesCount never
        // see null.
        IdeaModel(
            id = id,
            entityId = entity_id,
            user = user,
            question = question,
            status = status,
            text = text,
            contentText = contentText,
            contentCategory = contentCategory,
            votesCount = votes_count ?: IntArray(10),
            supportedCount = supported_count,
            opposedCount = opposed_count,
            mark = mark,
            lang = lang,
            translations = translations,
            commentedCount = commented_count,
            sharedCount = shared_count,
            flaggedCount = flagged_count,
            createdAt = created_at,
            updatedAt = updated_at,
            posterProperties = poster_properties?.let {
                PosterPropertiesModel(
                    it.text_top,
                    it.blur_hash,
                    it.font_name,
                    it.text_left,
                    it.text_right,
                    it.text_bottom,
                    it.poster_origin,
                    it.poster_license,
                    it.dominant_color_red,
                    it.dominant_color_blue,
                    it.dominant_color_alpha,
                    it.dominant_color_green
                )
            },
            posterBlurhash = poster_blurhash,
            karma = karma
                ?.let {
                    // karma is parsed from its stored form. Text that fails to parse gives 0F, and
                    // a null karma also ends as zero through floatOrZero.
                    try { it.toFloat() }
                    catch (e: Exception) { 0F }
                }
                .floatOrZero(),
            dissensus = dissensus,
            poster = poster,
            posterSmall = poster_small,
            posterMask = poster_mask,
            rank = rank,
            myVote = my_vote
                ?.let { vote -> vote.toVoteModel(entity.id, false) },
            isBlocked = blocked ?: false,
        )
    }

    // The category split is worked out again from the built model and replaces the values set
    // above, with the same rule: no categories or null text gives contentText = text and
    // contentCategory = null.
    return model.let {
        val categories = it.question?.categories
        if (categories.isNullOrEmpty() || it.text == null) {
            it.copy(contentText = it.text, contentCategory = null)
        }
        else {
            val (category, text) = it.text!!.splitPrefix(categories)
            it.copy(contentText = text, contentCategory = category)
        }
    }
}

/**
 * Throws IllegalStateException if any list entry is null, because fetchIdea returns null for it.
 * The output keeps the input order.
 */
suspend fun fetchIdeaList(
    database: DormerixDatabase,
    ideaEntities: List<IdeaEntity?>,
    fetchQuestion: Boolean
): List<IdeaModel> {
    val models = mutableListOf<IdeaModel>()
    for (ideaEntity in ideaEntities) {
        models += fetchIdea(
            database = database,
            entity = ideaEntity,
            fetchQuestion = fetchQuestion
        ) ?: error("")
    }
    return models
}

/**
 * Each emitted list is converted with its question loaded, running one lookup per idea and per
 * question for every emission.
 */
fun Flow<List<IdeaEntity?>>.fetchIdeaListFlow(database: DormerixDatabase)
        : Flow<List<IdeaModel>> = map {
    fetchIdeaList(
        database = database,
        ideaEntities = it,
        fetchQuestion = true
    )
}

fun Flow<IdeaEntity?>.fetchIdeaOrNullFlow(database: DormerixDatabase)
        : Flow<IdeaModel?> = map {
    fetchIdea(
        database = database,
        entity = it,
        fetchQuestion = true
    )
}

/**
 * Takes only the first emission from the observed row. If no idea with that id is stored, it
 * throws with the message below.
 */
suspend fun DormerixDatabase.getIdea(
    ideaId: String
): IdeaModel = ideaDao().observeById(ideaId).fetchIdeaOrNullFlow(this).first()
    ?: error("Failed to save/get idea from DB")

/**
 * Upserts one idea row from a DTO. Fields that are null in the DTO keep their stored values on
 * update. On insert, null counters become 0 and a null rank becomes -1.
 */
fun DormerixDatabase.saveIdea(
    dto: IdeaDto,
    entityId: String = requireCurrentEntityId(),
    /*
    Owner of a new idea, used only when dto.user has no id.
    */
    userId: String? = null,
    /*
    If both dto.question_id and questionId is given then questionId has more priority.
    */
    questionId: String? = null
) {
    // Related rows are written before the idea. An embedded question also overwrites
    // dto.question_id with its own id.
    dto.story?.let { insertStoryIfAbsent(it) }
    dto.question?.let {
        upsertQuestion(it, null)
        dto.question_id = it.id
    }
    // The id of dto.user wins over userId
    val ownerId = dto.user?.id ?: userId
    // Found row path: fields from the DTO are copied onto the existing entity one by one.
    val dbIdea = ideaDao().get(dto.id)
        ?.apply {
            // On update, dto.entity_id is preferred over the entityId argument. The insert path
            // below uses only entityId.
            this.entity_id = dto.entity_id ?: entityId
            // The order of priority is the questionId argument, then dto.question_id, then the
            // stored value.
            this.question_id = questionId ?: dto.question_id ?: this.question_id
            dto.status?.let { this.status = it }
            dto.text?.let { this.text = it }
            // On update the owner changes only when dto.user is present. The userId argument is
            // not used here.
            dto.user?.let { u: UserDto ->
                insertUserIfAbsent(
                    dto = u,
                    entityId = requireCurrentEntityId()
                )
                this.user_id = u.id
            }
            dto.votes_count?.let { this.votes_count = it }
            dto.supported_count?.let { this.supported_count = it }
            dto.opposed_count?.let { this.opposed_count = it }
            dto.mark?.let { this.mark = it }
            dto.lang?.let { this.lang = it }
            dto.translations?.let { this.translations = it }
            dto.commented_count?.let { this.commented_count = it }
            dto.shared_count?.let { this.shared_count = it }
            dto.flagged_count?.let { this.flagged_count = it }
            dto.created_at?.let { this.created_at = it }
            dto.updated_at?.let { this.updated_at = it }
            dto.poster_properties?.let { this.poster_properties = it.toPosterPropertiesEntity() }
            dto.poster_blurhash?.let { this.poster_blurhash = it }
            dto.karma?.let { this.karma = it }
            dto.dissensus?.let { this.dissensus = it }
            dto.poster?.let { this.poster = it }
            dto.poster_small?.let { this.poster_small = it }
            dto.poster_mask?.let { this.poster_mask = it }
            dto.rank?.let { this.rank = it }
            // In every case my_vote ends up equal to dto.my_vote. A null in the DTO therefore
            // clears a stored vote, unlike the other fields.
            dto.my_vote.let { if (it == null || it != this.my_vote) this.my_vote = dto.my_vote }
        }
        ?: with (dto) {
            // No row exists, so a new entity is built. The user is inserted first if the DTO
            // carries one.
            user?.let { u: UserDto ->
                insertUserIfAbsent(
                    dto = u,
                    entityId = requireCurrentEntityId()
                )
            }
            IdeaEntity(
                id = id,
                entity_id = entityId,
                question_id = questionId ?: question_id,
                status = status,
                text = text,
                votes_count = votes_count,
                supported_count = supported_count.intOrZero(),
                opposed_count = opposed_count.intOrZero(),
                mark = mark,
                lang = lang,
                translations = translations,
                commented_count = commented_count.intOrZero(),
                shared_count = shared_count.intOrZero(),
                flagged_count = flagged_count.intOrZero(),
                created_at = created_at,
                updated_at = updated_at,
                poster_properties = poster_properties?.toPosterPropertiesEntity(),
                poster_blurhash = poster_blurhash,
                karma = karma,
                dissensus = dissensus,
                poster = poster,
                poster_small = poster_small,
                poster_mask = poster_mask,
                rank = rank ?: -1,
                my_vote = my_vote,
                user_id = ownerId ?: user?.id,
            )
        }
    // A single upsert covers both the update and the insert path.
    ideaDao().upsert(dbIdea)
}

/**
 * Does nothing when no idea with ideaId is stored.
 */
fun DormerixDatabase.setMyVote(
    ideaId: String,
    voteDto: VoteDto
) {
    ideaDao().get(ideaId)?.let {
        // The question's counter goes up only on the first vote for this idea, judged by a null
        // stored my_vote, and only when the idea has a non-empty question_id. Changing an existing
        // vote does not count twice.
        if (
            it.my_vote == null &&
            !it.question_id.isNullOrEmpty()
        ) {
            questionDao().incrementMyVotedCount(it.question_id!!)
        }
        it.my_vote = voteDto
        ideaDao().upsert(it)
    }
}

/**
 * Emits a new model, with its question loaded, each time the observed row changes, and emits null
 * while the row is absent.
 */
fun DormerixDatabase.fetchIdeaOrNullFlow(id: String): Flow<IdeaModel?> =
    ideaDao().observeById(id).map { fetchIdea(this, it, true) }

/**
 * Unlike the extension on Flow<List<IdeaEntity?>>, this takes non-null entities, so fetchIdeaList
 * never meets a null entry here.
 */
fun DormerixDatabase.fetchIdeaListFlow(ideas: Flow<List<IdeaEntity>>): Flow<List<IdeaModel>> =
    ideas.map { fetchIdeaList(this, it, true) }
