package com.dormerix.app.ui.idea

import androidx.compose.runtime.Composable
import z.d_2
import z.o1_2
import z.x1_2

/**
 * The transition argument is ignored, so every state gets the same spec.
 */
internal object IdeaListAlphaSpec {
    // 100 ms animation with default delay and easing
    @Composable
    operator fun invoke(transition: o1_2<Boolean>): x1_2<Float> = d_2.l(100, 0, null, 6)
}
