/*
 * Function object that renders JoinTopicContent with a join callback taking a String and a
 * Boolean, plus a back callback. Both callbacks are remembered, so recompositions reuse the same
 * instances.
 */
package com.dormerix.app.ui.onboarding

import com.dormerix.app.ui.main.DismissNoOpCallback
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class JoinEntityScreenComposable : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) != 2 || !p1.skipping) {
            p1.startReplaceableGroup(-1003925639)
            var onJoin = p1.rememberedValue()
            if (onJoin === Composer.Empty) {
                // Created only when rememberedValue returns Composer.Empty, which happens on the
                // first composition of this group; the lambda ignores both of its arguments and
                // its body is empty.
                onJoin = { _: String, _: Boolean -> }
                p1.updateRememberedValue(onJoin)
            }
            onJoin as Function2<String, Boolean, Unit>
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(-1003924492)
            var onBack = p1.rememberedValue()
            if (onBack === Composer.Empty) {
                onBack = DismissNoOpCallback(5)
                p1.updateRememberedValue(onBack)
            }
            onBack as Function0<Unit>
            p1.endReplaceableGroup()
            JoinTopicContent(false, onJoin, onBack, p1, 432, 1)
        } else p1.skipToGroupEnd()
    }
}
