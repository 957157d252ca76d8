package com.dormerix.app.repository.util

import com.dormerix.app.database.model.PosterPropertiesEntity
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.extension.floatOrZero
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.extension.longOrZero
import com.dormerix.app.model.UserSegments
import com.dormerix.app.repository.service.dto.PosterPropertiesDto
import com.dormerix.app.repository.service.dto.StoryDto
import com.dormerix.app.repository.service.dto.UserDto

/**
 * Copies poster layout and color fields one to one, except the dominant color origin, which is
 * taken from poster_license_origin.
 */
fun PosterPropertiesDto.toPosterPropertiesEntity() = PosterPropertiesEntity().also {
    it.text_top = this.text_top
    it.blur_hash = this.blur_hash
    it.font_name = this.font_name
    it.text_left = this.text_left
    it.text_right = this.text_right
    it.text_bottom = this.text_bottom
    it.poster_origin = this.poster_origin
    it.poster_license = this.poster_license
    it.dominant_color_red = this.dominant_color_red
    it.dominant_color_blue = this.dominant_color_blue
    it.dominant_color_alpha = this.dominant_color_alpha
    it.dominant_color_green = this.dominant_color_green
    it.dominant_color_origin = this.poster_license_origin
}

/**
 * entityId fills both feedId and userFeedId; missing counts become zero and missing notification
 * flags default to true.
 */
fun UserDto.toUserEntity(isCurrentUser: Boolean, entityId: String) =
    UserEntity(
        id = this.id,
        feedId = entityId,
        nickname = this.nickname,
        userType = this.user_type,
        karma = this.karma.floatOrZero,
        distance = this.distance.floatOrZero,
        ideasCount = this.ideas_count.intOrZero,
        questionsCount = this.questions_count.intOrZero,
        notificationNew = this.notification_new ?: true,
        notificationEnd = this.notification_end ?: true,
        notificationFeedback = this.notification_feedback ?: true,
        avatar = this.avatar,
        avatarSmall = this.avatar_small,
        url = this.url,
        uploaderId = this.uploader,
        userFeedId = entityId,
        createdAt = this.created_at,
        updatedAt = this.updated_at,
        invitUrl = this.invit_url,
        isMyself = isCurrentUser,
        pin = this.pin,
        storiesCount = this.stories_count.intOrZero,
        publicMode = this.public_mode_enabled,
        privateMode = this.private_mode_enabled,
        votesCount = this.votes_count.longOrZero,
        segments = this.segments?.toUserSegments()
    )

/**
 * Flattens a list of maps into one UserSegments; a key in a later map overwrites the same key from
 * an earlier one.
 */
fun ArrayList<HashMap<String, String>>.toUserSegments(): UserSegments {
    val segments = UserSegments()
    for (map in this) {
        map.keys.forEach {
            // A null value is stored as an empty string so every key is kept.
            segments[it] = map.get(it) ?: ""
        }
    }
    return segments
}

/**
 * The explicit storyFeedId wins over the DTO's entity_id, and an empty string is used when both
 * are null; missing flags default to false.
 */
fun StoryDto.toStoryEntity(
    storyFeedId: String? = null,
    order: Int? = null
) = StoryEntity(
    id = this.id,
    feedId = storyFeedId ?: this.entity_id ?: "",
    title = this.title,
    titleTranslations = this.title_translations,
    purpose = this.purpose,
    purposeTranslations = this.purpose_translations,
    context = this.context,
    contextTranslations = this.context_translations,
    header = this.header,
    headerSmall = this.header_small,
    unread = this.unread ?: false,
    createdAt = this.created_at,
    updatedAt = this.updated_at,
    authorId = this.user?.id,
    paragraphsCount = this.paragraphs_count.intOrZero,
    status = this.status,
    closed = this.closed ?: false,
    invitUrl = this.invit_url,
    pagesParagraphs = this.pages_paragraphs,
    promoteInvit = this.promote_invit ?: false,
    imageProcessingStatus = this.image_processing_status,
    headerBlurHash = this.header_blurhash,
    votesCount = this.votes_count.longOrZero,
    participationsCount = this.participations_count.longOrZero,
    supportedLanguages = this.supported_languages,
    feedOrder = order
)
