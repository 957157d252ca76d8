/*
 * Converts network DTOs into the app's in-memory models for entity statistics, game leaderboards,
 * story similarity, votes and photos. Game statistics take the most work: toGameStatsModel sorts
 * four keyed groups of leaderboards into maps keyed by period. It hands each leaderboard row to
 * toGameStatsTopModel along with whether that row belongs to the current user. The other functions
 * copy fields one to one, some with fixed defaults.
 */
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
 * Arguments are positional, so their order must match EntityStatsModel's constructor parameters;
 * swapping two of the same type would still compile and silently exchange the values. The by-date
 * histogram is copied into a new EntityDataByDate, or left null when the DTO has none.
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
 * Builds four EnumMaps keyed by GameStatsSince, one each from enrollments, votes, ideas and
 * story_reads. currentUserId is compared with each leaderboard row's user id, and a row without a
 * user never matches.
 */
fun GameStatsDto.toGameStatsModel(currentUserId: String) =
    GameStatsModel().apply {
            // Enrollment entries are built without isFinal, so unlike the other three maps they
            // keep GameStatsEntryModel's default for it.
            usersByRole = EnumMap<GameStatsSince, GameStatsEntryModel>(GameStatsSince::class.java).also { map ->
                enrollments.forEach {
                    // Only the four known period keys are kept; any other key maps to null and its
                    // entry is dropped. Example: {"7_days": A, "30_days": B} yields a map holding
                    // only Week to A.
                    val since = when (it.key) {
                        "7_days" -> GameStatsSince.Week
                        "21_days" -> GameStatsSince.ThreeWeeks
                        "1_year" -> GameStatsSince.Year
                        "3_years" -> GameStatsSince.ThreeYears
                        else -> null
                    }
                    if (since != null)
                        it.value.apply {
                            // Inside apply, this and score refer to the entry value, and the top
                            // rows are converted in list order into an ArrayList.
                            map.put(
                                since,
                                GameStatsEntryModel(
                                    SCORE = this.score,
                                    top = this.top.map { gameStatsTopDto ->
                                        gameStatsTopDto.toGameStatsTopModel(gameStatsTopDto.user?.id == currentUserId)
                                    }.toCollection(ArrayList())
                                )
                            )
                        }
                }
            }
            // Votes, ideas and story reads are converted the same way as enrollments. They also
            // set isFinal to true when any row in that period's top list belongs to the current
            // user.
            votesByType = EnumMap<GameStatsSince, GameStatsEntryModel>(GameStatsSince::class.java).also { map ->
                votes.forEach {
                    val since = when (it.key) {
                        "7_days" -> GameStatsSince.Week
                        "21_days" -> GameStatsSince.ThreeWeeks
                        "1_year" -> GameStatsSince.Year
                        "3_years" -> GameStatsSince.ThreeYears
                        else -> null
                    }
                    if (since != null)
                        it.value.apply {
                            map.put(
                                since,
                                GameStatsEntryModel(
                                    SCORE = this.score,
                                    isFinal = this.top.any { gameStatsTopDto ->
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
            ideasByStatus = EnumMap<GameStatsSince, GameStatsEntryModel>(GameStatsSince::class.java).also { map ->
                ideas.forEach {
                    val since = when (it.key) {
                        "7_days" -> GameStatsSince.Week
                        "21_days" -> GameStatsSince.ThreeWeeks
                        "1_year" -> GameStatsSince.Year
                        "3_years" -> GameStatsSince.ThreeYears
                        else -> null
                    }
                    if (since != null)
                        it.value.apply {
                            map.put(
                                since,
                                GameStatsEntryModel(
                                    SCORE = this.score,
                                    isFinal = this.top.any { gameStatsTopDto ->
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
            // An EnumMap iterates in GameStatsSince declaration order, whatever order the DTO's
            // keys arrive in.
            statsByDate = EnumMap<GameStatsSince, GameStatsEntryModel>(GameStatsSince::class.java).also { map ->
                story_reads.forEach {
                    val since = when (it.key) {
                        "7_days" -> GameStatsSince.Week
                        "21_days" -> GameStatsSince.ThreeWeeks
                        "1_year" -> GameStatsSince.Year
                        "3_years" -> GameStatsSince.ThreeYears
                        else -> null
                    }
                    if (since != null)
                        it.value.apply {
                            map.put(
                                since,
                                GameStatsEntryModel(
                                    SCORE = this.score,
                                    isFinal = this.top.any { gameStatsTopDto ->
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
    }

/**
 * Inside apply, unlabeled rank and score would name the model's own properties. The labeled
 * this@toGameStatsTopModel is needed to read the DTO; without it each property would be assigned
 * to itself.
 */
fun GameStatsTopDto.toGameStatsTopModel(isCurrentUser: Boolean) = GameStatsTopModel().apply {
    rank = this@toGameStatsTopModel.rank
    score = this@toGameStatsTopModel.score
    // A row with no user keeps user null. Otherwise isCurrentUser is stored as locked, avatar and
    // avatar_small as label and token, stories_count as position and votes_count as timestamp.
    user = this@toGameStatsTopModel.user?.let { userDto ->
        UserModel(
            userDto.id,
            userDto.nickname,
            userDto.user_type,
            userDto.karma.floatOrZero(),
            userDto.ideas_count.intOrZero(),
            userDto.questions_count.intOrZero(),
            label = userDto.avatar,
            token = userDto.avatar_small,
            url = userDto.url,
            locked = isCurrentUser,
            position = userDto.stories_count.intOrZero(),
            timestamp = userDto.votes_count.longOrZero(),
            segments = userDto.segments?.let {
                // Segments go through the same flattening used for stored users, and stay null
                // when absent.
                it.toUserSegments()
            }
        )
    }
}

/**
 * The caller supplies the story and the optional user; only the similarity figures come from the
 * DTO, and similarity is null when the DTO carries none.
 */
fun StorySimilarityDto.toStoryUserSimilarityModel(user: UserModel?, story: StoryModel) =
    StorySimilarityModel().also {
        it.story = story
        it.user = user
        it.similarity = this.similarity?.let { similarityDto ->
            SimilarityModel(
                sameClusterCount = similarityDto.same_cluster_count,
                commonClusterCount = similarityDto.common_cluster_count,
                sameCount = similarityDto.same_count,
                commonCount = similarityDto.common_count,
                myIdeasCount = similarityDto.my_ideas_count,
                myIdeasSupportCount = similarityDto.my_ideas_support_count,
                myIdeasOpposedCount = similarityDto.my_ideas_opposed_count,
                theirIdeasCount = similarityDto.their_ideas_count,
                theirIdeasSupportCount = similarityDto.their_ideas_support_count,
                theirIdeasOpposedCount = similarityDto.their_ideas_opposed_count,
                clusterSimilarity = similarityDto.cluster_similarity,
                commonSimilarity = similarityDto.common_similarity,
                myIdeasSimilarity = similarityDto.my_ideas_similarity,
                theirIdeasSimilarity = similarityDto.their_ideas_similarity
            )
        }
    }

/**
 * Arguments are positional and must follow VoteModel's parameter order; ideaId and isCurrentUser
 * are supplied by the caller rather than read from the DTO.
 */
fun VoteDto.toVoteModel(
    ideaId: String,
    isCurrentUser: Boolean
) = VoteModel(
    this.id,
    ideaId,
    this.value,
    this.user_id,
    this.rank_before,
    this.rank_after,
    this.karma_before,
    this.karma_after,
    this.updated_at,
    isCurrentUser
)

/**
 * Each missing text field becomes an empty string, and type is fixed to "image".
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
