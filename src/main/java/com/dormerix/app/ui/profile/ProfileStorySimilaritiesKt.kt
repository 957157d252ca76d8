/*
 * Renders a profile tab that compares another user's stories with one's own.
 * ProfileStorySimilarities wraps a LazyColumn in pull-to-refresh: a header first, then one
 * StorySimilarityCell per item. When the list is null or empty, it shows a loading or empty screen
 * behind that column. Each cell splits its width in two: on the left a story thumbnail, and on the
 * right a similarity ring, up to two vote bars and an explore button. The left half reports its
 * measured height into state, which becomes the minimum height of the right column. All click
 * callbacks pass straight through to the caller.
 */
@file:JvmName("ProfileStorySimilaritiesKt")

package com.dormerix.app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.extension.longOrZero
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StorySimilarityModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.CircularProgress
import com.dormerix.app.ui.shared.SimpleVotesDistribution
import com.dormerix.app.ui.shared.SmallButton
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.shared.stringResourceWithArgs
import com.dormerix.app.ui.story.StoryCell
import com.dormerix.app.ui.story.overlayGradient
import com.dormerix.app.ui.theme.SimilarityHighColor
import com.dormerix.app.ui.theme.SimilarityLowColor
import com.dormerix.app.ui.theme.SimilarityMediumColor
import com.dormerix.app.ui.theme.SimilarityVeryHighColor
import com.dormerix.app.ui.theme.SimilarityVeryLowColor
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults
import com.dormerix.app.ui.tuto.TutorialAnchor
import com.dormerix.app.util.getOrNull
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileStorySimilarities(
    user: UserModel,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    items: List<StorySimilarityModel>?,
    onClickStory: (StoryModel, UserModel) -> Unit,
    onClickStoryOptions: (StoryModel) -> Unit,
    onClickExploreStory: (StoryModel, StorySimilarityModel) -> Unit) {

    // The loading and empty screens are drawn inside the same refresh box as the list, before it,
    // so the list (then only its header) sits on top of them and the pull gesture still works when
    // there is nothing to show.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh) {

        // A null list counts as zero items, so null and empty take the same path.
        val itemsCount = items?.size.intOrZero()
        if(itemsCount == 0) {
            // While a refresh is running with no items, a spinner replaces the empty message, so
            // the empty artwork does not show during a first load.
            if(isRefreshing) {
                LoadingScreen(Modifier.fillMaxSize())
            } else {
                // matchParentSize fills the refresh box without adding to its measured size.
                EmptyScreen(Modifier.matchParentSize(), R.drawable.empty_profile_similarities, LocalContext.current.getString(R.string.empty_profile_similarities))
            }
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // The header is emitted unconditionally, so it also appears above the empty or loading
            // screen.
            item {
                Text(
                    text = stringResourceWithArgs(R.string.profile_similarities_header, *arrayOf(user.name.orEmpty())),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium)
            }

            // The item count comes from itemsCount, but each item is fetched again through
            // getOrNull, and no cell is drawn when that yields nothing.
            items(itemsCount) {
                items?.getOrNull(it)?.let {
                    StorySimilarityCell(
                        user = user,
                        match = it,
                        onClickStory = onClickStory,
                        onClickStoryOptions = onClickStoryOptions,
                        onClickExploreStory = onClickExploreStory)
                }
            }
        }
    }
}

@Composable
fun StorySimilarityCell(
    user: UserModel,
    match: StorySimilarityModel,
    onClickStory: (StoryModel, UserModel) -> Unit,
    onClickStoryOptions: (StoryModel) -> Unit,
    onClickExploreStory: (StoryModel, StorySimilarityModel) -> Unit) {

    val context = LocalContext.current

    // The cell needs a story; the non-null assertion throws if the model has none.
    val story = match.story!!
    val similarity = match.similarity
    // The background lies 10% of the way from surface to onSurface, giving a slight contrast
    // against the page in either theme.
    val backgroundColor = lerp(MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.onSurface, 0.1f)
    val density = LocalDensity.current
    // Height of the story side, used as the minimum height of the details column
    var cellHeight by remember { mutableStateOf(0.dp) }

    Surface(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = backgroundColor) {

        Box(modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()) {

            Box(modifier = Modifier
                .align(Alignment.TopStart)
                .onGloballyPositioned {
                    // Converts the measured pixel height to dp; for example, 900 px at density 3
                    // becomes 300.dp.
                    cellHeight = with(density) { it.size.height.toDp() }
                }
                .fillMaxWidth(0.5f)) {

                // The 0.6 width-to-height ratio is applied before the padding, so a 180.dp-wide
                // half is 300.dp tall, and the clipped story sits 8.dp inside that frame.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.6f)
                    .padding(8.dp)
                    .clip(RoundedCornerShape(12.dp))) {

                    StoryCell(
                        contentPadding = PaddingValues(vertical = 16.dp),
                        story = story,
                        onClickStory = { clickedStory, _ -> onClickStory(clickedStory, user) },
                        onClickUser = {},
                        onClickStoryOptions = onClickStoryOptions,
                        overlay = overlayGradient)
                }
            }

            // matchParentSize keeps this half from adding to the outer box's size, so the box's
            // height comes from the story side alone.
            Box(modifier = Modifier
                .align(Alignment.TopEnd)
                .fillMaxWidth(0.5f)
                .matchParentSize()) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = cellHeight)
                        .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally) {

                    val textStyle = MaterialTheme.typography.bodySmall

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally) {

                        // let is called on the possibly null value itself, so the block always
                        // runs, and the test inside hides the ring for null, zero or negative
                        // values.
                        similarity?.clusterSimilarity.let {
                            if(it != null && it > 0f) {
                                Text(
                                    text = stringResource(R.string.similarity_label),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = textStyle)

                                CircularProgress(
                                    modifier = Modifier
                                        .size(62.dp)
                                        .padding(bottom = 8.dp),
                                    progress = it,
                                    label = String.format(Locale.US, "%.1f%%", it * 100),
                                    labelSize = 24.sp,
                                    labelColor = MaterialTheme.colorScheme.onSurface,
                                    progressColor = when {
                                        // The thresholds are strict: 0.734 takes the high color,
                                        // exactly 0.8 also takes the high color, and 0.2 or less
                                        // takes the very low color.
                                        it > 0.8f -> SimilarityVeryHighColor
                                        it > 0.6f -> SimilarityHighColor
                                        it > 0.4f -> SimilarityMediumColor
                                        it > 0.2f -> SimilarityLowColor
                                        else -> SimilarityVeryLowColor
                                    }
                                )
                            }
                        }

                        // The common-ideas bar appears only when there are common clusters and at
                        // least one of sameCount or commonCount is positive; longOrZero treats
                        // nulls as zero. For example, 5 clusters with both counts at zero shows
                        // nothing.
                        if(similarity != null && similarity.commonClusterCount.longOrZero() > 0
                            && (similarity.sameCount.longOrZero() > 0 || similarity.commonCount.longOrZero() > 0)) {
                            Text(
                                text = stringResourceWithArgs(R.string.common_ideas, *arrayOf(user.name.orEmpty())),
                                modifier = Modifier.fillMaxWidth(),
                                style = textStyle)

                            SimpleVotesDistribution(
                                modifier = Modifier
                                    .height(4.dp)
                                    .fillMaxWidth(),
                                supportCount = similarity.sameCount,
                                opposedCount = similarity.commonCount,
                                total = similarity.commonClusterCount!!)

                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        // Same rule for the user's own ideas: a positive total and at least one
                        // positive support or opposed count.
                        if(similarity != null && similarity.theirIdeasCount.longOrZero() > 0
                            && (similarity.theirIdeasSupportCount.longOrZero() > 0 || similarity.theirIdeasOpposedCount.longOrZero() > 0)) {
                            Text(
                                text = stringResourceWithArgs(R.string.their_ideas, *arrayOf(user.name.orEmpty())),
                                modifier = Modifier.fillMaxWidth(),
                                style = textStyle)

                            SimpleVotesDistribution(
                                modifier = Modifier
                                    .height(4.dp)
                                    .fillMaxWidth(),
                                supportCount = similarity.theirIdeasSupportCount,
                                opposedCount = similarity.theirIdeasOpposedCount,
                                total = similarity.theirIdeasCount)

                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }

                    // Every cell uses the same anchor key, and only the story id passed as
                    // anchorKey tells the cells apart.
                    TutorialAnchor(
                        modifier = Modifier.fillMaxWidth(),
                        key = "com.dormerix.app.anchor_profile_explore_user",
                        offset = 8.dp,
                        anchorKey = story.id
                    ) {
                        SmallButton(
                            onClick = {
                                onClickExploreStory(story, match)
                            },
                            modifier = Modifier
                                .fillMaxWidth(),
                            colors = DormerixSmallButtonDefaults.colors(),
                            contentPadding = PaddingValues(8.dp, 12.dp)
                        ) {
                            // getString formats the name into the resource text; a null name
                            // becomes an empty string.
                            Text(context.getString(R.string.explore_user, user.name.orEmpty()))
                        }
                    }
                }
            }
        }
    }
}

@PreviewMain
@Composable
fun StoryMatchCellPreview() {

    val user = UserModel("preview", "Preview")

    StorySimilarityCell(
        user = user,
        match = null!!,
        onClickStory = { _, _ -> },
        onClickStoryOptions = { _ -> },
        onClickExploreStory = { _, _ ->
        })
}
