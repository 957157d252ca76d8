package com.dormerix.app.ui.misc

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dormerix.app.ui.shared.DormerixTopBar

object ComposableSingletonsRulebookScreen {
    /**
     * The title is a literal French string, not a resource, so it does not follow the device
     * locale.
     */
    val `lambda-1` = composableLambdaInstance(
        key = 1368225142,
        tracked = false,
        block = @Composable { DormerixTopBar(title = "Manuel d'utilisation", background = MaterialTheme.colorScheme.background, contentColor = MaterialTheme.colorScheme.onBackground) },
    )

}
