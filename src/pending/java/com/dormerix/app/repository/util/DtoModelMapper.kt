package com.dormerix.app.repository.util

import com.dormerix.app.extension.floatOrZero
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.extension.longOrZero
import com.dormerix.app.model.EntityDataByDate
import com.dormerix.app.model.EntityStatsModel
import com.dormerix.app.model.GameStatsEntryModel
import com.dormerix.app.model.GameStatsModel
import com.dormerix.app.model.GameStatsTopModel
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.model.SimilarityModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StorySimilarityModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.VoteModel
import com.dormerix.app.repository.service.dto.EntityStatsDto
import com.dormerix.app.repository.service.dto.GameStatsDto
import com.dormerix.app.repository.service.dto.GameStatsTopDto
import com.dormerix.app.repository.service.dto.PhotoDto
import com.dormerix.app.repository.service.dto.StorySimilarityDto
import com.dormerix.app.repository.service.dto.VoteDto
import com.dormerix.app.ui.stats.GameStatsSince
import java.util.EnumMap

/**
 * Fields are passed by position, so their order must match the EntityStatsModel constructor.
 */
fun EntityStatsDto.toEntityStatsModel() =
    EntityStatsModel(
        users,
        questions,
        memberships,
        enrollements,
        ideas,
        unique_ideas,
        votes,
        unique_votes,
        reads,
        readers,
        complete_reads,
        complete_readers,
        reach,
        activation,
        creativity,
        coverage,
        engagement,
        awareness,
        success,
        histo_by_date?.let { dateMap ->
            EntityDataByDate().also { it.putAll(dateMap) }
        }
    )

/**
 * Builds one EnumMap per category (enrollments, votes, ideas, story reads), each keyed by period;
 * isMyself on each top entry is set by comparing its user id with currentUserId.
 */
fun GameStatsDto.toGameStatsModel(currentUserId: String) =
    GameStatsModel(
            EnumMap<GameStatsSince, GameStatsEntryModel>(GameStatsSince::class.java).also { map ->
                enrollments.forEach {
                    // Only the four known period keys are mapped; any other key yields null and
                    // its entry is dropped.
                    val since = when (it.key) {
                        "7_days" -> GameStatsSince.Week
                        "21_days" -> GameStatsSince.ThreeWeeks
                        "1_year" -> GameStatsSince.Year
                        "3_years" -> GameStatsSince.ThreeYears
                        else -> null
                    }
                    // Unknown periods are skipped here, so a map may hold fewer than four entries.
                    if (since != null)
                        it.value.apply {
                            // Enrollment entries leave isCurrentUserInTop unset, unlike the other
                            // three categories.
                            map.put(
                                since,
                                GameStatsEntryModel(
                                    since = this.since,
                                    rank = this.rank,
                                    score = this.score,
                                    lastDate = this.last_date,
                                    top = this.top.map { gameStatsTopDto ->
                                        gameStatsTopDto.toGameStatsTopModel(gameStatsTopDto.user?.id == currentUserId)
                                    }.toCollection(ArrayList())
                                )
                            )
                        }
                }
            },
            EnumMap<GameStatsSince, GameStatsEntryModel>(GameStatsSince::class.java).also { map ->
                votes.forEach {
                    // Same period-key mapping as for enrollments; unknown keys are dropped.
                    val since = when (it.key) {
                        "7_days" -> GameStatsSince.Week
                        "21_days" -> GameStatsSince.ThreeWeeks
                        "1_year" -> GameStatsSince.Year
                        "3_years" -> GameStatsSince.ThreeYears
                        else -> null
                    }
                    // Unknown periods are skipped, so the map may be partial.
                    if (since != null)
                        it.value.apply {
                            // isCurrentUserInTop is true when any top entry's user id equals
                            // currentUserId; a top entry with no user never matches.
                            map.put(
                                since,
                                GameStatsEntryModel(
                                    since = this.since,
                                    rank = this.rank,
                                    score = this.score,
                                    lastDate = this.last_date,
                                    isCurrentUserInTop = this.top.any { gameStatsTopDto ->
                                        gameStatsTopDto.user?.id == currentUserId
                                    },
                                    top = this.top.map { gameStatsTopDto ->
                                        gameStatsTopDto.toGameStatsTopModel(gameStatsTopDto.user?.id == currentUserId)
                                    }.toCollection(ArrayList())
                                )
                            )
                        }
                }
            },
            EnumMap<GameStatsSince, GameStatsEntryModel>(GameStatsSince::class.java).also { map ->
                ideas.forEach {
                    // Same period-key mapping as above; unknown keys are dropped.
                    val since = when (it.key) {
                        "7_days" -> GameStatsSince.Week
                        "21_days" -> GameStatsSince.ThreeWeeks
                        "1_year" -> GameStatsSince.Year
                        "3_years" -> GameStatsSince.ThreeYears
                        else -> null
                    }
                    // Unknown periods are skipped, so the map may be partial.
                    if (since != null)
                        it.value.apply {
                            map.put(
                                since,
                                GameStatsEntryModel(
                                    since = this.since,
                                    rank = this.rank,
                                    score = this.score,
                                    lastDate = this.last_date,
                                    isCurrentUserInTop = this.top.any { gameStatsTopDto ->
                                        gameStatsTopDto.user?.id == currentUserId
                                    },
                                    top = this.top.map { gameStatsTopDto ->
                                        gameStatsTopDto.toGameStatsTopModel(gameStatsTopDto.user?.id == currentUserId)
                                    }.toCollection(ArrayList())
                                )
                            )
                        }
                }
            },
            EnumMap<GameStatsSince, GameStatsEntryModel>(GameStatsSince::class.java).also { map ->
                story_reads.forEach {
                    // Same period-key mapping as above; unknown keys are dropped.
                    val since = when (it.key) {
                        "7_days" -> GameStatsSince.Week
                        "21_days" -> GameStatsSince.ThreeWeeks
                        "1_year" -> GameStatsSince.Year
                        "3_years" -> GameStatsSince.ThreeYears
                        else -> null
                    }
                    // Unknown periods are skipped, so the map may be partial.
                    if (since != null)
                        it.value.apply {
                            map.put(
                                since,
                                GameStatsEntryModel(
                                    since = this.since,
                                    rank = this.rank,
                                    score = this.score,
                                    lastDate = this.last_date,
                                    isCurrentUserInTop = this.top.any { gameStatsTopDto ->
                                        gameStatsTopDto.user?.id == currentUserId
                                    },
                                    top = this.top.map { gameStatsTopDto ->
                                        gameStatsTopDto.toGameStatsTopModel(gameStatsTopDto.user?.id == currentUserId)
                                    }.toCollection(ArrayList())
                                )
                            )
                        }
                }
            }
    )

/**
 * The nested user is mapped to UserModel only when present; missing counts become zero, and
 * isMyself comes from the caller.
 */
fun GameStatsTopDto.toGameStatsTopModel(isCurrentUser: Boolean) = GameStatsTopModel(
    rank = this.rank,
    score = this.score,
    last_date = this.last_date,
    user = this.user?.let { userDto ->
        UserModel(
            id = userDto.id,
            nickname = userDto.nickname,
            userType = userDto.user_type,
            karma = userDto.karma.floatOrZero,
            distance = userDto.distance.floatOrZero,
            ideasCount = userDto.ideas_count.intOrZero,
            questionsCount = userDto.questions_count.intOrZero,
            avatar = userDto.avatar,
            avatarSmall = userDto.avatar_small,
            url = userDto.url,
            uploaderId = userDto.uploader,
            createdAt = userDto.created_at,
            updatedAt = userDto.updated_at,
            invitUrl = userDto.invit_url,
            isMyself = isCurrentUser,
            storiesCount = userDto.stories_count.intOrZero,
            votesCount = userDto.votes_count.longOrZero,
            segments = userDto.segments?.let {
                it.toUserSegments()
            }
        )
    }
)

/**
 * The similarity block stays null when the DTO has none; the story and user are supplied by the
 * caller.
 */
fun StorySimilarityDto.toStoryUserSimilarityModel(user: UserModel, story: StoryModel) =
    StorySimilarityModel(
        story = story,
        user = user,
        similarity = this.similarity?.let { similarityDto ->
            SimilarityModel(
                same_cluster_count = similarityDto.same_cluster_count,
                common_cluster_count = similarityDto.common_cluster_count,
                same_count = similarityDto.same_count,
                common_count = similarityDto.common_count,
                my_ideas_count = similarityDto.my_ideas_count,
                my_ideas_support_count = similarityDto.my_ideas_support_count,
                my_ideas_opposed_count = similarityDto.my_ideas_opposed_count,
                their_ideas_count = similarityDto.their_ideas_count,
                their_ideas_support_count = similarityDto.their_ideas_support_count,
                their_ideas_opposed_count = similarityDto.their_ideas_opposed_count,
                cluster_similarity = similarityDto.cluster_similarity,
                common_similarity = similarityDto.common_similarity,
                my_ideas_similarity = similarityDto.my_ideas_similarity,
                their_ideas_similarity = similarityDto.their_ideas_similarity
            )
        }
    )

fun VoteDto.toVoteModel(
    ideaId: String,
    isCurrentUser: Boolean
) = VoteModel(
    id = this.id,
    ideaId = ideaId,
    value = this.value,
    uploaderId = this.user_id,
    rankBefore = this.rank_before,
    rankAfter = this.rank_after,
    karmaBefore = this.karma_before,
    karmaAfter = this.karma_after,
    updatedAt = this.updated_at,
    isCurrentUser = isCurrentUser
)

/**
 * Type is always "image"; every missing string field becomes empty instead of null.
 */
fun PhotoDto.toPhotoModel() =
    PhotoModel(
        id = this.id ?: "",
        type = "image",
        largeUrl = this.large_url ?: "",
        smallUrl = this.small_url ?: "",
        origin = this.origin ?: "",
        license = this.license ?: ""
    )
