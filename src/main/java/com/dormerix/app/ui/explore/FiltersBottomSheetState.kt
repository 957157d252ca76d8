package com.dormerix.app.ui.explore

import com.dormerix.app.repository.model.ExploreFilter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The explore filters sheet shows while filter holds a filter; null closes it.
 */
class FiltersBottomSheetState(initialFilter: ExploreFilter?) {
    /**
     * Starts at initialFilter, so a non-null value shows the sheet on first composition.
     */
    val filter = MutableStateFlow(initialFilter)
}
