/*
 * Draws the underline under the selected tab of a secondary tab row, at the index held in the
 * shared MutableIntState. It is an extension on TabIndicatorScope, so the tab row's indicator slot
 * calls it with with(...) { invoke() }.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
internal class SecondaryTabIndicatorContent(
    private val pagerState: MutableIntState
) {

    @Composable
    fun TabIndicatorScope.invoke() {
        // Reading pagerState.intValue here makes the indicator recompose and move each time the
        // shared tab index changes.
        val modifier = Modifier.tabIndicatorOffset(
            pagerState.intValue
        )

        TabRowDefaults.SecondaryIndicator(
            modifier = modifier,
            height = 4.dp,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
