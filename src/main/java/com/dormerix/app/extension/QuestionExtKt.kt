package com.dormerix.app.extension

import android.content.Context
import com.dormerix.app.R
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StatsItem
import com.dormerix.app.util.formatCompactLong

/**
 * True when the question status is terminated.
 */
val QuestionModel.isTerminated: Boolean get() = this.status == "terminated"

val QuestionModel.isOnline: Boolean get() = this.status == "online"

/**
 * True when the question is online and idea creation is not disabled.
 */
val QuestionModel.isCreationAllowed: Boolean get() = this.isOnline && !this.creationDisabled

/**
 * Voting needs an online status and can be turned off on its own, apart from creation.
 */
val QuestionModel.isVoteAllowed: Boolean get() = this.isOnline && !this.voteDisabled

/**
 * True when the question is online and not blocked (flagged) by the user.
 */
fun QuestionModel.isOnlineNotFlaggedI(): Boolean = this.isOnline && !this.isBlocked

/**
 * Returns a comma-separated summary of the ideas, participants and votes counts.
 */
fun QuestionModel.formatStatsSummary(context: Context): String {
    val ideasStats = context.getString(R.string.stats_ideas, this.ideasCount)
    val participationsStats = context.getString(R.string.stats_participations, this.participationsCount)
    val votesStats = context.getString(R.string.stats_votes, this.votesCount)
    return listOf(ideasStats, participationsStats, votesStats).joinToString(", ")
}

/**
 * Only the votes item carries the optional right-hand text. The other two always pass null.
 */
fun QuestionModel.buildStatsItems(
    voteTextRight: String? = null
): ArrayList<StatsItem> {
    return arrayListOf(
        StatsItem("ideas", R.drawable.ic_bulb, this.ideasCount.formatCompactLong(), updateText = null),
        StatsItem("users", R.drawable.ic_user, this.participationsCount.formatCompactLong(), updateText = null),
        StatsItem("votes", R.drawable.ic_triangle, this.votesCount.formatCompactLong(), updateText = voteTextRight)
    )
}

/**
 * Translations come first, then text. When both are null the result is an empty string, never
 * null.
 */
fun QuestionModel.getDisplayName(contentLocalization: ContentLocalization): String =
    contentLocalization.getLocalizedStringOrNull(
        localizedStrings = this.translations,
        default = null
    ) ?: this.text ?: ""
