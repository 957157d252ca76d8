package com.dormerix.app.ui.idea

import androidx.compose.runtime.Composer

class IdeaDialogDialogLayoutPreviewLambda : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the case with the low two bits equal to 2, meaning no forced recomposition and
        // unchanged inputs, may skip.
        if ((p2 and 3) == 2) {
            val composer = p1 as Composer
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // Only a skipped recomposition completes; any other call fails here
        throw NullPointerException()
    }
}
