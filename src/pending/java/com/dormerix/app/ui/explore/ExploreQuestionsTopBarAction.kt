/*
 * Composable lambda for a top bar action slot that shows ChatButton for the user, wired to
 * onChatClick, only while chatEnabled holds true. Otherwise it emits nothing.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.chat.ChatButtonKt
import kotlin.Function3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class ExploreQuestionsTopBarAction(
    val user: UserModel,
    val onChatClick: Function1<UserModel, Unit>,
    val chatEnabled: State<Boolean>
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as Composer
        val changed =
            (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The state is read on each run, so after a change of chatEnabled the next
            // recomposition decides whether the button appears.
            if (chatEnabled.getValue()) {
                ChatButtonKt.ChatButton(null,
                    user, onChatClick, composer, 0)
            }
        }
        return Unit
    }
}
