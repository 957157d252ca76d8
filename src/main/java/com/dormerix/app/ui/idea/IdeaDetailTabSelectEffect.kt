/*
 * Reports the tab for the pager's current page, using that page as an index into
 * IdeaDetailTab.entries.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.pager.PagerState
import com.dormerix.app.ui.idea.model.IdeaDetailTab

private fun IdeaDetailTabSelectEffect(
    pagerState: PagerState,
    onTabChange: (IdeaDetailTab) -> Unit
) {
    onTabChange(IdeaDetailTab.entries[pagerState.currentPage])
}
