package com.dormerix.app.ui.misc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.R
import com.dormerix.app.ui.shared.DormerixTopBar
import com.dormerix.app.ui.shared.stringResource

/**
 * Each lambda is created once and reused on every recomposition. The keys are fixed and distinct
 * so Compose can tell the lambdas apart. tracked = false because none of them captures outside
 * state.
 */
object ComposableSingletonsPrivacyPolicyScreen {
    val `lambda-1` = composableLambdaInstance(
        key = -1356388266,
        tracked = false,
        block = @Composable { DormerixTopBar(title = stringResource(R.string.privacy_policy), background = MaterialTheme.colorScheme.background, contentColor = MaterialTheme.colorScheme.onBackground) },
    )

    /**
     * The RowScope receiver means this can only be passed to a Row-shaped slot. Its text is read
     * through LocalContext.getString rather than the shared stringResource helper.
     */
    val `lambda-2` = composableLambdaInstance(
        key = -373153530,
        tracked = false,
        block = @Composable fun RowScope.() { Text(text = LocalContext.current.getString(R.string.done), color = MaterialTheme.colorScheme.primary) },
    )

    val `lambda-3` = composableLambdaInstance(
        key = -174065857,
        tracked = false,
        block = @Composable fun RowScope.() { Text(text = stringResource(R.string.close)) },
    )

}
