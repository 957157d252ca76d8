/*
 * Renders one pager page, choosing its content by the runtime type of items[page]: an idea card,
 * an add button, an empty-state tile, previous/next page controls, or only an error log for any
 * other type. For an idea, a remembered pixel offset slides the card horizontally whenever the
 * vote reorder list holds an entry for that idea. The slide runs from the idea's old position to
 * its new one, measured relative to this page and scaled by listState as the width of one page.
 * The callbacks and voting state are passed straight through to the child composables.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.animation.core.animate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.VoteReorderAnimation
import com.dormerix.app.ui.question.Voting
import com.dormerix.app.ui.question.model.AddIdeaItem
import com.dormerix.app.ui.question.model.EmptyItem
import com.dormerix.app.ui.question.model.NextPageItem
import com.dormerix.app.ui.question.model.PrevPageItem
import com.dormerix.app.ui.tuto.TutorialAnchor
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
private fun PagerScope.PagerItemContent(
    page: Int,
    items: List<Any>,
    votes: State<List<VoteReorderAnimation>?>,
    density: Density,
    color: Color,
    onAddClick: () -> Unit,
    onPrevClick: () -> Unit,
    onNextClick: () -> Unit,
    listState: State<Dp>,
    selectedIdea: IdeaModel?,
    user: UserModel?,
    votingState: State<Voting?>,
    onVoteChange: (Voting) -> Unit,
    onIdeaChange: (IdeaModel, Int) -> Unit,
    onDelete: (IdeaModel) -> Unit,
    context: Context
) {
    val item = items[page]
    // Horizontal offset in pixels, where 0 is the resting place. It is remembered so it keeps its
    // value across recompositions of this page.
    val x = remember { mutableFloatStateOf(0f) }
    // Keyed on the vote list, so every new list restarts the effect and cancels any slide still
    // running from the previous list.
    LaunchedEffect(votes.value) {
        // Only the first entry whose ideaId equals this item's id is used.
        val vote = votes.value?.firstOrNull { it.ideaId == (item as? IdeaModel)?.id }
        if (vote != null) {
            // The offset is relative to this page: with listState at 100dp and density 2 a step is
            // 200px, so fromPosition 5 on page 3 starts 400px right, and toPosition 3 ends at 0px,
            // at rest.
            val prevPx = with(density) { listState.value.toPx() } * (vote.fromPosition - page)
            val targetPx = with(density) { listState.value.toPx() } * (vote.toPosition - page)
            launch {
                // Each animation frame writes x, and reading x in the offset modifier below makes
                // the card recompose and move.
                animate(prevPx, targetPx) { value, velocity -> x.value = value }
            }
        } else {
            // With no matching entry the offset is reset, so an offset left by an earlier slide
            // does not stay.
            x.value = 0f
        }
    }
    when (item) {
        is IdeaModel -> {
            Box(
                modifier = Modifier
                    .layoutId("idea_id_${item.id}")
                    .fillMaxWidth(1f)
                    .offset(x = with(density) { x.value.toDp() }),
                contentAlignment = Alignment.Center
            ) {
                TutorialAnchor(
                    Modifier,
                    id = "com.dormerix.app.anchor_centered_idea",
                    elevation = IdeaListPageIndicatorSize,
                    ideaId = selectedIdea?.id,
                    highlight = item.id == selectedIdea?.id
                ) {
                    ItemListIdeaPage(
                        idea = item,
                        user = user,
                        voting = votingState.value?.takeIf { it.ideaId == item.id },
                        isEditing = false,
                        onVote = onVoteChange,
                        onChange = { onIdeaChange(item, it) },
                        onDelete = onDelete
                    )
                }
            }
        }
        is AddIdeaItem -> {
            IdeaListAddIdea(color, onAddClick)
        }
        is EmptyItem -> {
            // A padded, rounded, square tile showing the empty-state text centred.
            Box(
                modifier = Modifier
                    .layoutId(2131362101)
                    .padding(4.dp)
                    .fillMaxWidth(1f)
                    .clip(RoundedCornerShape(IdeaListPageIndicatorSize))
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = context.getString(item.textRes),
                    color = color,
                    textAlign = TextAlign.Center
                )
            }
        }
        is PrevPageItem -> {
            IdeaListPrevPage(color, onPrevClick)
        }
        is NextPageItem -> {
            IdeaListNextPage(color, onNextClick)
        }
        else -> {
            // Any other item type draws nothing on this page.
            Timber.e("Fail to render ideas list item")
        }
    }
}
