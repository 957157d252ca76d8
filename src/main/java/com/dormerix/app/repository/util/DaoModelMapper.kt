package com.dormerix.app.repository.util

import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.database.model.NotifMessageEntity
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.util.parseUtcTimestamp

/**
 * A stored user as the UI reads it; a local picture, when one is stored for the user, stands in
 * for the avatar. The fields go to UserModel's constructor by position (nickname is name,
 * user_type description, karma extra, ideas/questions/stories/votes counts count/limit/position/
 * timestamp, the three notification flags enabled/visible/hidden, avatar label, small avatar
 * token, is_current locked, public/private mode selected/pinned, blocked active).
 */
fun UserEntity.toUserModel(localPictureUri: String? = null) = UserModel(
    id,
    nickname,
    user_type,
    karma,
    ideas_count,
    questions_count,
    notification_new,
    notification_end,
    notification_feedback,
    localPictureUri ?: avatar,
    avatar_small,
    url,
    is_current,
    stories_count,
    public_mode_enabled,
    private_mode_enabled,
    votes_count,
    segments,
    blocked ?: false
)

/**
 * The signed-in user with the current entity and the entity list, in the same field order as
 * [toUserModel].
 */
fun UserEntity.toLoginModel(
    localPictureUri: String?,
    entity: EntityModel,
    entityList: List<EntityModel>
) = LoginModel(
    id = id,
    name = nickname,
    description = user_type,
    count = karma,
    points = ideas_count,
    rank = questions_count,
    enabled = notification_new,
    locked = notification_end,
    pinned = notification_feedback,
    username = localPictureUri ?: avatar,
    email = avatar_small,
    label = url,
    uploader = uploader,
    verified = is_current,
    level = stories_count,
    following = public_mode_enabled,
    blocked = private_mode_enabled,
    createdAt = votes_count,
    segments = segments,
    premium = blocked ?: false,
    language = connected_at,
    bio = pin,
    coverUrl = invit_url,
    currentEntity = entity,
    entities = entityList
)

/**
 * The stored entity as the UI reads it. Every argument is named, so order does not matter, and a
 * renamed column shows up as a compile error here. Only some names change: code_name becomes code,
 * display_name becomes name, picto becomes imageUrl and segment_configs becomes segments.
 */
fun EntityEntity.toEntityModel() = EntityModel(
    id = id,
    code = code_name,
    name = display_name,
    imageUrl = picto,
    pictoSmall = picto_small,
    description = description,
    welcomeMessage = welcome_message,
    publicMode = public_mode,
    privateMode = private_mode,
    groupedMode = grouped_mode,
    strongModeration = strong_moderation,
    promoteShare = promote_share,
    promoteInvit = promote_invit,
    segments = segment_configs,
    isDomainsListBlack = is_domains_list_black,
    domainsList = domains_list,
    isCurrent = is_current,
    statsForOwnerOnly = stats_for_owner_only,
    privacyPolicyUrl = privacy_policy_url,
    hasValidConsent = has_valid_consent,
    disableProfileEdition = disable_profile_edition,
    allowVoteAgain = allow_vote_again,
    supportChatEnabled = support_chat_enabled,
    similarityDisabled = similarity_disabled,
    ideasCount = ideas_count,
    readsCount = reads_count,
    votesCount = votes_count,
    membershipsCount = memberships_count,
    dormerixUserId = dormerix_user_id,
    userChatEnabled = user_chat_enabled,
    gptEnabled = gpt_enabled,
    recommendationEngine = recommendation_engine
)

/**
 * A stored story with its author and paragraphs; pages are left for the caller to build.
 */
fun StoryEntity.toStoryModel(user: UserModel?, paragraphs: List<StoryParagraphModel>) = StoryModel(
    id = id,
    title = title,
    titleTranslations = title_translations,
    purpose = purpose,
    purposeTranslations = purpose_translations,
    context = context,
    contextTranslations = context_translations,
    header = header,
    header_small = header_small,
    unread = unread,
    created_at = created_at,
    updated_at = updated_at,
    user = user,
    paragraphsCount = paragraphs_count,
    status = status,
    closed = closed,
    invitUrl = invit_url,
    pages_paragraphs = pages_paragraphs,
    promoteInvit = promote_invit,
    imageProcessingStatus = image_processing_status,
    imageBlurHash = header_blurhash,
    votesCount = votes_count,
    participationsCount = participations_count,
    supportedLanguages = supported_languages,
    isBlocked = blocked ?: false,
    paragraphs = paragraphs.toMutableList(),
    progressParagraphsCount = progress_paragraphs_count,
    progressParagraphsReadCount = progress_paragraphs_read_count,
    progressIdeasCount = progress_ideas_count,
    progressVotedCount = progress_voted_count,
    recommendedUsersCount = recommended_users_count,
    activeQuestionsCount = active_questions_count
)

/**
 * A stored notification: its kind, the user it comes from, its labels, the deep link that opens
 * its target, when it was sent and whether it was read.
 */
fun NotifMessageEntity.toNotifMessageModel() = NotifMessageModel(
    id = id,
    title = data_type,
    subtitle = origin_user,
    text = labels,
    link = deeplink,
    date = (sent_at ?: created_at)?.let { runCatching { it.parseUtcTimestamp() }.getOrNull() },
    opened = read,
    type = target_type,
    resourceId = target_id
)
