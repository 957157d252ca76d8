/*
 * Renders a question as a feed card and as a compact header built from the same
 * poster-under-gradient layering. QuestionCell shows either a blocked placeholder or a card in the
 * Dormerix theme with an optional poster, the author, the localized title, votes and time left, a
 * stats tooltip, the top ideas and an action button. Taps and long presses are passed to the
 * caller's callbacks. QuestionHeaderCell shows the poster, an auto-sized title and the time left,
 * or a placeholder while the question is null. Both keep the shown title in local state, which a
 * LaunchedEffect rewrites when the question or the preferred language changes.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.extension.buildStatsItems
import com.dormerix.app.extension.formatStatsSummary
import com.dormerix.app.extension.getDisplayName
import com.dormerix.app.extension.isOnline
import com.dormerix.app.extension.isTerminated
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.StatsOrientation
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.dialog.WithTooltip
import com.dormerix.app.ui.dialog.rememberTooltipState
import com.dormerix.app.ui.idea.IdeaPoster
import com.dormerix.app.ui.shared.AutoSizeText
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.shared.ContentBlocked
import com.dormerix.app.ui.shared.SmallUser
import com.dormerix.app.ui.shared.Stats
import com.dormerix.app.ui.shared.stringResourceWithArgs
import com.dormerix.app.ui.shared.UrlImage
import com.dormerix.app.ui.story.storyNavigation
import com.dormerix.app.ui.theme.QuestionCardBackground
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.LightColorScheme
import com.dormerix.app.ui.theme.typography
import com.dormerix.app.util.formatTimeRemaining

/**
 * Card for one question. Callbacks are split by gesture: onLongClick and onClick are bound to the
 * start and end sides of the outer box through storyNavigation, and a null value becomes a no-op.
 * onClickQuestionOptions handles a long press on the card and the unblock action. onClickQuestion
 * handles a tap on the card and on the button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun QuestionCell(
    question: QuestionModel,
    onClickUser: (UserModel) -> Unit,
    onClickQuestionOptions: (QuestionModel) -> Unit,
    onClickQuestion: (QuestionModel) -> Unit,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val localization = LocalContentLocalization.current
    // Wrapping the language in rememberUpdatedState lets it serve as a LaunchedEffect key below,
    // so a language change restarts the effect that recomputes the title.
    val preferredLanguage by rememberUpdatedState(localization.preferredLanguage)
    // Seeded synchronously so the first frame already has a title. Because remember has no key, a
    // new question does not reset this value by itself; the LaunchedEffect below does that.
    var name by remember { mutableStateOf(question.getDisplayName(localization)) }
    // Keyed on the flag, so the derived state is rebuilt whenever isBlocked flips and the branch
    // below follows it.
    val isBlocked by remember(question.isBlocked) { derivedStateOf { question.isBlocked } }
    // Keyed on isTerminated: the label is resolved once per key value. It switches from the
    // participate text to the see-results text when the question ends.
    val buttonText by remember(question.isTerminated) {
        mutableStateOf(
            if (question.isTerminated) context.getString(R.string.question_see_results)
            else context.getString(R.string.question_participate)
        )
    }

    // Restarts when the question (by equality) or the preferred language changes, and recomputes
    // the title with the localization read in this composition.
    LaunchedEffect(question, preferredLanguage) {
        name = question.getDisplayName(localization)
    }

    // The outer box spans the full width so the start and end tap zones of storyNavigation cover
    // the whole row, including the 16dp card padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .storyNavigation(
                onClickStartSide = onLongClick ?: {},
                onClickEndSide = onClick ?: {}
            )
    ) {
        // A blocked question replaces the entire card. Unblocking goes through the same options
        // callback used by a long press.
        if (isBlocked) {
            ContentBlocked(
                content = question,
                onClickUnblock = { onClickQuestionOptions(question) }
            )
        } else {
            // The Dormerix scheme and typography are applied here, so the MaterialTheme lookups
            // inside the card read those values rather than the caller's theme.
            MaterialTheme(colorScheme = LightColorScheme, typography = typography) {
                // combinedClickable separates gestures: a long press opens the options and a tap
                // opens the question. The container and content colors come from the Dormerix
                // scheme because of the enclosing MaterialTheme.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp)
                        .combinedClickable(
                            onLongClick = { onClickQuestionOptions(question) },
                            onClick = { onClickQuestion(question) }
                        ),
                    shape = RoundedCornerShape(24.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        contentColor = MaterialTheme.colorScheme.onBackground
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    // Background and clip share the 16dp shape, so the poster and gradient layers
                    // are cut to the same rounded corners. Children are anchored to the bottom
                    // center.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(QuestionCardBackground, RoundedCornerShape(16.dp))
                            .clip(RoundedCornerShape(16.dp)),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // The poster layers exist only when a URL is present. Otherwise the plain
                        // QuestionCardBackground shows through.
                        question.posterUrl?.let { posterUrl ->
                            var imageSize by remember { mutableStateOf(IntSize.Zero) }
                            // With the default clamp mode, the first color covers everything above
                            // startY. For example, a 300px-tall image gets 0.67 alpha black from 0
                            // to 100px, then a ramp to 0.95 at 300px.
                            val gradient = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Black.copy(alpha = 0.67f),
                                    Color.Black.copy(alpha = 0.95f)
                                ),
                                startY = imageSize.height / 3f,
                                endY = imageSize.height.toFloat()
                            )
                            // matchParentSize means this layer takes the box's size from the other
                            // children instead of setting it. The card height is therefore set by
                            // the text column, and the poster is cropped to fit it.
                            Box(modifier = Modifier.matchParentSize()) {
                                UrlImage(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .onSizeChanged { imageSize = it },
                                    image = posterUrl,
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                    blurHash = question.posterBlurhash
                                )
                                // Declared after the image, so the gradient is drawn over it.
                                Box(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .background(gradient)
                                )
                            }
                        }

                        // The only child not sized with matchParentSize, so its content and
                        // padding set the height of the poster area.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                        ) {
                            // The author row appears only when a user is attached. A null user
                            // passed back from SmallUser is dropped rather than forwarded.
                            question.user?.let { user ->
                                SmallUser(model = user, onClickUser = { it?.let(onClickUser) })
                            }

                            // Reads the local name state, so it changes when the effect above
                            // reassigns it.
                            Text(
                                text = name,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentHeight(),
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 20.sp
                            )

                            Spacer(modifier = Modifier.height(24.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .wrapContentHeight(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                ProvideTextStyle(MaterialTheme.typography.labelSmall) {
                                    Column(modifier = Modifier.padding(vertical = 4.dp)) {
                                        // Votes the viewer can still cast. For example, votesCount
                                        // 5 and myVotedCount 2 shows 3. A value of 0 or below, or
                                        // a question that is not online, hides the line.
                                        val remaining = question.votesCount - question.myVotedCount
                                        if (question.isOnline && remaining > 0L) {
                                            Text(stringResourceWithArgs(R.string.question_idea_votes_left, remaining))
                                        }
                                        // Remaining-time text is built from the question with the
                                        // current context, under the labelSmall style provided
                                        // above.
                                        Text(
                                            question.formatTimeRemaining(LocalContext.current),
                                            modifier = Modifier,
                                            color = MaterialTheme.colorScheme.onBackground
                                        )
                                    }
                                    // The weighted spacer takes all free width, pushing the stats
                                    // to the end edge of the row.
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Remembered per cell. WithTooltip gets no click handler of
                                    // its own; only a tap on Stats toggles the summary tooltip.
                                    val tooltipState = rememberTooltipState()
                                    WithTooltip(
                                        state = tooltipState,
                                        onClick = null,
                                        tooltipContent = { Text(question.formatStatsSummary(context)) }
                                    ) {
                                        Stats(
                                            orientation = StatsOrientation.Horizontal,
                                            items = question.buildStatsItems(),
                                            onClick = { tooltipState.toggle() }
                                        )
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.height(8.dp))

                            // The ideas section, with its divider and heading, is laid out only
                            // for a non-null, non-empty list. Otherwise the card goes straight to
                            // the button spacing.
                            if (!question.ideas.isNullOrEmpty()) {
                                Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                                    ProvideTextStyle(MaterialTheme.typography.labelSmall) {
                                        HorizontalDivider(
                                            modifier = Modifier
                                                .height(1.dp)
                                                .fillMaxWidth(),
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.24f)
                                        )
                                        Spacer(modifier = Modifier.height(16.dp))
                                        Text("Top contributions :")
                                        // aspectRatio(3f) makes the row one third as tall as it is
                                        // wide. Each idea box is square, so three ideas fill it;
                                        // for example, a 300dp row is 100dp tall and holds three
                                        // 100dp tiles, each inset by 4dp.
                                        Row(
                                            modifier = Modifier
                                                .padding(vertical = 8.dp)
                                                .fillMaxWidth()
                                                .aspectRatio(3f),
                                            horizontalArrangement = Arrangement.SpaceBetween
                                        ) {
                                            question.ideas!!.forEach { idea ->
                                                Box(
                                                    modifier = Modifier
                                                        .aspectRatio(1f)
                                                        .padding(4.dp)
                                                ) {
                                                    // The 8dp clip is applied to the poster itself,
                                                    // inside the 4dp inset of its square box.
                                                    IdeaPoster(
                                                        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                                                        idea = idea
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                            }

                            Spacer(modifier = Modifier.height(8.dp))
                            // The button repeats the card tap: both call onClickQuestion. Only the
                            // label differs, by terminated state.
                            Button(
                                onClick = { onClickQuestion(question) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp)
                                    .defaultMinSize(minHeight = DormerixButtonsDefaults.DefaultButtonSize),
                                colors = DormerixButtonsDefaults.buttonColors()
                            ) {
                                Text(buttonText)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header form of a question, sized entirely by the caller's modifier. Only the color scheme is
 * overridden, so labelSmall below comes from the caller's typography. A null question shows the
 * placeholder instead of any content.
 */
@Composable
fun QuestionHeaderCell(modifier: Modifier, question: QuestionModel?) {
    MaterialTheme(colorScheme = LightColorScheme) {
        Box(modifier = modifier) {
            if (question != null) {
                val localization = LocalContentLocalization.current
                val preferredLanguage by rememberUpdatedState(localization.preferredLanguage)
                // Declared inside the non-null branch, so this state is dropped when the question
                // becomes null and seeded again when one arrives. The effect below refreshes it on
                // question or language changes, as in QuestionCell.
                var name by remember { mutableStateOf(question.getDisplayName(localization)) }

                LaunchedEffect(question, preferredLanguage) {
                    name = question.getDisplayName(localization)
                }

                // Surface paints the surface color behind the poster, so a question without a
                // poster still gets a solid background.
                Surface(color = MaterialTheme.colorScheme.surface) {
                    // Same gradient technique as the card: imageSize starts at zero and is updated
                    // by onSizeChanged, and the top third keeps the 0.67 alpha.
                    question.posterUrl?.let { posterUrl ->
                        var imageSize by remember { mutableStateOf(IntSize.Zero) }
                        val gradient = Brush.verticalGradient(
                            colors = listOf(
                                Color.Black.copy(alpha = 0.67f),
                                Color.Black.copy(alpha = 0.95f)
                            ),
                            startY = imageSize.height / 3f,
                            endY = imageSize.height.toFloat()
                        )
                        Box(modifier = Modifier.matchParentSize()) {
                            UrlImage(
                                modifier = Modifier
                                    .matchParentSize()
                                    .onSizeChanged { imageSize = it },
                                image = posterUrl,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                blurHash = question.posterBlurhash
                            )
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(gradient)
                            )
                        }
                    }

                    // The weighted spacer at the end takes all leftover height, so the title and
                    // time stay at the top. SpaceBetween has no free space left to distribute.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.SpaceBetween
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .wrapContentHeight(Alignment.Top)
                                .fillMaxWidth()
                        ) {
                            // Starts at 20sp with a 6sp floor, so a long title in a small header
                            // can be drawn smaller than the card's fixed 20sp title.
                            AutoSizeTextString(
                                text = name,
                                minTextSize = 6.sp,
                                fontSize = 20.sp,
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Start
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .height(8.dp)
                                .fillMaxWidth()
                        )
                        ProvideTextStyle(MaterialTheme.typography.labelSmall) {
                            // Fixed 20dp height keeps the time row the same size whatever the
                            // formatted text is.
                            Text(
                                question.formatTimeRemaining(LocalContext.current),
                                modifier = Modifier
                                    .height(20.dp)
                                    .padding(horizontal = 16.dp),
                                color = MaterialTheme.colorScheme.onSurface
                            )
                        }
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        )
                    }
                }
            } else {
                // Fills the caller-sized box, so the placeholder takes the same footprint as the
                // loaded header.
                QuestionCellContentPlaceholder(modifier = Modifier.fillMaxSize())
            }
        }
    }
}
