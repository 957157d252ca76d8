/*
 * Converts stored question rows into QuestionModel objects, and writes server QuestionDto data
 * back into the database. Reading goes from getQuestion through fetchQuestionOrNullFlow, which
 * takes one value from the DAO's observed row, to fetchQuestion. fetchQuestion resolves the
 * author, the linked stories with their authors, and the idea list through further DAO lookups.
 * Writing goes through upsertQuestion, which first stores the DTO's user, ideas and stories, then
 * either merges the DTO into the existing row or builds a new one, and ends with a single insert.
 * upsertQuestionInTransaction wraps that sequence in one Room transaction.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.QuestionEntity
import com.dormerix.app.extension.longOrZero
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StringArrayList
import com.dormerix.app.repository.service.dto.QuestionDto
import com.dormerix.app.repository.util.toStoryModel
import com.dormerix.app.repository.util.toUserModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun fetchQuestion(
    database: DormerixDatabase,
    questionEntity: QuestionEntity?,
): QuestionModel? {
    // Callers can pass a nullable entity straight through, and a null entity yields null rather
    // than a model.
    if (questionEntity == null) return null
    // The author is looked up only when user_id is set, and a user_id with no matching row leaves
    // user null instead of failing.
    val user = questionEntity.user_id?.let { database.userDao().get(it) }
        ?.let { it.toUserModel(null) }

    var stories = emptyList<StoryModel>()
    if (!questionEntity.story_ids.isNullOrEmpty()) {
        // Story ids with no stored story are dropped by mapNotNull, so stories can be shorter than
        // story_ids. Each kept story gets its own author lookup. The !! cannot fail because the
        // check above excludes null.
        stories = questionEntity.story_ids!!.mapNotNull { id ->
            database.storyDao().get(id)?.let { entity ->
                val storyUser = entity.user_id?.let { database.userDao().get(it) }
                    ?.let { userEntity -> userEntity.toUserModel(null) }
                entity.toStoryModel(storyUser, emptyList())
            }
        }
    }
    // ideas stays null when getIdeas returns null, and is otherwise built by fetchIdeaList.
    val ideas =
        database.ideaDao().getIdeas(questionEntity.id)?.let { fetchIdeaList(database, it, false) }

    // Nullable values are normalized here: a null blocked becomes false, and responseModes is
    // copied into a fresh ArrayList, which is empty when the entity has none.
    return QuestionModel(
        id = questionEntity.id,
        entityId = questionEntity.entity_id,
        status = questionEntity.status,
        text = questionEntity.text,
        karma = questionEntity.karma,
        responseType = questionEntity.response_type,
        creationDisabled = questionEntity.creation_disabled,
        voteDisabled = questionEntity.vote_disabled,
        supportedLanguages = questionEntity.supported_languages,
        translations = questionEntity.translations,
        summary = questionEntity.summary,
        summaryTranslations = questionEntity.summary_translations,
        beginAt = questionEntity.begin_at,
        endAt = questionEntity.end_at,
        publicMode = questionEntity.public_mode,
        createdAt = questionEntity.created_at,
        updatedAt = questionEntity.updated_at,
        categories = questionEntity.categories,
        posterUrl = questionEntity.poster_url,
        posterSmallUrl = questionEntity.poster_small_url,
        posterBlurhash = questionEntity.poster_blurhash,
        engagement = questionEntity.engagement,
        creationFirstEnabled = questionEntity.creation_first_enabled,
        promoteInvit = questionEntity.promote_invit,
        participationsCount = questionEntity.participations_count,
        ideasCount = questionEntity.ideas_count,
        votesCount = questionEntity.votes_count,
        stories = stories,
        user = user,
        ideas = ideas,
        isBlocked = questionEntity.blocked ?: false,
        podiumUrl = questionEntity.podium_url,
        invitUrl = questionEntity.invit_url,
        responseModes = questionEntity.responseModes?.let { ArrayList(it) } ?: ArrayList(),
        myVotedCount = questionEntity.my_voted_count
    )
}

/**
 * Throws IllegalStateException through error whenever fetchQuestionOrNullFlow returns null, so
 * callers get a non-null model or an exception.
 */
suspend fun getQuestion(database: DormerixDatabase, questionId: String): QuestionModel {
    return fetchQuestionOrNullFlow(database, questionId) ?: error(
        "Failed to save/get question from DB")
}

suspend fun fetchQuestionOrNullFlow(
    database: DormerixDatabase,
    questionId: String,
): QuestionModel? {
    // first() takes only the earliest emission and then stops collecting, so this is a one-shot
    // read of the row rather than a live subscription. It suspends until the DAO emits once.
    return database.questionDao().observeById(questionId).map { entity ->
        fetchQuestion(database, entity)
    }.first()
}

fun DormerixDatabase.upsertQuestion(dto: QuestionDto, story_id: String?) {
    // The author is stored before the question row, so the user_id written below can refer to a
    // stored user.
    dto.user?.let { insertUserIfAbsentForCurrentEntity(it) }
    // This block runs only when dto.ideas is non-null. Existing ideas of the question are marked
    // deleted, each incoming idea is saved under dto.id, and then updateIdeas receives the
    // incoming id list. Its result is only the receiver of run, and questionEntity is whatever
    // run's block produces in either case.
    val questionEntity = dto.ideas?.let {
        ideaDao().markDeleted(dto.id)
        it.forEach { idea ->
            saveIdea(idea, userId = null, questionId = dto.id)
        }
        ideaDao().updateIdeas(
            dto.id, ArrayList(it.map { idea -> idea.id })
        )
    }.run {
        // Stories are stored before story_ids is written, so the ids refer to rows already
        // inserted.
        dto.stories?.forEach { story ->
            insertStoryIfAbsent(story)
        }
        // On the existing-row path, each DTO field that is null leaves the stored value alone, so
        // a partial DTO changes only the fields it carries.
        questionDao().get(dto.id)?.also {
            // story_ids is set here from dto.stories when it is present. This is
            // overwritten further down, which is where the rule that counts is applied.
            dto.stories?.let { s -> it.story_ids = StringArrayList(ArrayList(s.map { story -> story.id }
                )) }
            dto.entity_id?.let { data -> it.entity_id = data }
            dto.status?.let { data -> it.status = data }
            dto.text?.let { data -> it.text = data }
            dto.karma?.let { data -> it.karma = data }
            dto.response_type?.let { data -> it.response_type = data }
            dto.creation_disabled?.let { data -> it.creation_disabled = data }
            dto.vote_disabled?.let { data -> it.vote_disabled = data }
            dto.supported_languages?.let { data -> it.supported_languages = data }
            dto.translations?.let { data -> it.translations = data }
            dto.summary?.let { data -> it.summary = data }
            dto.summary_translations?.let { data -> it.summary_translations = data }
            dto.begin_at?.let { data -> it.begin_at = data }
            dto.end_at?.let { data -> it.end_at = data }
            dto.public_mode?.let { data -> it.public_mode = data }
            dto.created_at?.let { data -> it.created_at = data }
            dto.updated_at?.let { data -> it.updated_at = data }
            dto.poster_url?.let { data -> it.poster_url = data }
            dto.poster_small_url?.let { data -> it.poster_small_url = data }
            dto.poster_blurhash?.let { data -> it.poster_blurhash = data }
            // Numeric DTO values are converted here and below to the entity's Double and Long
            // types.
            dto.engagement?.let { data -> it.engagement = data.toDouble() }
            dto.creation_first_enabled?.let { data -> it.creation_first_enabled = data }
            dto.promote_invit?.let { data -> it.promote_invit = data }
            dto.podium_url?.let { data -> it.podium_url = data }
            dto.invit_url?.let { data -> it.invit_url = data }
            dto.user?.let { data -> it.user_id = data.id }
            dto.participations_count?.let { data -> it.participations_count = data.toLong() }
            dto.votes_count?.let { data -> it.votes_count = data.toLong() }
            dto.ideas_count?.let { data -> it.ideas_count = data.toLong() }
            // Only on this existing-row path, and after the mark, save and update steps above,
            // delete is called for the question id and markSynced for each incoming idea id.
            dto.ideas?.let { v ->
                val id = dto.id
                val list = ArrayList(v.map { idea -> idea.id })
                ideaDao().delete(id)
                list.forEach { s ->
                    ideaDao().markSynced(s)
                }
            }
            // Unlike the fields above, categories and responseModes are always replaced, so a DTO
            // without them sets them to null.
            it.categories = dto.categories
            it.responseModes = dto.response_modes
            // With no stories in the DTO, a given story_id is appended once: stored [a, b] with
            // story_id c gives [a, b, c], while story_id a leaves [a, b]. The existing list object
            // is changed in place when it is present. With stories present, the list is replaced
            // by their ids in order and story_id is ignored.
            if (dto.stories == null) {
                if (story_id != null) {
                    val storyIds = it.story_ids ?: StringArrayList()
                    if (!storyIds.contains(story_id)) {
                        storyIds.add(story_id)
                    }
                    it.story_ids = storyIds
                }
            } else {
                it.story_ids = StringArrayList(ArrayList(dto.stories!!.map { story -> story.id }))
            }
            dto.my_voted_count?.let { data -> it.my_voted_count = data.toLong() }
        } ?: run {
            // On the new-row path, story_ids comes from dto.stories when present. Otherwise it is
            // a one-element list holding story_id, or an empty list when story_id is null too.
            val storyIds = StringArrayList(ArrayList(dto.stories?.map { story -> story.id }
                ?: ArrayList<String>().also {
                    story_id?.let { value -> it.add(value) }
                }))
            // Missing values get defaults here: entity_id becomes an empty string, the boolean
            // flags become false, engagement becomes 0.0, and the counts go through longOrZero.
            QuestionEntity(
                id = dto.id,
                entity_id = dto.entity_id ?: "",
                status = dto.status,
                text = dto.text,
                karma = dto.karma,
                response_type = dto.response_type,
                creation_disabled = dto.creation_disabled ?: false,
                vote_disabled = dto.vote_disabled ?: false,
                supported_languages = dto.supported_languages,
                translations = dto.translations,
                summary = dto.summary,
                summary_translations = dto.summary_translations,
                begin_at = dto.begin_at,
                end_at = dto.end_at,
                public_mode = dto.public_mode ?: false,
                created_at = dto.created_at,
                updated_at = dto.updated_at,
                categories = dto.categories,
                poster_url = dto.poster_url,
                poster_small_url = dto.poster_small_url,
                poster_blurhash = dto.poster_blurhash,
                engagement = dto.engagement?.toDouble() ?: 0.0,
                creation_first_enabled = dto.creation_first_enabled ?: false,
                promote_invit = dto.promote_invit ?: false,
                participations_count = dto.participations_count.longOrZero(),
                ideas_count = dto.ideas_count.longOrZero(),
                votes_count = dto.votes_count.longOrZero(),
                story_ids = storyIds,
                user_id = dto.user?.id,
                podium_url = dto.podium_url,
                invit_url = dto.invit_url,
                responseModes = dto.response_modes,
                my_voted_count = dto.my_voted_count.longOrZero()
            )
        }
    }
    // Both branches meet here: the row changed in place and the newly built row are written by the
    // same insert call.
    questionDao().insert(questionEntity)
}

/**
 * Runs upsertQuestion inside one Room transaction so its several reads and writes commit together.
 * story_id is null here, so story_ids changes only when the DTO carries stories.
 */
fun DormerixDatabase.upsertQuestionInTransaction(dto: QuestionDto) {
    this.runInTransaction { upsertQuestion(dto, null) }
}
