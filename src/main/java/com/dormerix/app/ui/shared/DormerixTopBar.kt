/*
 * Wraps the Material 3 TopAppBar at full width and the fixed TopBarHeight. One contentColor is
 * applied to the title, which topbarTitle renders, and to the navigation and action icons.
 * background becomes the container colour.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.theme.TopBarHeight
import com.dormerix.app.ui.theme.topbarTitle

@OptIn(ExperimentalMaterial3Api::class)
@JvmName("DormerixTopBar")
@Composable
fun DormerixTopBar(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    background: Color,
    contentColor: Color,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // windowInsets is passed through unchanged, so callers can replace the default system-bar
    // padding, for example with zero insets.
    TopAppBar(
        title = { topbarTitle(text = title, color = contentColor) },
        modifier = modifier
              .fillMaxWidth()
              .height(TopBarHeight),
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = background,
            navigationIconContentColor = contentColor,
            titleContentColor = contentColor,
            actionIconContentColor = contentColor,
        )
    )
}
