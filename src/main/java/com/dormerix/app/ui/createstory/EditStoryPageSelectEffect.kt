/*
 * Publishes the pager's current page into selectedPage and reports it to onPageSelected. When
 * getOrNull yields no page, selectedPage becomes null and the callback is skipped.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.util.getOrNull

suspend fun EditStoryPageSelectEffect(
    pages: List<EditStoryPage>,
    pagerState: PagerState,
    selectedPage: MutableState<EditStoryPage?>,
    onPageSelected: (EditStoryPage) -> Unit
) {
    selectedPage.value = pages.getOrNull(pagerState.currentPage)

    selectedPage.value?.let(onPageSelected)
}
