/*
 * Lists story progress inside a pull-to-refresh box. Each story's header and its question rows
 * form a single item of one LazyColumn. Refreshing, opening a story or question and showing
 * options are all left to the caller's callbacks.
 */
package com.dormerix.app.ui.profile

import android.widget.ImageView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.QuestionProgressModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryProgressModel
import com.dormerix.app.ui.loading.LoadingScreen

/**
 * The signed-in user's progress: per story, the paragraphs read, then a row per question with the
 * user's count of its total. A tap on a story opens it, a long press its options.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ProfileProgress(
    isLoading: Boolean,
    progress: List<StoryProgressModel>?,
    onRefresh: () -> Unit,
    onClickStory: (StoryModel, ImageView?) -> Unit,
    onClickQuestion: (QuestionModel) -> Unit,
    onClickOptions: (StoryModel) -> Unit,
) {
    PullToRefreshBox(isRefreshing = isLoading, onRefresh = onRefresh) {
        // The spinner shows only when there is no progress to display and a load is running. The
        // LazyColumn is still composed over it in the same box.
        if (progress.isNullOrEmpty() && isLoading) LoadingScreen(Modifier.fillMaxSize())
        LazyColumn(Modifier.fillMaxSize()) {
            // The count is taken from progress itself, so the !! below only runs for indices
            // inside a non-null list.
            items(progress?.size.intOrZero()) { index ->
                val item = progress!![index]
                // No ImageView is passed to onClickStory from here.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .combinedClickable(onLongClick = { onClickOptions(item.story) }, onClick = { onClickStory(item.story, null) })
                        .padding(16.dp)
                ) {
                    Text(item.title, style = MaterialTheme.typography.titleMedium)
                    // For example, 3 of 10 paragraphs read shows as 3/10.
                    Text("${item.readCount}/${item.parCount}", style = MaterialTheme.typography.labelSmall)
                }
                // The question rows belong to the same lazy item as their story, so they are
                // composed and scrolled together with it.
                item.questions.forEach { QuestionProgressRow(it, onClickQuestion) }
            }
        }
    }
}

/**
 * One question of a story's progress: its label and the user's count of its total.
 */
@Composable
fun QuestionProgressRow(model: QuestionProgressModel, onClick: (QuestionModel) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = model.question != null) { onClick(model.question!!) }
            .padding(horizontal = 24.dp, vertical = 8.dp)
    ) {
        Text(model.text, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        // Shows current over total, for example 2/5.
        Text("${model.current}/${model.total}", style = MaterialTheme.typography.labelSmall)
    }
}
