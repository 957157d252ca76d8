/*
 * Draws the command bar of the ideas screen: a row of navigation icon buttons around a central
 * slot that either offers plus and minus vote buttons or shows the current vote. All display flags
 * come from an IdeasNavigationCommandState, and each user action goes back out through a callback
 * parameter; the navigation clicks and the change-vote tap log an analytics event first. A local
 * copy of the user's vote is kept in remembered state and reset whenever a new state object
 * arrives, and that copy decides what fills the central slot. MyVoteSection shows an existing vote
 * as a tappable square that asks to change it.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.LocalAnalytics
import com.dormerix.app.ui.question.model.IdeasNavigationCommandState
import com.dormerix.app.ui.shared.IdeaVote
import com.dormerix.app.ui.theme.DarkColorScheme
import com.dormerix.app.ui.theme.typography
import com.dormerix.app.ui.tuto.TutorialAnchor

/**
 * Sizes used by the bar: ButtonSize is the square for each of the four navigation buttons, and
 * ButtonLargeSize is the height of the vote slot and of its buttons.
 */
val ButtonSmallSize = 42.dp
val NavigationIconHeight = 24.dp
val ButtonSize = 52.dp
val ButtonLargeSize = 64.dp

/**
 * onVote may be null; in that case vote presses and Enter still call onValidateVoting or
 * onCancelVoting but report no vote value.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IdeasNavigationCommand(
    modifier: Modifier,
    commandState: IdeasNavigationCommandState,
    onVote: ((vote: Int) -> Unit)? = null,
    onCancelVoting: () -> Unit,
    onValidateVoting: () -> Unit,
    onClickChangeVote: () -> Unit,
    onClickRefresh: () -> Unit,
    onClickPrev: () -> Unit,
    onClickPrevPage: () -> Unit,
    onClickNext: () -> Unit,
    onClickNextPage: () -> Unit,
) {
    val analytics = LocalAnalytics.current
    val questionColor = MaterialTheme.colorScheme.onSurface
    // Remembered once, so the initial myVote stays until the LaunchedEffect below overwrites it;
    // that effect restarts whenever commandState is not equal to the previous one and copies its
    // myVote in.
    val votingState = remember { mutableStateOf(commandState.myVote) }
    LaunchedEffect(commandState) {
        votingState.value = commandState.myVote
    }
    val voting by votingState
    // defaultMinSize keeps the bar at least 160 dp tall, and SpaceAround centres the single Row
    // vertically within any extra height.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = 160.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            // The left-most slot doubles as refresh: when showRefresh is true it reloads,
            // otherwise it goes back a page. Alpha 0 only hides it, so it still takes its 52 dp
            // and the other buttons do not shift.
            IconButton(
                onClick = {
                    if (commandState.showRefresh) {
                        analytics.trackEvent("Click_IdeasMenuRefresh", null)
                        onClickRefresh()
                    } else {
                        analytics.trackEvent("Click_IdeasMenuReadFirst", null)
                        onClickPrevPage()
                    }
                },
                modifier = Modifier
                    .size(ButtonSize)
                    .alpha(if (commandState.prevPageVisible) 1f else 0f),
                enabled = commandState.prevPageEnabled
            ) {
                Image(
                    painter = painterResource(
                        id = when (commandState.showRefresh) {
                            true -> R.drawable.ic_cmd_refresh
                            false -> R.drawable.ic_cmd_prev_page
                        }
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = when (commandState.prevPageEnabled) {
                            true -> questionColor
                            false -> questionColor.copy(alpha = 0.3f)
                        }
                    )
                )
            }
            IconButton(
                onClick = {
                    analytics.trackEvent("Click_IdeasMenuReadPrevious", null)
                    onClickPrev()
                },
                modifier = Modifier
                    .size(ButtonSize),
                enabled = commandState.prevEnabled
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cmd_prev),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = when (commandState.prevEnabled) {
                            true -> questionColor
                            false -> questionColor.copy(alpha = 0.3f)
                        }
                    )
                )
            }
            // Takes the width the four fixed buttons leave. For example, a 400 dp row leaves 400 -
            // 4 × 52 = 192 dp, which is 176 dp after the 8 dp padding on each side.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(ButtonLargeSize)
                    .padding(start = 8.dp, end = 8.dp)
            ) {
                // Vote buttons while no vote is set yet or the vote is being changed
                if (commandState.voteEnabled && (voting == null || commandState.isChangingVote)) {
                    // The offset is half of ButtonLargeSize, which is 32 dp.
                    TutorialAnchor(
                        modifier = Modifier.fillMaxSize(),
                        key = "com.dormerix.app.anchor_idea_cmd_votes",
                        offset = ButtonLargeSize / 2
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // onClick does nothing; only the touch filter and the key handler act.
                            // The touch lambda maps the direction that the listener reports,
                            // Positive to 1 and anything else to -1, rather than which button
                            // holds it.
                            IconButton(
                                onClick = {},
                                modifier = Modifier
                                    .weight(1f)
                                    .size(ButtonLargeSize)
                                    // Press starts the vote, release validates it.
                                    .pointerInteropFilter(onTouchEvent = VoteTouchListener({ onVote?.invoke(if (it == VotingDirection.Positive) 1 else -1) }, onCancelVoting, onValidateVoting, 1))
                                    .onKeyEvent { event ->
                                        if (event.type != KeyEventType.KeyUp) {
                                            // Key-down is not consumed. Only the matching key-up
                                            // acts, so one press gives one action.
                                            false
                                        } else when (event.key) {
                                            // Enter casts +1 and validates at once, so keyboard
                                            // voting has no press-and-hold phase.
                                            Key.Enter -> {
                                                onVote?.invoke(1)
                                                onValidateVoting()
                                                true
                                            }
                                            // Back cancels and consumes the event, so parent key
                                            // handlers do not receive it.
                                            Key.Back -> {
                                                onCancelVoting()
                                                true
                                            }
                                            else -> false
                                        }
                                    }
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_cmd_vote_plus),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(color = questionColor)
                                )
                            }
                            // Same as the plus button, except that Enter sends -1 and a different
                            // last argument goes to VoteTouchListener.
                            IconButton(
                                onClick = {},
                                modifier = Modifier
                                    .weight(1f)
                                    .size(ButtonLargeSize)
                                    // Press starts the vote, release validates it.
                                    .pointerInteropFilter(onTouchEvent = VoteTouchListener({ onVote?.invoke(if (it == VotingDirection.Positive) 1 else -1) }, onCancelVoting, onValidateVoting, 0))
                                    .onKeyEvent { event ->
                                        if (event.type != KeyEventType.KeyUp) {
                                            false
                                        } else when (event.key) {
                                            Key.Enter -> {
                                                onVote?.invoke(-1)
                                                onValidateVoting()
                                                true
                                            }
                                            Key.Back -> {
                                                onCancelVoting()
                                                true
                                            }
                                            else -> false
                                        }
                                    }
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_cmd_vote_minus),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(color = questionColor)
                                )
                            }
                        }
                    }
                } else if (voting != null) {
                    // Reached when a vote exists and either voting is disabled or no change is in
                    // progress; if voting is disabled and there is no vote, the slot stays empty.
                    // voting is a delegated property and cannot be smart-cast, hence the !! after
                    // the null check.
                    MyVoteSection(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        voteValue = voting!!.toInt(),
                        onClickChangeVote = {
                            analytics.trackEvent("Click_IdeasMenuVote", null)
                            onClickChangeVote()
                        }
                    )
                }
            }
            IconButton(
                onClick = {
                    analytics.trackEvent("Click_IdeasMenuReadNext", null)
                    onClickNext()
                },
                modifier = Modifier
                    .size(ButtonSize),
                enabled = commandState.nextEnabled
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cmd_next),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = when (commandState.nextEnabled) {
                            true -> questionColor
                            false -> questionColor.copy(alpha = 0.3f)
                        }
                    )
                )
            }
            // Like the first button, alpha 0 hides this one but keeps its slot, so the layout
            // stays symmetric.
            IconButton(
                onClick = {
                    analytics.trackEvent("Click_IdeasMenuReadLast", null)
                    onClickNextPage()
                },
                modifier = Modifier
                    .size(ButtonSize)
                    .alpha(if (commandState.nextPageVisible) 1f else 0f),
                enabled = commandState.nextPageEnabled
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cmd_next_page),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = when (commandState.nextPageEnabled) {
                            true -> questionColor
                            false -> questionColor.copy(alpha = 0.3f)
                        }
                    )
                )
            }
        }
    }
}

// region MyVoteSection
@Composable
fun MyVoteSection(
    modifier: Modifier,
    voteValue: Int,
    onClickChangeVote: () -> Unit
) {
    // The whole Box is clickable, so a tap anywhere on the vote display asks to change the vote.
    Box(
        modifier = modifier
            .clickable { onClickChangeVote() },
        contentAlignment = Alignment.CenterEnd
    ) {
        // fillMaxHeight with aspectRatio 1 makes a square as tall as the available height, aligned
        // to the right edge.
        TutorialAnchor(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .align(Alignment.CenterEnd),
            key = "com.dormerix.app.anchor_idea_my_vote",
            offset = 12.dp
        ) {
            // A disabled Button with an empty Spacer serves only as a filled backdrop; its own
            // onClick never runs.
            Button(
                modifier = Modifier.fillMaxSize(),
                onClick = {},
                enabled = false,
            ) {
                Spacer(
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        // Declared after the anchor, so IdeaVote is drawn on top of the backdrop.
        IdeaVote(
            modifier = Modifier.fillMaxSize(),
            value = voteValue
        )
    }
}
// endregion

@Composable
fun IdeasNavigationCommandRefreshPreview() {
    // Wraps an empty 800 × 180 dp box in the dark colour scheme and the app typography.
    MaterialTheme(colorScheme = DarkColorScheme, typography = typography) {
        Box(
            modifier = Modifier
                .width(800.dp)
                .height(180.dp)
        )
    }
}
