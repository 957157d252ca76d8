/*
 * Holds three fixed composable lambdas for the privacy policy screen: a top bar titled with the
 * policy string on the theme's background colours, and two row-scoped text labels for done and
 * close.
 */
package com.dormerix.app.ui.misc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.R
import com.dormerix.app.ui.shared.DormerixTopBar
import com.dormerix.app.ui.shared.stringResource

/**
 * Each lambda is created once and reused on every recomposition; none of them captures outside
 * state.
 */
object ComposableSingletonsPrivacyPolicyScreen {
    val `lambda-1`: @Composable () -> Unit = { DormerixTopBar(title = stringResource(R.string.privacy_policy), background = MaterialTheme.colorScheme.background, contentColor = MaterialTheme.colorScheme.onBackground) }

    /**
     * Reads the label through LocalContext.current.getString instead of the shared stringResource
     * helper, and tints it with the primary colour.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = { Text(text = LocalContext.current.getString(R.string.done), color = MaterialTheme.colorScheme.primary) }

    /**
     * No colour is passed, so Text takes its default colour from its surroundings.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.close)) }

}
