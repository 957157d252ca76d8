/*
 * Keeps one reusable top-bar lambda whose title is a fixed French literal, not a string resource,
 * on background colours.
 */
package com.dormerix.app.ui.misc

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.dormerix.app.ui.shared.DormerixTopBar

object ComposableSingletonsRulebookScreen {
    val `lambda-1`: @Composable () -> Unit = { DormerixTopBar(title = "Manuel d'utilisation", background = MaterialTheme.colorScheme.background, contentColor = MaterialTheme.colorScheme.onBackground) }

}
