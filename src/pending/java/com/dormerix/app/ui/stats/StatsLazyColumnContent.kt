/*
 * Builds the content of a lazy list from values fixed at construction. When invoked with a
 * LazyListScope, it adds two items in order: a header from data and tab, then a details section.
 * The details section gets the expanded flag, the possibly null entry, tab, period and both
 * selection callbacks.
 */
package com.dormerix.app.ui.stats

import androidx.compose.foundation.lazy.LazyListScope
import com.dormerix.app.model.EntityDataByDate
import com.dormerix.app.model.GameStatsEntryModel

class StatsLazyColumnContent(
    private val data: EntityDataByDate,
    private val tab: GameStatsTab,
    private val expanded: Boolean,
    private val entry: GameStatsEntryModel?,
    private val since: GameStatsSince,
    private val onTabSelect: (GameStatsTab) -> Unit,
    private val onSinceSelect: (GameStatsSince) -> Unit
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            InternalEntityStatsScreenHeader(
                data = this@StatsLazyColumnContent.data,
                tab = this@StatsLazyColumnContent.tab
            )
        }
        // Both callbacks are passed through unchanged, so tab and period choices go to whoever
        // built this object.
        scope.item {
            InternalEntityStatsScreenDetails(
                expanded = this@StatsLazyColumnContent.expanded,
                entry = this@StatsLazyColumnContent.entry,
                tab = this@StatsLazyColumnContent.tab,
                since = this@StatsLazyColumnContent.since,
                onTabSelect = this@StatsLazyColumnContent.onTabSelect,
                onSinceSelect = this@StatsLazyColumnContent.onSinceSelect
            )
        }
    }
}
