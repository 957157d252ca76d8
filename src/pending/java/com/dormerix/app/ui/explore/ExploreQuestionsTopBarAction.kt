package com.dormerix.app.ui.explore

import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.chat.ChatButtonKt
import db.n_2
import j1.s_2
import j1.v2_2
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class ExploreQuestionsTopBarAction(
    val user: UserModel,
    val onChatClick: Function1<UserModel, Unit>,
    val chatEnabled: v2_2<Boolean>
) : n_2 {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as j1.n_2
        val changed =
            (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            // The chat button is shown only while chatEnabled is true. Reading the state here
            // makes this block recompose when it flips.
            if (chatEnabled.getValue()) {
                ChatButtonKt.ChatButton(null,
                    user, onChatClick, composer, 0)
            }
        }
        return Unit
    }
}
