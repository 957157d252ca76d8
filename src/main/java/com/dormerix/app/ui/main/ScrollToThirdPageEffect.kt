/*
 * Suspends while animating the pager to page index 2, the third.
 */
package com.dormerix.app.ui.main

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToThirdPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(2)
}
