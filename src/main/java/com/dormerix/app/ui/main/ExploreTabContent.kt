/*
 * Draws the Explore tab icon, switching drawable and tint on whether Explore is the selected tab;
 * reading selectedTab.value makes it redraw when the tab changes.
 */
package com.dormerix.app.ui.main

import android.content.Context
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R
import com.dormerix.app.ui.main.model.HomeTab

@Composable
private fun ExploreTabContent(context: Context, selectedTab: MutableState<HomeTab>) {
    Icon(
        painter = painterResource(if (selectedTab.value == HomeTab.Explore) R.drawable.ic_explore_active else R.drawable.ic_explore_inactive),
        contentDescription = context.getString(R.string.explore),
        tint = if (selectedTab.value == HomeTab.Explore)
            MaterialTheme.colorScheme.primary
        else
            MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
    )
}
