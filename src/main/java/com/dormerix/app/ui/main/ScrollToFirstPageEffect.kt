/*
 * Suspends while animating the pager to page index 0, the first.
 */
package com.dormerix.app.ui.main

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
