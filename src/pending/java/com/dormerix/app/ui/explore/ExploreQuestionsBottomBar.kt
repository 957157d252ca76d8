/*
 * Composable lambda that renders DormerixBottomBar and forwards onClick as its click handler. It
 * passes Modifier through d_2.f with 1.0f, and it is skipped when the masked change flags equal 2
 * and the composer is skipping.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.ui.shared.DormerixBottomBarKt
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier

private class ExploreQuestionsBottomBar(
    val onClick: Function0<Unit>
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            DormerixBottomBarKt.DormerixBottomBar(androidx.compose.foundation
                .layout.d_2.f(Modifier, 1.0f), null, null,
                onClick, composer, 6, 6)
        }
    }
}
