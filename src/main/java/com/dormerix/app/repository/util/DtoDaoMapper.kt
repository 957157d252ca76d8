/*
 * Converts network DTOs into database entities for poster properties, users and stories. Each
 * function builds a new entity from its receiver, copying fields and filling defaults where the
 * DTO value may be absent. toUserEntity hands its segment list to toUserSegments to flatten it
 * into one object.
 */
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
 * Builds the entity with its no-argument constructor and then sets fields one by one, so any
 * entity field not assigned here keeps the constructor's default.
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
 * entityId is written to both entity_id and current_entity_id, and isCurrentUser becomes
 * is_current. Missing notification flags default to true, so a DTO without them yields an entity
 * with those notifications enabled. Segments stay null when the DTO has none.
 */
fun UserDto.toUserEntity(isCurrentUser: Boolean, entityId: String) =
    UserEntity(
        id = this.id,
        entity_id = entityId,
        nickname = this.nickname,
        user_type = this.user_type,
        karma = this.karma.floatOrZero(),
        distance = this.distance.floatOrZero(),
        ideas_count = this.ideas_count.intOrZero(),
        questions_count = this.questions_count.intOrZero(),
        notification_new = this.notification_new ?: true,
        notification_end = this.notification_end ?: true,
        notification_feedback = this.notification_feedback ?: true,
        avatar = this.avatar,
        avatar_small = this.avatar_small,
        url = this.url,
        uploader = this.uploader,
        current_entity_id = entityId,
        created_at = this.created_at,
        updated_at = this.updated_at,
        invit_url = this.invit_url,
        is_current = isCurrentUser,
        pin = this.pin,
        stories_count = this.stories_count.intOrZero(),
        public_mode_enabled = this.public_mode_enabled,
        private_mode_enabled = this.private_mode_enabled,
        votes_count = this.votes_count.longOrZero(),
        segments = this.segments?.toUserSegments()
    )

/**
 * Merges a list of string maps into one UserSegments by assigning each key in list order, so a key
 * repeated in a later map is assigned last; an empty list gives an empty UserSegments. Example:
 * [{a=1}, {a=2, b=3}] assigns a=1, then a=2, then b=3.
 */
fun ArrayList<HashMap<String, String>>.toUserSegments(): UserSegments {
    val segments = UserSegments()
    for (map in this) {
        map.keys.forEach {
            // A null value read from the map is stored as an empty string.
            segments[it] = map.get(it) ?: ""
        }
    }
    return segments
}

/**
 * entity_id comes from storyFeedId when given, else the DTO's entity_id, else an empty string:
 * toStoryEntity() on a DTO with entity_id "x" gives "x", while toStoryEntity("feed") gives "feed".
 * The order argument is stored in active_questions_count and stays null when omitted; missing
 * unread, closed and promote_invit become false.
 */
fun StoryDto.toStoryEntity(
    storyFeedId: String? = null,
    order: Int? = null
) = StoryEntity(
    id = this.id,
    entity_id = storyFeedId ?: this.entity_id ?: "",
    title = this.title,
    title_translations = this.title_translations,
    purpose = this.purpose,
    purpose_translations = this.purpose_translations,
    context = this.context,
    context_translations = this.context_translations,
    header = this.header,
    header_small = this.header_small,
    unread = this.unread ?: false,
    created_at = this.created_at,
    updated_at = this.updated_at,
    user_id = this.user?.id,
    paragraphs_count = this.paragraphs_count.intOrZero(),
    status = this.status,
    closed = this.closed ?: false,
    invit_url = this.invit_url,
    pages_paragraphs = this.pages_paragraphs,
    promote_invit = this.promote_invit ?: false,
    image_processing_status = this.image_processing_status,
    header_blurhash = this.header_blurhash,
    votes_count = this.votes_count.longOrZero(),
    participations_count = this.participations_count.longOrZero(),
    supported_languages = this.supported_languages,
    active_questions_count = order
)
