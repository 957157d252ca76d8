/*
 * Lays out one screen of an idea list from top to bottom: a title strip, a horizontal pager of
 * ideas, a description box for the selected idea, and a stats row. The stats row fades in and out
 * as bottomVisibility changes. Plain constructor values are fixed for each instance, while the
 * MutableState widths are read during composition, so changing them resizes the pager and stats
 * without a new instance. The stats row is built only for a selected idea that is not private and
 * whose author is not private. Each of its three buttons gets its own IdeaStatLambda, told apart
 * by an index from 0 to 2.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.VoteModel
import com.dormerix.app.util.toDecimalString
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Holds every input as a private val, and invoke() only reads them. The only state it creates
 * itself is the two remembered badge strings in the stats row.
 */
internal class ItemsListLambda(
    private val pagerState: PagerState,
    private val items: List<IdeaModel>?,
    private val bottomVisibility: MutableState<Boolean>,
    private val title: String?,
    private val contentWidth: MutableState<Dp>,
    private val listWidth: MutableState<Dp>,
    private val listState: State<*>,
    private val density: Density,
    private val color: Color,
    private val onAddClick: Function0<Unit>,
    private val onPrevClick: Function0<Unit>,
    private val onNextClick: Function0<Unit>,
    private val selectedIdea: IdeaModel?,
    private val user: UserModel?,
    private val votingState: State<*>,
    private val onVoteChange: Function1<VoteModel, Unit>,
    private val onIdeaChange: Function2<IdeaModel, Boolean, Unit>,
    private val onDelete: Function1<IdeaModel, Unit>,
    private val context: Context,
    private val statsWidth: MutableState<Dp>,
    private val votes: VoteModel?,
    private val analytics: AnalyticsManager
) {

    /**
     * As an operator, invoke lets an instance be called like a function from inside a composition,
     * and it emits the whole layout.
     */
    @Composable
    operator fun invoke() {
        // Children are aligned to the end edge, so the stats column, which is only statsWidth
        // wide, sits against that edge rather than centred.
        Column(
            modifier = Modifier.fillMaxSize(1.0f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // The transition follows bottomVisibility.value, so alphaAnim animates toward 1 when
            // it is true and toward 0 when it is false. Only the stats column uses this alpha.
            val transition = updateTransition(bottomVisibility.value, label = "bottomVisibility")
            val alphaAnim by transition.animateFloat(
                transitionSpec = `IdeaListKt$ItemsList$3$4$1$alphaAnim$2`.INSTANCE
            ) { visible -> if (visible) 1.0f else 0.0f }

            // PagerSnapDistance.atMost(1) limits any fling to at most one page from the current
            // one. The spring with stiffness 400 settles onto that page.
            val flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(1),
                decayAnimationSpec = rememberSplineBasedDecay(),
                snapAnimationSpec = spring(stiffness = 400.0f)
            )

            // This box keeps its fixed TitleHeight even when title is null, so the pager below
            // does not move up when there is no title.
            Box(
                modifier = Modifier.height(TitleHeight).fillMaxWidth(1.0f),
                contentAlignment = Alignment.BottomStart
            ) {
                if (title != null) {
                    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                        Text(
                            text = title,
                            modifier = Modifier.align(Alignment.CenterStart).alpha(0.6f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

            // The pager's height is set from contentWidth, and listWidth is applied as padding on
            // both sides, which leaves room for neighbouring pages at the edges. Page keys come
            // from IdeaItemLambda built over items.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(1.0f).height(contentWidth.value),
                contentPadding = PaddingValues(horizontal = listWidth.value),
                flingBehavior = flingBehavior,
                key = IdeaItemLambda(items, 0),
                pageContent = `IdeaListKt$ItemsList$3$4$1$3`(
                    items, listState, density, color, onAddClick, onPrevClick, onNextClick, contentWidth,
                    selectedIdea, user, votingState, onVoteChange, onIdeaChange, onDelete, context
                )
            )

            // This box always reserves DescriptionHeight, so the stats row stays in the same place
            // whether or not a description is shown.
            Box(
                modifier = Modifier.height(DescriptionHeight).padding(2.dp).fillMaxWidth(1.0f),
                contentAlignment = Alignment.CenterEnd
            ) {
                if (selectedIdea != null) {
                    val description = selectedIdea.description
                    // Both a null and an empty description skip the text and leave the reserved
                    // space blank.
                    if (!description.isNullOrEmpty()) {
                        IdeaDescription(
                            modifier = Modifier.fillMaxHeight(1.0f).clip(RoundedCornerShape(2.dp)),
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            text = selectedIdea.description,
                            fontSize = 12.sp
                        )
                    }
                }
            }

            // The column keeps statsWidth and StatsHeight at every alpha, so fading it out does
            // not change the layout around it.
            Column(
                modifier = Modifier.width(statsWidth.value).alpha(alphaAnim).height(StatsHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (selectedIdea != null) {
                    // Stats are not shown for private ideas or ideas of private authors
                    if (!selectedIdea.isPrivate) {
                        val author = selectedIdea.author
                        // An idea with no author counts as public here, so only an author marked
                        // private hides the stats.
                        if (author == null || !author.isPrivate) {
                            // The whole row gets a pointer handler built from onIdeaChange and the
                            // selected idea, on top of the per-button actions below.
                            Row(
                                modifier = Modifier
                                    .width(statsWidth.value)
                                    .padding(start = 8.dp, end = 8.dp)
                                    .pointerInput(
                                        Unit,
                                        `IdeaListKt$ItemsList$3$4$1$5$1$1$1`(onIdeaChange, selectedIdea)
                                    )
                                    .background(color.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                                    .height(42.dp),
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The badge starts as null, so no badge is shown until the effect
                                // below sets one. It is remembered, so recomposition keeps its
                                // value.
                                val ratingBadge = remember { mutableStateOf<String?>(null) }
                                // The effect restarts each time votes changes, cancelling the
                                // previous run. Its block is given votes and ratingBadge to fill
                                // the badge in.
                                LaunchedEffect(
                                    votes,
                                    block = `IdeaListKt$ItemsList$3$4$1$5$1$2$1$1`(votes, ratingBadge, null)
                                )
                                val rating = selectedIdea.rating
                                // A missing rating shows as an empty string rather than a number.
                                // A present one is formatted with one decimal place requested.
                                val ratingText = if (rating != null) rating.toDecimalString(1) else ""
                                IdeaStatButton(
                                    2131231082, ratingText, ratingBadge.value, color,
                                    IdeaStatLambda(analytics, onIdeaChange, selectedIdea, 0)
                                )

                                // The comment count button is passed null for its badge, so it
                                // never shows one; it uses index 1.
                                IdeaStatButton(
                                    2131231080, selectedIdea.commentCount.toString(), null, color,
                                    IdeaStatLambda(analytics, onIdeaChange, selectedIdea, 1)
                                )

                                // The vote badge has its own state and effect, separate from the
                                // rating badge, so the two can change independently when votes
                                // changes.
                                val votesBadge = remember { mutableStateOf<String?>(null) }
                                LaunchedEffect(
                                    votes,
                                    block = `IdeaListKt$ItemsList$3$4$1$5$1$2$4$1`(votes, votesBadge, null)
                                )
                                // The shown total is the sum of all entries in voteCounts. For
                                // example, counts of 3, 5 and 2 display as "10".
                                val totalVotes = selectedIdea.voteCounts.sum().toString()
                                // The third button uses index 2, which is how its IdeaStatLambda
                                // differs from the rating (0) and comment (1) buttons.
                                IdeaStatButton(
                                    2131231092, totalVotes, votesBadge.value, color,
                                    IdeaStatLambda(analytics, onIdeaChange, selectedIdea, 2)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
