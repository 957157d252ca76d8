/*
 * Reads stories and their paragraphs from the database into display models, and writes server
 * story data back into it. fetchStory builds a model from the story row, its author and its
 * paragraphs (each shaped by fetchStoryParagraph), overlays local pending uploads, then groups the
 * paragraphs into pages; the list, single and flow helpers all go through it. Reading can also
 * write: an upload found finished on the server is marked Completed in the database. saveStoryDto
 * patches or creates the story row, replaces its paragraph set and stores questions and the
 * author, and saveStoryInTransaction runs it as one transaction.
 */
package com.dormerix.app.database.util

import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.database.model.PendingUploadType
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.database.model.StoryParagraphEntity
import com.dormerix.app.extension.hasImage
import com.dormerix.app.extension.hasImageOrLink
import com.dormerix.app.extension.hasHtmlText
import com.dormerix.app.extension.hasVideo
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryPageModel
import com.dormerix.app.model.StoryPageType
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.repository.service.dto.StoryDto
import com.dormerix.app.repository.util.toStoryEntity
import com.dormerix.app.repository.util.toStoryModel
import com.dormerix.app.repository.util.toUserModel
import com.dormerix.app.util.parseUtcTimestamp
import kotlinx.coroutines.flow.first
import java.util.Date
import java.util.UUID

/**
 * Returns null only for a null entity. Otherwise it loads the author and converted paragraphs,
 * applies the story's pending header upload, then, unless pages already exist, splits the
 * paragraphs into pages and picks the page to open.
 */
suspend fun fetchStory(db: DormerixDatabase, storyEntity: StoryEntity?): StoryModel? {
    if (storyEntity == null) return null
    // A null user_id or a missing user row both leave the author null.
    val user = if (storyEntity.user_id != null) {
        db.userDao().get(storyEntity.user_id!!)?.toUserModel()
    } else {
        null
    }
    val paragraphs: List<StoryParagraphModel> =
        db.storyParagraphDao()
            .getByStoryId(storyEntity.id)
            .map { paragraphEntity -> fetchStoryParagraph(db, paragraphEntity) }
    var model = storyEntity.toStoryModel(user, paragraphs)
    // A single pending header upload for the story, or null.
    val storyPendingUpload = db.pendingUploadDao().getByStoryId(model.id)

    if (storyPendingUpload != null) {
        val updatedAt: Date? = model.updated_at?.parseUtcTimestamp()
        val uploadedAt: Date? = storyPendingUpload.uploadedAt?.parseUtcTimestamp()
        // The upload counts as finished only when it is still Processing locally, the server
        // reports success, and updated_at is strictly later than uploadedAt; a missing or equal
        // timestamp fails the test.
        if (storyPendingUpload.status == PendingUploadStatus.Processing && model.imageProcessingStatus == "success" &&
            updatedAt != null && uploadedAt != null && updatedAt.after(
                uploadedAt
            )
        ) {
            // Persisting the completion makes later reads take the Completed branch instead of
            // re-checking.
            storyPendingUpload.status = PendingUploadStatus.Completed
            db.pendingUploadDao().update(storyPendingUpload)
            model = model.copy(
                imageProcessingStatus = null,
            )
        } else {
            // A Completed upload hides the processing status. Any other status shows the local
            // source URI as both header images and exposes the status name.
            when (storyPendingUpload.status) {
                PendingUploadStatus.Completed -> model =
                    model.copy(
                        imageProcessingStatus = null,
                    )

                else -> model =
                    model.copy(
                        header = storyPendingUpload.srcUri,
                        header_small = storyPendingUpload.srcUri,
                        imageProcessingStatus = storyPendingUpload.status.name,
                    )
            }
        }
    }

    val defaultLanguage: String? =
        db.contentLocalization.defaultLanguage(model.supportedLanguages)

    // In that case lastReadPage is not computed here.
    if (model.pages != null) return model // Return early if pages are already set

    // Pages follow the stored paragraph order. A paragraph joins the current page when no default
    // language is known, when its language is "all", or when it matches the default, and endOfPage
    // closes the page. E.g. A, B(endOfPage), C, all matching, give [[A, B], [C]]. A skipped
    // paragraph's endOfPage flag has no effect.
    val pageList: MutableList<MutableList<StoryParagraphModel>> = mutableListOf()
    var currentPage: MutableList<StoryParagraphModel> = mutableListOf()

    for (paragraph in model.paragraphs) {
        if (defaultLanguage.isNullOrEmpty() || paragraph.language == "all" || paragraph.language == defaultLanguage) {
            currentPage.add(paragraph)
            if (paragraph.endOfPage) {
                pageList.add(currentPage)
                currentPage = mutableListOf()
            }
        }
    }
    // A trailing page without an endOfPage marker is kept.
    if (currentPage.size > 0) {
        pageList.add(currentPage)
    }
    val pages = mutableListOf<StoryPageModel>()
    for (paragraphs in pageList) {
        // Any page with two or more paragraphs is Default; only one-paragraph pages are classified
        // further.
        val page = when (paragraphs.size) {
            0 -> StoryPageModel(StoryPageType.Default, listOf())
            // A lone paragraph gets a special type only when exactly one of hasImageOrLink,
            // hasImage and hasVideo holds and it has no HTML text. E.g. hasImage alone gives
            // SingleImage, while hasImage together with hasImageOrLink falls to Default.
            1 -> {
                val paragraph = paragraphs[0]
                when {
                    paragraph.hasImageOrLink && !paragraph.hasHtmlText && !paragraph.hasVideo && !paragraph.hasImage ->
                        StoryPageModel(StoryPageType.SingleQuestion, paragraphs)
                    paragraph.hasImage && !paragraph.hasHtmlText && !paragraph.hasVideo && !paragraph.hasImageOrLink ->
                        StoryPageModel(StoryPageType.SingleImage, paragraphs)
                    paragraph.hasVideo && !paragraph.hasHtmlText && !paragraph.hasImageOrLink && !paragraph.hasImage ->
                        StoryPageModel(StoryPageType.SingleVideo, paragraphs)
                    else -> StoryPageModel(StoryPageType.Default, paragraphs)
                }
            }
            else -> StoryPageModel(StoryPageType.Default, paragraphs)
        }
        pages.add(page)
    }

    // The first page holding an unread paragraph. If nothing is unread, the last page is chosen (3
    // pages give 2), and the result is null when there are no pages.
    val firstUnreadPage = if (pages.isNotEmpty()) {
        val firstUnreadIndex = pages.indexOfFirst { page -> page.paragraphs.indexOfFirst { it.unread } >= 0 }
        if (firstUnreadIndex < 0) pages.size - 1 else firstUnreadIndex
    } else {
        null
    }
    model = model.copy(pages = pages, lastReadPage = firstUnreadPage)
    return model
}

/**
 * fetchStory returns null only for a null entity, so the error branch is not reached for non-null
 * entities. The stories are converted in order, one after another.
 */
suspend fun fetchStoryList(db: DormerixDatabase, entities: List<StoryEntity>): List<StoryModel> {
    return entities.map { storyEntity -> fetchStory(db, storyEntity) ?: error("") }
}

/**
 * Converts a paragraph row to a model, attaches its question when question_id is set, then
 * overlays each pending upload for the paragraph onto a working copy.
 */
suspend fun fetchStoryParagraph(
    db: DormerixDatabase,
    storyParagraph: StoryParagraphEntity
): StoryParagraphModel {
    val question =
        storyParagraph.question_id?.let { questionId -> fetchQuestionOrNullFlow(db, questionId) }
    val paragraphModel =
        StoryParagraphModel(
            id = storyParagraph.id,
            storyId = storyParagraph.story_id,
            text = storyParagraph.text,
            htmlText = storyParagraph.html_text,
            unread = storyParagraph.unread ?: false,
            question = question,
            language = storyParagraph.language,
            createdAt = storyParagraph.created_at,
            header = storyParagraph.header,
            headerSmall = storyParagraph.header_small,
            image = storyParagraph.image,
            imageSmall = storyParagraph.image_small,
            imageMetadata = storyParagraph.image_metadata,
            video = storyParagraph.video,
            videoThumb = storyParagraph.video_thumb,
            updatedAt = storyParagraph.updated_at,
            freeImageProcessingStatus = storyParagraph.free_image_processing_status,
            videoProcessingStatus = storyParagraph.video_processing_status,
            imageProcessingStatus = storyParagraph.image_processing_status,
            endOfPage = storyParagraph.end_of_page,
            pageIndex = storyParagraph.page_index,
            status = storyParagraph.status,
            updated = storyParagraph.updated,
            headerBlurhash = storyParagraph.header_blurhash,
            freeImageBlurhash = storyParagraph.free_image_blurhash,
            videoThumbBlurhash = storyParagraph.video_thumb_blurhash,
        )
    // The working copy gathers the changes from every upload, while paragraphModel keeps the
    // stored values that the checks below use.
    var storyParagraphModel = paragraphModel.copy()

    // A null result is treated like no uploads.
    val paragraphPendingUploads = db.pendingUploadDao().getAllByParagraphId(storyParagraphModel.id)
    if (paragraphPendingUploads != null) {
        for (pendingUpload in paragraphPendingUploads) {
            // Statuses and dates are read from the unmodified model
            val status =
                when (pendingUpload.type) {
                    // Each upload type is checked against the server status of its own media
                    // field. Other types get an empty status and are left unchanged in both
                    // branches below.
                    PendingUploadType.ParagraphImage -> paragraphModel.freeImageProcessingStatus
                    PendingUploadType.ParagraphVideo -> paragraphModel.videoProcessingStatus
                    PendingUploadType.ParagraphHeader -> paragraphModel.imageProcessingStatus
                    else -> ""
                }
            val updatedAt: Date? = paragraphModel.updatedAt?.parseUtcTimestamp()
            val uploadedAt: Date? = pendingUpload.uploadedAt?.parseUtcTimestamp()
            // Same completion test as for the story header: still Processing locally, server
            // status success, and the paragraph updated strictly after the upload time.
            if (pendingUpload.status == PendingUploadStatus.Processing && status == "success" &&
                updatedAt != null && uploadedAt != null && updatedAt.after(
                    uploadedAt
                )
            ) {
                // Marks the upload Completed in the database and clears only the matching status,
                // so other uploads on the same paragraph still apply.
                pendingUpload.status = PendingUploadStatus.Completed
                db.pendingUploadDao().update(pendingUpload)
                when (pendingUpload.type) {
                    PendingUploadType.ParagraphImage -> storyParagraphModel =
                        storyParagraphModel.copy(freeImageProcessingStatus = null)

                    PendingUploadType.ParagraphVideo -> storyParagraphModel =
                        storyParagraphModel.copy(videoProcessingStatus = null)

                    PendingUploadType.ParagraphHeader -> storyParagraphModel =
                        storyParagraphModel.copy(imageProcessingStatus = null)

                    else -> {}
                }
            } else {
                // Not yet confirmed. A Completed upload sets the matching status to an empty
                // string, while any other status shows the local source URI in place of the server
                // media and exposes the status name.
                when (pendingUpload.type) {
                    PendingUploadType.ParagraphImage -> {
                        when (pendingUpload.status) {
                            PendingUploadStatus.Completed -> storyParagraphModel =
                                storyParagraphModel.copy(freeImageProcessingStatus = "")

                            else -> storyParagraphModel =
                                storyParagraphModel.copy(
                                    image = pendingUpload.srcUri,
                                    imageSmall = pendingUpload.srcUri,
                                    freeImageProcessingStatus = pendingUpload.status.name,
                                )
                        }
                    }

                    // A pending video also clears the thumbnail and empties its blurhash.
                    PendingUploadType.ParagraphVideo -> {
                        when (pendingUpload.status) {
                            PendingUploadStatus.Completed -> storyParagraphModel =
                                storyParagraphModel.copy(videoProcessingStatus = "")

                            else -> storyParagraphModel =
                                storyParagraphModel.copy(
                                    video = pendingUpload.srcUri,
                                    videoThumb = null,
                                    videoProcessingStatus = pendingUpload.status.name,
                                    videoThumbBlurhash = "",
                                )
                        }
                    }

                    // A pending header also empties its blurhash.
                    PendingUploadType.ParagraphHeader -> {
                        when (pendingUpload.status) {
                            PendingUploadStatus.Completed -> storyParagraphModel =
                                storyParagraphModel.copy(imageProcessingStatus = "")

                            else -> storyParagraphModel =
                                storyParagraphModel.copy(
                                    header = pendingUpload.srcUri,
                                    headerSmall = pendingUpload.srcUri,
                                    imageProcessingStatus = pendingUpload.status.name,
                                    headerBlurhash = "",
                                )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    return storyParagraphModel
}

/**
 * Throws IllegalStateException when no paragraph row has this id.
 */
suspend fun fetchStoryParagraphById(db: DormerixDatabase, id: String): StoryParagraphModel {
    return db.storyParagraphDao().getById(id)?.let { fetchStoryParagraph(db, it) }
        ?: error("Failed to save/get story from DB")
}

/**
 * Throws IllegalStateException when the story is missing.
 */
suspend fun DormerixDatabase.getStory(storyId: String): StoryModel {
    return this.getStoryOrNull(storyId) ?: error("Failed to save/get story from DB")
}

/**
 * One-shot read: takes the first value of the observing query and converts it, giving null when
 * the row is missing.
 */
suspend fun DormerixDatabase.getStoryOrNull(storyId: String): StoryModel? {
    return fetchStory(this, storyDao().observeById(storyId).first())
}

/**
 * Stores a new random UUID string for the story on each call, so the row changes even when nothing
 * else does.
 */
fun DormerixDatabase.assignNewUuid(storyId: String) {
    this.storyDao().setRandomUpdate(storyId, UUID.randomUUID().toString())
}

/**
 * The author is stored first, the story row is written before the paragraphs that point to it by
 * story_id, and paragraphs_count is rewritten last. A null paragraphs list leaves the stored
 * paragraphs and their count untouched.
 */
fun DormerixDatabase.saveStoryDto(storyDto: StoryDto) {
    storyDto.user?.let(this::insertUserIfAbsentForCurrentEntity)

    // Counts distinct non-terminated questions, e.g. q1 open twice and q2 terminated give 1. The
    // result is null when the DTO has no paragraphs, which keeps the stored count.
    val activeQuestionsCountByPatch =
        storyDto.paragraphs
            ?.filter { it.question != null && it.question!!.status != "terminated" }
            ?.map { it.question!! }
            ?.distinctBy { it.id }
            ?.size

    var existingStory = this.storyDao().get(storyDto.id)

    // Only fields present in the DTO overwrite the stored row, so a partial DTO keeps the rest.
    if (existingStory != null) {
        storyDto.entity_id?.let { existingStory.entity_id = it }
        storyDto.user?.let { existingStory.user_id = it.id }
        storyDto.closed?.let { existingStory.closed = it }
        storyDto.context?.let { existingStory.context = it }
        storyDto.purpose?.let { existingStory.purpose = it }
        storyDto.title?.let { existingStory.title = it }
        storyDto.context_translations?.let { existingStory.context_translations = it }
        storyDto.purpose_translations?.let { existingStory.purpose_translations = it }
        storyDto.title_translations?.let { existingStory.title_translations = it }
        storyDto.created_at?.let { existingStory.created_at = it }
        storyDto.updated_at?.let { existingStory.updated_at = it }
        storyDto.entity_id?.let { existingStory.entity_id = it }
        storyDto.header?.let { existingStory.header = it }
        storyDto.header_blurhash?.let { existingStory.header_blurhash = it }
        storyDto.header_small?.let { existingStory.header_small = it }
        storyDto.invit_url?.let { existingStory.invit_url = it }
        storyDto.image_processing_status?.let { existingStory.image_processing_status = it }
        storyDto.pages_paragraphs?.let { existingStory.pages_paragraphs = it }
        storyDto.paragraphs_count?.let { existingStory.paragraphs_count = it }
        storyDto.votes_count?.let { existingStory.votes_count = it }
        storyDto.unread?.let { existingStory.unread = it }
        storyDto.participations_count?.let { existingStory.participations_count = it }
        storyDto.promote_invit?.let { existingStory.promote_invit = it }
        storyDto.status?.let { existingStory.status = it }
        storyDto.supported_languages?.let { existingStory.supported_languages = it }
        if (activeQuestionsCountByPatch != null) {
            existingStory.active_questions_count = activeQuestionsCountByPatch
        }
    } else {
        // toStoryEntity gets null as its first argument here, whereas insertStoryIfAbsent passes
        // the current entity id.
        existingStory = storyDto.toStoryEntity(null, activeQuestionsCountByPatch)
    }

    this.storyDao().insert(existingStory)

    if (storyDto.paragraphs != null) {
        // Removes stored paragraphs of this story whose ids are not in the DTO, so the stored set
        // matches the server list.
        this.storyParagraphDao()
            .deleteParagraphsNotIn(storyDto.id, storyDto.paragraphs?.map { it.id }?.toTypedArray() ?: arrayOf())

        // position records the index in the DTO list. Each question is upserted before the
        // paragraph that references it.
        storyDto.paragraphs?.forEachIndexed { index, storyParagraphDto ->
            val storyId = storyDto.id

            storyParagraphDto.question?.let { questionDto ->
                upsertQuestion(questionDto, storyId)
            }

            val storyParagraphEntity =
                StoryParagraphEntity().apply {
                    id = storyParagraphDto.id
                    position = index
                    story_id = storyId
                    text = storyParagraphDto.text
                    html_text = storyParagraphDto.html_text
                    unread = storyParagraphDto.unread
                    question_id = storyParagraphDto.question?.id
                    language = storyParagraphDto.language
                    created_at = storyParagraphDto.created_at
                    header = storyParagraphDto.header
                    header_small = storyParagraphDto.header_small
                    image = storyParagraphDto.image
                    image_small = storyParagraphDto.image_small
                    image_metadata = storyParagraphDto.image_metadata
                    video = storyParagraphDto.video
                    video_thumb = storyParagraphDto.video_thumb
                    updated_at = storyParagraphDto.updated_at
                    free_image_processing_status = storyParagraphDto.free_image_processing_status
                    video_processing_status = storyParagraphDto.video_processing_status
                    image_processing_status = storyParagraphDto.image_processing_status
                    end_of_page = storyParagraphDto.end_of_page
                    page_index = storyParagraphDto.page_index
                    status = storyParagraphDto.status
                    updated = storyParagraphDto.updated
                    header_blurhash = storyParagraphDto.header_blurhash
                    free_image_blurhash = storyParagraphDto.free_image_blurhash
                    video_thumb_blurhash = storyParagraphDto.video_thumb_blurhash
                }
            this.storyParagraphDao().insert(storyParagraphEntity)
        }

        // The count comes from the actual list, replacing any paragraphs_count sent in the DTO,
        // and the row is written again.
        existingStory.paragraphs_count = storyDto.paragraphs!!.size
        this.storyDao().insert(existingStory)
    }
}

/**
 * Creates the row with the current entity id only when no story with this id exists. The id is
 * requested before that check, and paragraphs are never written here.
 */
fun DormerixDatabase.insertStoryIfAbsent(storyDto: StoryDto) {
    val entityId = requireCurrentEntityId()
    val storyExists = this.storyDao().get(storyDto.id) != null
    if (!storyExists) {
        val storyEntity = storyDto.toStoryEntity(entityId, null)
        this.storyDao().insert(storyEntity)
    }
}

/**
 * runInTransaction makes the row patch and the paragraph deletions and inserts of saveStoryDto
 * commit together.
 */
fun DormerixDatabase.saveStoryInTransaction(storyDto: StoryDto) {
    this.runInTransaction { this.saveStoryDto(storyDto) }
}

/**
 * Calls updateStories with the ids first, then saves each story with its own saveStoryDto call,
 * not in a transaction opened here. Finally it sets the user's story count to the list size.
 */
fun DormerixDatabase.saveUserStories(userId: String, storyItems: ArrayList<StoryDto>) {
    this.storyDao().updateStories(userId, storyItems.map { it.id })
    storyItems.map { this.saveStoryDto(it) }
    this.userDao().updateStoryCount(storyItems.size, userId)
}

/**
 * The stored story with the given id as a model, again on every change; null while it is missing.
 */
fun DormerixDatabase.fetchStoryOrNullFlow(id: String): Flow<StoryModel?> =
    StoryOrNullFlowMapper(storyDao().observeById(id), this)

/**
 * Every list emitted by stories is converted again in full through fetchStoryList.
 */
fun DormerixDatabase.fetchStoryListFlow(stories: Flow<List<StoryEntity>>): Flow<List<StoryModel>> =
    StoryListFlowMapper(stories, this)

/**
 * The home stories of the current entity, following the current entity when it changes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun DormerixDatabase.getHomeStoriesFlow(): Flow<List<StoryModel>> =
    entityDao().observeCurrent().transformLatest { entity -> HomeStoriesFlowTransform(this@getHomeStoriesFlow)(this, entity) }
