package com.dormerix.app.ui.theme

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose.c8_2
import app.ui.compose.d0_2
import h7.f_2
import j3.v
import app.database.dispatch.p0_2

object DormerixButtonsDefaults {
    val DefaultButtonSize = ButtonSize

    @Composable
    fun buttonColors(): ButtonColors {
        // Enabled and disabled content share one colour. Only the container changes, to that
        // colour at 90% opacity.
        return ButtonDefaults.buttonColors(
            containerColor = d0_2.a.current.p,
            contentColor = d0_2.a.current.q,
            disabledContainerColor = d0_2.a.current.q.copy(alpha = 0.9f),
            disabledContentColor = d0_2.a.current.q
        )
    }

    @Composable
    fun disabledButtonColors(): ButtonColors {
        // Enabled and disabled states use identical colours, so a button built with these never
        // looks different when disabled.
        return ButtonDefaults.buttonColors(
            containerColor = OnPrimaryColor.copy(alpha = 0.2f),
            contentColor = OnPrimaryColor,
            disabledContainerColor = OnPrimaryColor.copy(alpha = 0.2f),
            disabledContentColor = OnPrimaryColor
        )
    }

    /**
     * Every colour is overridable. The defaults keep the container at 12% opacity in both states,
     * and only the content fades, to 67%, when disabled.
     */
    @Composable
    fun secondaryButtonColors(
        contentColor: Color = OnSecondaryColor,
        containerColor: Color = OnSecondaryColor.copy(alpha = 0.12f),
        disabledContentColor: Color = OnSecondaryColor.copy(alpha = 0.67f),
        disabledContainerColor: Color = OnSecondaryColor.copy(alpha = 0.12f)
    ): ButtonColors {
        return ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        )
    }


    @Composable
    fun textButtonColors(): ButtonColors {
        // Transparent in both states, so a text button shows only its label. The label colour does
        // not change when the button is disabled.
        return ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = d0_2.a.current.q,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = d0_2.a.current.q,
        )
    }

    @Composable
    fun buttonTextStyle(): p0_2 {
        // Copies the base style and overrides only the size (16) and weight, so all other text
        // attributes follow the base style.
        return c8_2.a.current.n.copy(
            fontSize = f_2.A(16),
            fontWeight = v.m
        )
    }
}
