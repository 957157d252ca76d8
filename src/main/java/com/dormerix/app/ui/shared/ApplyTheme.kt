/*
 * Requests the given status bar colour from the current theme manager once, on entering
 * composition.
 */
package com.dormerix.app.ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.LocalTheme

@JvmName("ApplyTheme")
@Composable
fun ApplyTheme(
	statusBarColor : Color,
) {
	val themeManager = LocalTheme.current
	// Keyed on Unit, so later colours aren't reapplied.
	LaunchedEffect(Unit) {
		themeManager.requestStatusBar(statusBarColor)
	}
}
