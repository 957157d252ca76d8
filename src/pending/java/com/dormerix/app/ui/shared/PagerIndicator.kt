/*
 * Shows a horizontally scrolling row of dots, one per page of a PagerState, with the current
 * page's dot black and the others gray. A LaunchedEffect keyed on the current page scrolls the row
 * so the current dot stays away from the row's edges. Each dot's size animates depending on
 * whether it is current or lies inside the visible window. Tapping a dot animates the pager to
 * that page, which changes currentPage and so restarts the effect.
 */
package com.dormerix.app.ui.shared

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.ui.MockLocalProviders
import kotlinx.coroutines.launch

/**
 * Diameter for dots that are not current and lie at or beyond the edges of the visible window.
 */
val InactiveDotSize = 6.dp

/**
 * Diameter for the current dot and for dots from the second visible one up to, but not including,
 * the last visible one.
 */
val ActiveDotSize = 10.dp

@Composable
fun PagerIndicator(modifier: Modifier, pagerState: PagerState) {
    // Owned here, and read both by the scroll effect and by each dot's size rule.
    val lazyListState = rememberLazyListState()

    // Keeps the dot of the current page inside the visible part of the row
    LaunchedEffect(pagerState.currentPage) {
        val currentPage = pagerState.currentPage
        // The count of laid-out dots, used below to place the current dot second from the right.
        val visibleItems = lazyListState.layoutInfo.visibleItemsInfo.size
        // Nothing to adjust while no item is laid out yet, such as a pager with zero pages.
        val lastVisibleIndex = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            ?: return@LaunchedEffect
        val firstVisibleIndex = lazyListState.firstVisibleItemIndex
        // Once the current page reaches the last visible dot, it is scrolled to second-to-last:
        // with 5 visible dots and page 9, the row scrolls to 9 - 5 + 2 = 6, showing dots 6 to 10.
        if (currentPage > (lastVisibleIndex - 1)) {
            lazyListState.scrollToItem(currentPage - visibleItems + 2)
        } else if (currentPage <= firstVisibleIndex + 1) {
            lazyListState.scrollToItem(maxOf(0, currentPage - 1))
        }
    }

    // Scope tied to this composition, which click handlers use to run the suspending pager scroll.
    val scope = rememberCoroutineScope()

    LazyRow(
        modifier = modifier.fillMaxWidth(1F),
        state = lazyListState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(pagerState.pageCount) { page ->
            val backgroundColor = if (pagerState.currentPage == page) Color.Black else Color.Gray
            item {
                val currentPage = pagerState.currentPage

                // derivedStateOf limits invalidation to changes of the first visible index rather
                // than to every layout update.
                val visibleItem by remember {
                    derivedStateOf {
                        lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
                    }
                }

                val lastVisibleIndex =
                    lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index.intOrZero()

                // && binds before ||, so with dots 4 to 8 visible, pages 5, 6 and 7 are large, 4
                // and 8 are small, and the current page is large wherever it is.
                val pointSize =
                    if (page == currentPage || visibleItem + 1 <= page && page < lastVisibleIndex) {
                        ActiveDotSize
                    } else {
                        InactiveDotSize
                    }
                val pointSizeAnimation by animateDpAsState(
                    targetValue = pointSize, label = "pageIndicatorPointSizeAnimation"
                )
                // Padding comes before background, clickable and size, so both the color and the
                // tap area cover only the dot.
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .background(color = backgroundColor, shape = CircleShape)
                        .clickable {
                            // animateScrollToPage suspends, so it runs in the remembered scope.
                            scope.launch {
                                pagerState.animateScrollToPage(page)
                            }
                        }
                        .size(pointSizeAnimation)
                )
            }
        }
    }
}

@Preview
@Composable
private fun PagerIndicatorPreview() {
    MockLocalProviders {
        PagerIndicator(modifier = Modifier, pagerState = null!!)
    }
}
