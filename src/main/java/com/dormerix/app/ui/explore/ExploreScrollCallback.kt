package com.dormerix.app.ui.explore

import com.dormerix.app.repository.model.ExploreFilter

/**
 * Forwards filter changes and pager positions to [viewModel]; [kind] selects which.
 */
class ExploreScrollCallback(@JvmField val viewModel: ExploreViewModel, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 takes a filter; any other kind takes an Int page index, and a kind above 1 is
        // treated as a scroll to that page.
        when (kind) {
            0 -> viewModel.onFilterChanged(p1 as ExploreFilter)
            1 -> viewModel.onPageCentered(p1 as Int)
            else -> viewModel.onScrolledToPage(p1 as Int)
        }
    }
}
