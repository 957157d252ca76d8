/*
 * Draws the label of a language button inside a row. It uses isEnglish to choose one of two string
 * resources and one of two theme colors, then emits them as 14 sp text. The color is read from the
 * LocalColors composition local inside a separate replace group for each branch, so flipping
 * isEnglish swaps groups instead of reusing slots. When the change mask allows it and the composer
 * is skipping, nothing is emitted.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import kotlin.Function3
import app.ui.compose.ThemeColors
import app.ui.compose.ThemeLocals
import app.ui.compose.Text
import androidx.compose.foundation.layout.RowScope
import h7.ImageKt
import androidx.compose.runtime.Composer

class LanguageViewButtonLambda(
    private val context: Context,
    private val isEnglish: Boolean
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val buttonScope = p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Skips only when flag 16 is set, flag 1 is clear, and the composer allows skipping.
        if ((changed and 17) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val string = if (isEnglish) context.getString(2131886831) else context.getString(2131886832)
            val composerImpl = composer as Composer
            val color: Long
            // The non-English label uses onSurface and the English label uses primary, so only the
            // English label takes the theme's primary color.
            if (!isEnglish) {
                composerImpl.startReplaceGroup(742156179)
                color = (composerImpl.consume(ThemeLocals.LocalColors) as ThemeColors).onSurface
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(742158161)
                color = (composerImpl.consume(ThemeLocals.LocalColors) as ThemeColors).primary
                composerImpl.endReplaceGroup()
            }
            Text.text(
                string,
                null,
                color,
                ImageKt.sp(14),
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                24576,
                0,
                262122
            )
        }
        return Unit
    }
}
