package com.dormerix.app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.main.model.HomeTab

private class HeaderContainerColor(
    private val activeColor: Color,
    private val tabState: MutableState<HomeTab>
) : () -> Color {

    // Le premier onglet assombrit l'en-tete, les deux suivants gardent la couleur active.
    override fun invoke(): Color =
        when (tabState.value.ordinal) {
            // Tab ordinal 0 gets 40% black.
            0 -> Color.Black.copy(alpha = 0.4f)
            // Any ordinal above 2 falls through to the exception, so a fourth HomeTab value needs
            // its own branch here.
            1, 2 -> activeColor
            else -> throw NoWhenBranchMatchedException()
        }

}
