/*
 * Shows a story as a horizontal pager of pages behind a moderation gate and reports reading
 * progress to the view model. The class is itself a composable function. Invoking it shows the
 * moderated wrapper: unblocking reloads the story, and quitting pops the back stack. Each page
 * picks its layout from its page type. Taps on users, options, questions and images go to the
 * options sheet, navigation or the item handler. An effect keyed on the current page marks pages
 * and the story as read, and bouncing arrows at either edge hint at further pages, mirrored for
 * right-to-left layouts.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryPageModel
import com.dormerix.app.model.StoryPageType
import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import com.dormerix.app.ui.dialog.showModeratedContentWithQuit
import com.dormerix.app.ui.shared.BouncingDirection
import com.dormerix.app.ui.shared.BouncingIcon
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import com.dormerix.app.model.ImageViewerItem
import com.dormerix.app.model.UserModel
import androidx.navigation.NavController

/**
 * Story and pages are read through State.value during composition, so a new value in either
 * recomposes the content.
 */
internal class StoryScreenContent(
    private val viewModel: StoryViewModel,
    private val storyId: String,
    private val storyTag: String,
    private val navController: NavController,
    private val storyState: State<StoryModel?>,
    private val pagerState: PagerState,
    private val pagesState: State<List<StoryPageModel>?>,
    private val onClickUser: (UserModel) -> Unit,
    private val optionsBottomSheetState: OptionsBottomSheetState,
    private val openItemHandler: OpenItemHandler,
    private val contentState: PaddingValues,
) : @Composable () -> Unit {

    /**
     * Requires storyState to hold a story when composed, because the non-null assertion throws on
     * null. The unblock callback reloads the same storyId with null as the second argument.
     */
    @Composable
    override fun invoke() = showModeratedContentWithQuit(
        modifier = Modifier.fillMaxSize(),
        content = storyState.value!!,
        onContentUnblocked = { viewModel.load(storyId, null) },
        onClickQuit = { navController.popBackStack() },
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Restarts whenever the current page changes, cancelling any run still pending for the
            // previous page. The calls run in a fixed order: mark the page read, then mark the
            // story read if this is the last page, then report the page as centered.
            LaunchedEffect(pagerState.currentPage) {
                viewModel.pageRead(pagerState.currentPage)

                // With 5 pages the last index is 4, so only landing on page 4 marks the story
                // read. If the pages are null, the let yields null, which is not equal to true, so
                // nothing is marked.
                if (pagesState.value?.let { pagerState.currentPage == it.lastIndex } == true) {
                    viewModel.storyRead()
                }

                viewModel.onPageCentered(pagerState.currentPage)
            }

            HorizontalPager(
                state = pagerState,
            ) { page ->
                val count = pagesState.value?.size.intOrZero()
                val lastPage = page >= count - 1
                val currentPage = pagerState.currentPage == page

                // Throws if the pages are null while the pager asks for a page. The get also
                // throws if the page index reaches past the list, so the pager's page count must
                // match the list size.
                val storyPage = pagesState.value?.get(page) ?: throw IllegalStateException()
                val paragraphs = storyPage.paragraphs

                // The three single-item layouts read only paragraphs[0], so those page types need
                // at least one paragraph. The default layout gets the whole page and the content
                // padding.
                when (storyPage.type) {
                    StoryPageType.SingleQuestion -> SingleQuestionPage(
                        paragraph = paragraphs[0],
                        onClickUser = onClickUser,
                        onClickOptions = { optionsBottomSheetState.show(it) },
                        onClickQuestion = { ContentIdMapper(navController, 1)(it) },
                        onClickStartSide = viewModel::onClickStartSide,
                        onClickEndSide = viewModel::onClickEndSide,
                    )
                    StoryPageType.SingleImage -> SingleImagePage(
                        paragraph = paragraphs[0],
                        onClickImage = { it.image?.let { url -> openItemHandler.enqueueItem(ImageViewerItem(url)) } },
                        onClickStartSide = viewModel::onClickStartSide,
                        onClickEndSide = viewModel::onClickEndSide,
                    )
                    StoryPageType.SingleVideo -> SingleVideoPage(
                        paragraph = paragraphs[0],
                        onClickStartSide = viewModel::onClickStartSide,
                        onClickEndSide = viewModel::onClickEndSide,
                    )
                    StoryPageType.Default -> DefaultPage(
                        contentState = contentState,
                        page = storyPage,
                        onClickUser = onClickUser,
                        onClickOptions = { optionsBottomSheetState.show(it) },
                        onClickQuestion = { ContentIdMapper(navController, 1)(it) },
                        onClickImage = { it.image?.let { url -> openItemHandler.enqueueItem(ImageViewerItem(url)) } },
                        onClickStartSide = viewModel::onClickStartSide,
                        onClickEndSide = viewModel::onClickEndSide,
                    )
                }
            }

            // Arrows hinting that there are pages to swipe to on either side
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The layout direction decides which arrow drawable faces outward at each edge.
                val direction = LocalLayoutDirection.current
                // The start-edge arrow appears on every page after the first. It uses the left
                // icon in left-to-right layouts and the right icon in right-to-left ones, because
                // CenterStart then sits on the right edge.
                if (pagerState.currentPage > 0) {
                    BouncingIcon(
                        modifier = Modifier
                            .padding(16.dp)
                            .size(24.dp)
                            .align(Alignment.CenterStart),
                        painter = when (direction) {
                            LayoutDirection.Ltr -> painterResource(R.drawable.icon_nav_left)
                            LayoutDirection.Rtl -> painterResource(R.drawable.icon_nav_right)
                        },
                        4f,
                        direction = BouncingDirection.End,
                        tint = MaterialTheme.colorScheme.onBackground,
                    )
                }

                // The end-edge arrow appears only when a later page exists. With 3 pages, page 1
                // shows both arrows and page 2 shows only the start arrow.
                if (pagerState.pageCount > 1 && pagerState.currentPage < pagerState.pageCount - 1) {
                    BouncingIcon(
                        modifier = Modifier
                            .padding(16.dp)
                            .size(24.dp)
                            .align(Alignment.CenterEnd),
                        painter = when (direction) {
                            LayoutDirection.Ltr -> painterResource(R.drawable.icon_nav_right)
                            LayoutDirection.Rtl -> painterResource(R.drawable.icon_nav_left)
                        },
                        4f,
                        direction = BouncingDirection.Start,
                        tint = MaterialTheme.colorScheme.onBackground,
                    )
                }
            }
        }
    }
}
