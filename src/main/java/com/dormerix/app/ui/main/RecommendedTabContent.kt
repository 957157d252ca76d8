/*
 * Draws the Recommended tab icon, choosing the active or inactive drawable by whether Recommended
 * is selected; reading selectedTab.value redraws it on tab change.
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
private fun RecommendedTabContent(context: Context, selectedTab: MutableState<HomeTab>) {
    // When selected, it is tinted primary; otherwise it uses onBackground at half opacity,
    // matching the Explore icon. The label comes from a string resource either way.
    Icon(
        painter = painterResource(if (selectedTab.value == HomeTab.Recommended) R.drawable.ic_recommended_active else R.drawable.ic_recommended_inactive),
        contentDescription = context.getString(R.string.recommended),
        tint = if (selectedTab.value == HomeTab.Recommended)
            MaterialTheme.colorScheme.primary
        else
            MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
    )
}
