/*
 * Draws a full-screen story cover: a black card that opens the story on tap and its options on
 * long press, filled by StoryCell through four slots. The top slot shows the author and action
 * buttons, the bottom slot a recommendations button, the center slot up to two progress rings
 * (pages read, votes over ideas), and the end slot a vertical stats column wrapped in a tooltip.
 * StoryCover passes its callbacks down unchanged into these slot composables. A tap on a stat
 * reuses onClickStory with that item's id, while a tap on the card passes null.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.extension.buildStatsItems
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.StatsItem
import com.dormerix.app.model.StatsOrientation
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.dialog.WithTooltip
import com.dormerix.app.ui.dialog.rememberTooltipState
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.shared.CircularProgress
import com.dormerix.app.ui.shared.SmallUser
import com.dormerix.app.ui.shared.Stats
import com.dormerix.app.ui.theme.DarkColorScheme
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.TopBarActionButton
import com.dormerix.app.ui.theme.typography
import com.dormerix.app.util.formatCompactInt

@Composable
fun StoryProgress(story: StoryModel) {
    // A null page list falls to intOrZero, giving a total of 0, which later hides the reading
    // ring.
    val total = story.pages?.size.intOrZero()
    // Adding one turns the last read page index into a count of pages read, so lastReadPage 4
    // gives read 5; a null index falls to intOrZero.
    val read = story.lastReadPage?.let { it + 1 }.intOrZero()
    val voted = story.progressVotedCount.intOrZero()
    val ideas = story.progressIdeasCount.intOrZero()
    // Null rather than 0 when there are no pages, which avoids dividing by zero and drops the
    // ring; read 5 of total 10 gives 0.5.
    val progressRead = if (total > 0) read / total.toFloat() else null
    // Same rule for votes: 3 voted of 4 ideas gives 0.75, and 0 ideas gives null.
    val progressVoted = if (ideas > 0) voted / ideas.toFloat() else null
    // When both ratios are null nothing is emitted, so the center slot stays empty.
    if (progressRead != null || progressVoted != null) {
        val context = LocalContext.current
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (progressRead != null) {
                Column(
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both ring labels are drawn from the same read and total values that the
                    // ratio uses, formatted compactly for large page counts.
                    CircularProgress(
                        modifier = Modifier.size(52.dp).padding(0.dp),
                        progress = progressRead,
                        label = "${read.formatCompactInt()}/${total.formatCompactInt()}",
                        progressColor = MaterialTheme.colorScheme.onBackground,
                        strokeWidth = 2.dp,
                        labelColor = MaterialTheme.colorScheme.onBackground
                    )
                    AutoSizeTextString(
                        text = context.getString(R.string.story_page_progress),
                        modifier = Modifier.widthIn(max = 92.dp),
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            if (progressVoted != null) {
                Column(
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Unlike the page ring, this label prints the raw vote and idea counts without
                    // compact formatting.
                    CircularProgress(
                        modifier = Modifier.size(52.dp).padding(0.dp),
                        progress = progressVoted,
                        label = "$voted/$ideas",
                        progressColor = MaterialTheme.colorScheme.onBackground,
                        strokeWidth = 2.dp,
                        labelColor = MaterialTheme.colorScheme.onBackground
                    )
                    AutoSizeTextString(
                        text = context.getString(R.string.email_dormerix_votes_title),
                        modifier = Modifier.widthIn(max = 92.dp),
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}

/**
 * The opt-in is required by combinedClickable, which supplies the long-press handler on the card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StoryCover(
    story: StoryModel,
    showRecommended: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(top = 52.dp, bottom = 64.dp),
    onClickUser: (UserModel) -> Unit,
    onClickStoryAction: ((StoryModel) -> Unit)? = null,
    onClickRecommended: (StoryModel) -> Unit,
    onClickStory: (StoryModel, String?) -> Unit,
    onClickStoryOptions: (StoryModel) -> Unit,
) {
    val context = LocalContext.current
    var currentText by remember { mutableStateOf<String?>(null) }
    // Starts at the no-votes string, so the first frame matches the null or zero branch before the
    // effect has run.
    var recommendTitle by remember { mutableStateOf<String?>(context.getString(R.string.story_no_votes)) }
    // update UI
    LaunchedEffect(story.activeQuestionsCount) {
        // The effect restarts whenever activeQuestionsCount changes, and null and 0 both take the
        // else branch.
        val recommendedActiveCount = story.activeQuestionsCount
        if (recommendedActiveCount != null && recommendedActiveCount != 0) {
            recommendTitle = context.getString(R.string.story_votes)
            // The raw nullable count is passed as the format argument, but this branch only runs
            // when it is non-null and non-zero.
            currentText = context.getString(R.string.save_idea_users, story.activeQuestionsCount)
        } else {
            recommendTitle = context.getString(R.string.story_no_votes)
            currentText = null
        }
    }
    // Forces the dark color scheme here, so the onBackground colors used by StoryProgress and the
    // slots come from DarkColorScheme whatever the app theme is.
    MaterialTheme(colorScheme = DarkColorScheme, typography = typography) {
        // RoundedCornerShape(0) gives square corners, so the card fills the screen edge to edge.
        Card(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .fillMaxWidth()
                // a long press opens the story options, a tap opens the story
                .combinedClickable(
                    onLongClick = { onClickStoryOptions(story) },
                    onClick = { onClickStory(story, null) }
                ),
            shape = RoundedCornerShape(0),
            colors = CardDefaults.cardColors(containerColor = Color.Black)
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // StoryCell receives both click callbacks besides the slot lambdas. The end slot's
                // tooltip text holds at most one line, and it is an empty string when there are no
                // active questions.
                StoryCell(
                    contentPadding = contentPadding,
                    story = story,
                    topContent = {
                        StoryCoverTop(story, onClickUser, onClickStoryAction, onClickStoryOptions)
                    },
                    bottomContent = {
                        StoryCoverDefaultBottom(story, showRecommended, onClickRecommended)
                    },
                    centerContent = {
                        StoryProgress(story)
                    },
                    endContent = {
                        val tooltipState = rememberTooltipState()
                        WithTooltip(
                            state = tooltipState,
                            onClick = null,
                            tooltipContent = {
                                Text(
                                    listOfNotNull(
                                        if (story.activeQuestionsCount.intOrZero() > 0)
                                            context.getString(R.string.save_idea_users, story.activeQuestionsCount)
                                        else null
                                    ).joinToString("\n")
                                )
                            }
                        ) {
                            val modifier = Modifier
                            // The active-questions item is inserted at index 0, so it heads the
                            // vertical column, and only when the count is above 0.
                            val mutableList = story.buildStatsItems()
                            if (story.activeQuestionsCount.intOrZero() > 0)
                                // Its id string is what reaches onClickStory when this stat is
                                // tapped.
                                mutableList.add(0, StatsItem("active_questions", R.drawable.question, null, story.activeQuestionsCount, true))
                            // One tap on any stat both toggles the tooltip and opens the story
                            // with that item's id.
                            Stats(
                                modifier = modifier,
                                orientation = StatsOrientation.Vertical, items = mutableList,
                                onClick = { item ->
                                    tooltipState.toggle()
                                    onClickStory(story, item.id)
                                }
                            )
                        }
                    },
                    onClickStory = onClickStory,
                    onClickUser = onClickUser
                )
            }
        }
    }
}

/**
 * The BoxScope receiver is what allows the inner Box to align itself to BottomCenter of the
 * caller's Box.
 */
@Composable
fun BoxScope.StoryCoverDefaultBottom(
    story: StoryModel,
    showRecommended: Boolean,
    onClickRecommended: (StoryModel) -> Unit
) {
    val context = LocalContext.current
    // The count is captured once per story.id. A new recommendedUsersCount for the same id is not
    // picked up until the id changes and remember recreates the state.
    val recommendedCount = remember(key1= story.id) { mutableStateOf(story.recommendedUsersCount) }
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .align(Alignment.BottomCenter),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null count shows nothing at all.
            recommendedCount.value?.let {
                // A false showRecommended or a count of 0 also leaves the column empty.
                if (showRecommended && it > 0) { // remove the button if the number of recommendations is 0
                    val recommendationsText =
                        remember(key1= recommendedCount.value) {
                            mutableStateOf(
                                when (recommendedCount.value) {
                                    0 -> context.getString(R.string.recommendations_none)
                                    1 -> context.getString(R.string.recommendations_single, recommendedCount.value)
                                    else -> context.getString(R.string.recommendations_plural, recommendedCount.value)
                                }
                            )
                        }
                    // The button takes disabled-style colors but keeps its onClick, so it still
                    // reports taps to onClickRecommended.
                    val colors = DormerixButtonsDefaults.disabledButtonColors()
                    Button(onClick = { onClickRecommended(story) }, colors= colors,
                        modifier = Modifier.fillMaxWidth().height(DormerixButtonsDefaults.DefaultButtonSize)) {
                        Text(recommendationsText.value)
                    }
                }
            }
        }
    }
}

/**
 * The BoxScope receiver lets the author chip and the button column pin themselves to opposite top
 * corners of the caller's Box.
 */
@Composable
fun BoxScope.StoryCoverTop(
    story: StoryModel,
    onClickUser: (UserModel) -> Unit,
    onClickStoryAction: ((StoryModel) -> Unit)?,
    onClickStoryOptions: ((StoryModel) -> Unit)?
) {
    // Without a user no author chip is drawn, and the right-hand buttons still render.
    story.user?.let {
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start= 16.dp, top= 8.dp)
                .align(Alignment.TopStart)
        ) {
            // SmallUser hands back a nullable user, and onClickUser only fires for a non-null one.
            SmallUser(modifier = Modifier.padding(2.dp), model = it, onClickUser = { user -> user?.let(onClickUser) })
        }
    }
    // statusBarsPadding keeps these buttons below the system status bar, level with the author
    // chip.
    Column(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .statusBarsPadding()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
    ) {
        // The options button appears only when a callback is given. StoryCover always passes one,
        // so from there it is always shown.
        onClickStoryOptions?.let {
            TopBarActionButton(
                modifier = Modifier,
                painter = painterResource(R.drawable.ic_more),
                onClick = { it(story) }
            )
        }
        // The action button requires both the exact status string "published" and a non-null
        // callback; any other status hides it.
        if (story.status == "published" && onClickStoryAction != null) {
            TopBarActionButton(
                modifier = Modifier,
                painter = painterResource(R.drawable.ic_story_action),
                onClick = { onClickStoryAction(story) }
            )
        }
    }
}
