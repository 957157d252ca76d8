/*
 * A composable lambda object that draws its text with AutoSizeTextString at a 72 sp font size,
 * passing padding into the modifier it builds.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.ui.shared.AutoSizeTextString
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

internal class LanguageButtonLambda(val padding: Float, val text: String) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(p1: Composer?, p2: Int) {
        // Infix and binds tighter than ==, so p2 is masked with 3 first. When that gives 2 and the
        // composer is skipping, the whole group is skipped.
        if (p2 and 3 == 2 && (p1 as Composer).skipping) {
            p1.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c(Modifier, 1f), padding)
            val fontSize = 72.sp
            AutoSizeTextString(text, modifier, null, 0L, fontSize, 0L, null, 0L, null, null, 0L, null, 0L, false, 0, 0, null, null, p1, 24576, 0, 1048556)
        }
    }
}
