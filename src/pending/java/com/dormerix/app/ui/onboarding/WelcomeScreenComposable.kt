/*
 * Function object that renders WelcomeScreenContent with false as its first argument and three
 * remembered callbacks. Two of them are String callbacks built from NotificationCallback, and one
 * is a no-argument callback from DismissNoOpCallback.
 */
package com.dormerix.app.ui.onboarding

import com.dormerix.app.ui.main.DismissNoOpCallback
import com.dormerix.app.ui.notifications.NotificationCallback
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

internal class WelcomeScreenComposable : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) != 2 || !p1.skipping) {
            p1.startReplaceableGroup(1762164952)
            var onLink = p1.rememberedValue()
            if (onLink === Composer.Empty) {
                // Built only on the first composition of this group and then stored, so later
                // recompositions pass the same instance; the other two callbacks follow the same
                // pattern under their own group keys.
                onLink = NotificationCallback(2)
                p1.updateRememberedValue(onLink)
            }
            onLink as Function1<String, Unit>
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(1762162234)
            var onSkip = p1.rememberedValue()
            if (onSkip === Composer.Empty) {
                onSkip = NotificationCallback(3)
                p1.updateRememberedValue(onSkip)
            }
            onSkip as Function1<String, Unit>
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(1762163912)
            var onStart = p1.rememberedValue()
            if (onStart === Composer.Empty) {
                onStart = DismissNoOpCallback(12)
                p1.updateRememberedValue(onStart)
            }
            onStart as Function0<Unit>
            p1.endReplaceableGroup()
            // The three groups must keep this order, because remembered values are read back by
            // their position in the composition.
            WelcomeScreenContent(false, onLink, onSkip, onStart, p1, 3510)
        } else p1.skipToGroupEnd()
    }
}
