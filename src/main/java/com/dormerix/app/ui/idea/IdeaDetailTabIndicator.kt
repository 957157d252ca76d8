/*
 * Draws the primary tab-row indicator under the selected tab, with its width read from the given
 * Dp state on each recomposition, a fixed 2 dp height and the theme's primary color.
 */
package com.dormerix.app.ui.idea

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabIndicatorScope.tabIndicatorItem(
    selectedIndex: Int,
    tabIndicatorState: State<Dp>
) {
    // tabIndicatorOffset positions the indicator over the tab at selectedIndex within the
    // enclosing tab row.
    TabRowDefaults.PrimaryIndicator(
        modifier = Modifier.tabIndicatorOffset(selectedIndex),
        width = tabIndicatorState.value,
        height = 2.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
