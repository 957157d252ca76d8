/*
 * Holds one chat message, its user and three callbacks, and when Compose invokes it with a
 * Composer and an int, renders them through ChatCell. Every mode runs the same call, so the mode
 * value set by the constructor does not change what is drawn.
 */
package com.dormerix.app.ui.chat;

import com.dormerix.app.model.ChatMessageModel;
import com.dormerix.app.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ChatCellContent implements Function2 {
    public final int mode;
    public final ChatMessageModel message;
    public final Function1 onDelete;
    public final Function1 onReport;
    public final Function1 onRetry;
    public final UserModel user;

    /**
     * The three functions reach ChatCell in the order given here: function1 as its third argument,
     * function12 as the fourth and function13 as the fifth.
     */
    public ChatCellContent(ChatMessageModel chatMessageModel, UserModel userModel, Function1 function1, Function1 function12, Function1 function13, int i, int i2) {
        this.mode = i2;
        this.message = chatMessageModel;
        this.user = userModel;
        this.onDelete = function1;
        this.onRetry = function12;
        this.onReport = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // obj must be the Composer of the calling composition. The int in obj2 is read and
                // dropped, and ChatCell always gets a fresh mask built by updateChangedFlags from
                // 1, not the caller's.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatCellKt.ChatCell(this.message, this.user, this.onDelete, this.onRetry, this.onReport, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatCellKt.ChatCell(this.message, this.user, this.onDelete, this.onRetry, this.onReport, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
