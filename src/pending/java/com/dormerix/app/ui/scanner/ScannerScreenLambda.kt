/*
 * Wraps CameraScreen as a composable function object with fixed callbacks built from
 * DefaultRendererProvider and QuestionCallbacks. These are remembered, so recomposition keeps the
 * same instances.
 */
package com.dormerix.app.ui.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dormerix.app.ui.question.DefaultRendererProvider
import com.dormerix.app.ui.question.QuestionCallbacks

class ScannerScreenLambda(
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke(
    ) {
        CameraScreen(
            onClickCancel = remember{ DefaultRendererProvider(22) },
            onClickJoinByCode = remember{ DefaultRendererProvider(23) },
            onDeeplinkScanned = remember{ QuestionCallbacks(18) }
        )
    }
}
