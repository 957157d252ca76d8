/*
 * Emits one Tab for each IdeaPosterTab entry, using the entry's position as the tab index. The
 * order of the entries must therefore match the indexes 0..2 that TabLabelContent and
 * CreateIdeaPosterBody switch on. A tab counts as selected when the shared index equals its
 * position. Its label is a TabLabelContent for that index, and its click action is a
 * CreationTrackingAction made from analyticsManager, the index, 0 and pagerState.
 */
package com.dormerix.app.ui.createidea

import android.content.Context
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.ui.createidea.model.IdeaPosterTab

internal class TabRowContent(
    private val analyticsManager: AnalyticsManager,
    private val pagerState: MutableIntState,
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        IdeaPosterTab.entries.forEachIndexed { index, _ ->
            Tab(
                selected = pagerState.intValue == index,
                onClick = remember(index, analyticsManager) {
                    // The remember keys are only index and analyticsManager, so the action is
                    // rebuilt when either of those changes and kept otherwise.
                    CreationTrackingAction(
                        analyticsManager,
                        index,
                        0,
                        pagerState
                    )
                },
                text = {
                    TabLabelContent(
                        tabIndex = index,
                        context = context,
                        pagerState = pagerState
                    ).invoke()
                }
            )
        }
    }
}
