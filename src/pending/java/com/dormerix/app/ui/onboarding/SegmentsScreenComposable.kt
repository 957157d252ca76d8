/*
 * Function object that renders SegmentScreenInternal with first set to true and two remembered
 * callbacks. The entity and user come from the LocalEntity and LocalUser composition locals.
 */
package com.dormerix.app.ui.onboarding

import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalUser
import androidx.compose.runtime.Composer
import com.dormerix.app.ui.main.DismissNoOpCallback
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class SegmentsScreenComposable : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) != 2 || !p1.skipping) {
            // Both consume results are cast without a check, so composition throws here if either
            // local provides a value that is not of the expected model type.
            val entity = p1.consume(LocalEntity) as EntityModel
            val user = p1.consume(LocalUser) as UserModel
            p1.startReplaceableGroup(276952167)
            var onSelect = p1.rememberedValue()
            if (onSelect === Composer.Empty) {
                // Stored on the first composition and read back afterwards, so the instance stays
                // stable. Its body is empty: it accepts a String and a Boolean and does nothing
                // with them.
                onSelect = { _: String, _: Boolean -> }
                p1.updateRememberedValue(onSelect)
            }
            onSelect as Function2<String, Boolean, Unit>
            p1.endReplaceableGroup()
            p1.startReplaceableGroup(276953409)
            var onBack = p1.rememberedValue()
            if (onBack === Composer.Empty) {
                onBack = DismissNoOpCallback(8)
                p1.updateRememberedValue(onBack)
            }
            onBack as Function0<Unit>
            p1.endReplaceableGroup()
            SegmentScreenInternal(entity, user, first = true, onSelect, onBack, p1, 28032)
        } else p1.skipToGroupEnd()
    }
}
