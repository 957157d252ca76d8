/*
 * Holds a composable lambda that renders LandingScreen with sign-in and sign-up callbacks. Each
 * callback is remembered in its own replaceable group, so every recomposition passes the same
 * instances.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dormerix.app.ui.main.DismissNoOpCallback
import kotlin.jvm.functions.Function0

internal val landingScreenComposable = composableLambdaInstance(-984075067, false) { p1: Composer, p2: Int ->
    if ((p2 and 3) != 2 || !p1.skipping) {
        p1.startReplaceableGroup(1521052050)
        var onSignIn = p1.rememberedValue()
        if (onSignIn === Composer.Empty) {
            onSignIn = DismissNoOpCallback(6)
            p1.updateRememberedValue(onSignIn)
        }
        onSignIn as Function0<Unit>
        p1.endReplaceableGroup()
        p1.startReplaceableGroup(1521050770)
        var onSignUp = p1.rememberedValue()
        if (onSignUp === Composer.Empty) {
            onSignUp = DismissNoOpCallback(7)
            p1.updateRememberedValue(onSignUp)
        }
        onSignUp as Function0<Unit>
        p1.endReplaceableGroup()
        LandingScreen(onSignIn, onSignUp, p1, 54)
    } else p1.skipToGroupEnd()
}
