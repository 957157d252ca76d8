package com.dormerix.app.ui.explore

import com.dormerix.app.ui.shared.DormerixBottomBarKt
import j1.n_2
import j1.s_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import v1.o_2

private class ExploreQuestionsBottomBar(
    val onClick: Function0<Unit>
): Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 3) == 2 && (composer as s_2).z()) {
            composer.Q()
        } else {
            // The bottom bar fills the full width.
            DormerixBottomBarKt.DormerixBottomBar(androidx.compose.foundation
                .layout.d_2.f(o_2.a, 1.0f), null, null,
                onClick, composer, 6, 6)
        }
    }
}
