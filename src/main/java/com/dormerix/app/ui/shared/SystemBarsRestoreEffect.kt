/*
 * When disposed, sets the activity window's bar icon appearance, bar behavior and bar colors from
 * the given states. If there is no activity or no window, nothing changes.
 */
package com.dormerix.app.ui.shared

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsControllerCompat

internal class SystemBarsRestoreEffect(
    private val activity: Activity?,
    private val view: View,
    private val lightStatusBars: MutableState<Boolean>,
    private val lightNavigationBars: MutableState<Boolean>,
    private val systemBarsBehavior: MutableIntState,
    private val statusBarColor: MutableIntState,
    private val navigationBarColor: MutableIntState
) : DisposableEffectResult {
    /**
     * Each state's value is read at disposal time rather than at construction, so whatever the
     * states hold at that moment is what gets applied.
     */
    override fun dispose() {
        activity?.window?.let { window ->
            val insetsController = WindowInsetsControllerCompat(window, view)
            // Restore previous status bar icon colors
            insetsController.isAppearanceLightStatusBars = lightStatusBars.value
            insetsController.isAppearanceLightNavigationBars = lightNavigationBars.value
            insetsController.systemBarsBehavior = systemBarsBehavior.intValue
            // Colors are written straight onto the window as packed ARGB ints.
            window.statusBarColor = statusBarColor.intValue
            window.navigationBarColor = navigationBarColor.intValue
        }
    }
}
