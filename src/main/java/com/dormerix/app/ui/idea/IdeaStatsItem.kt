/*
 * Adds one centered lazy-list item that summarizes an idea: a poster, an optional status label and
 * a row of counts. The poster shows its text while the expanded state is true and is blurred while
 * the voted state is true. Clicking the description flips the expanded state, which recomposes the
 * poster. When mark or karma is null, its element is left out, so the item shrinks without leaving
 * gaps.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.shared.InfoCount

fun LazyListScope.statsItem(
    idea: IdeaModel,
    expandedState: MutableState<Boolean>,
    votedState: MutableState<Boolean>,
    context: Context
) {
    item {
        Column(
            Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Leading 16 dp gap. The poster below is limited to 80% of the column width and
            // centered by the column's alignment.
            Spacer(Modifier.height(16.dp))
            // 스토리
            IdeaPoster(
                modifier = Modifier.fillMaxWidth(0.8f),
                idea = idea,
                showText = expandedState.value,
                blurred = votedState.value,
                onDescriptionClick = { expandedState.value = !expandedState.value }
            )
            Spacer(Modifier.height(16.dp))
            // 설명
            idea.mark?.let {
                IdeaStatusLabel(
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                    padding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                    ideaMark = it,
                    fontSize = 12.sp
                )
                Spacer(Modifier.height(16.dp))
            }
            // 카운트
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                // Karma is shown only when it is non-null, leaving SpaceEvenly to spread either
                // two or three counts across the row.
                idea.karma?.let {
                    InfoCount(
                        value = it,
                        label = context.getString(R.string.karma)
                    )
                }
                InfoCount(
                    value = idea.commentedCount,
                    label = context.getString(R.string.comment)
                )
                // The vote count is the sum of both sides: for example, 3 opposed and 5 supported
                // shows 8.
                InfoCount(
                    value = idea.opposedCount + idea.supportedCount,
                    label = context.getString(R.string.vote)
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
