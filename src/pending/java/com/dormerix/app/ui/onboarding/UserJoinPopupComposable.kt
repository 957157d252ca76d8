/*
 * Function object that shows UserJoinPopup with a remembered popup state created as initially
 * visible, a user model from Mock, and three remembered callbacks for dismiss, join and later.
 */
package com.dormerix.app.ui.onboarding

import com.dormerix.app.ui.Mock
import com.dormerix.app.ui.dialog.rememberPopupState
import com.dormerix.app.ui.main.DismissNoOpCallback
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class UserJoinPopupComposable : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) != 2 || !p1.skipping) {
            val popupState = rememberPopupState(initiallyVisible = true, p1, 0)
            // Not remembered: Mock.randomUserModel is called again on each composition of this
            // body, so its result is not kept between recompositions.
            val userModel = Mock.randomUserModel()
            p1.startReplaceableGroup(1995135711)
            // Each callback has its own group key, so the three remembered values occupy separate
            // slots and are read back in the same order on every pass.
            var onDismiss = p1.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = DismissNoOpCallback(9)
                p1.updateRememberedValue(onDismiss)
            }
            onDismiss as Function0<Unit>
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(1995136768)
            var onJoin = p1.rememberedValue()
            if (onJoin === Composer.Empty) {
                onJoin = DismissNoOpCallback(10)
                p1.updateRememberedValue(onJoin)
            }
            onJoin as Function0<Unit>
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(1995136968)
            var onLater = p1.rememberedValue()
            if (onLater === Composer.Empty) {
                onLater = DismissNoOpCallback(11)
                p1.updateRememberedValue(onLater)
            }
            onLater as Function0<Unit>
            p1.endReplaceableGroup()

            // The Boolean is passed as false and the fourth argument as null; the three callbacks
            // follow in dismiss, join, later order.
            UserJoinPopup(popupState, false, userModel, null, onDismiss, onJoin, onLater, p1, 1797688)
        } else p1.skipToGroupEnd()
    }
}
