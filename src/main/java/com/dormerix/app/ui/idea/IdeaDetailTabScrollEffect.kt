/*
 * Animates the pager to the given tab's page and skips the animation when that page is already
 * current; being suspend, it runs inside a coroutine.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.pager.PagerState
import com.dormerix.app.ui.idea.model.IdeaDetailTab

private suspend fun IdeaDetailTabScrollEffect(
    targetTab: IdeaDetailTab,
    pagerState: PagerState
) {
    val targetPage = IdeaDetailTab.entries.indexOf(targetTab)
    if (targetPage != pagerState.currentPage) {
        pagerState.animateScrollToPage(targetPage)
    }
}
