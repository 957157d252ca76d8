/*
 * Suspends while animating the pager to page index 1, the second.
 */
package com.dormerix.app.ui.main

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
