package com.dormerix.app.ui.idea

import com.dormerix.app.ui.shared.AutoSizeTextString

internal class LanguageButtonLambda(val padding: Float, val text: String) : Function2<j1.n_2?, Int, Unit> {
    override operator fun invoke(p1: j1.n_2?, p2: Int) {
        // The body is skipped only when the changed bits report no changed argument and the
        // composer says skipping is allowed.
        if (p2 and 3 == 2 && (p1 as j1.s_2).z()) {
            p1.Q()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c(v1.o_2.a, 1f), padding)
            val fontSize = h7.f_2.A(72)
            AutoSizeTextString(text, modifier, null, 0L, fontSize, 0L, null, 0L, null, null, 0L, null, 0L, false, 0, 0, null, null, p1, 24576, 0, 1048556)
        }
    }
}
