/*
 * Wraps a chat message and a one-argument callback as a no-argument action. On invoke it passes
 * the message itself to the callback, or in mode 0 one of the message's two users.
 */
package com.dormerix.app.ui.chat;

import com.dormerix.app.model.ChatMessageModel;
import com.dormerix.app.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatUserCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final ChatMessageModel message;

    /**
     * Always builds the mode-0 action, which reports a user rather than the message.
     */
    public ChatUserCallback(ChatMessageModel chatMessageModel, Function1 function1) {
        this.mode = 0;
        this.message = chatMessageModel;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ChatMessageModel chatMessageModel = this.message;
                UserModel userModel = chatMessageModel.getFromUser();
                // A locked sender is swapped for the recipient, e.g. a message from a locked user
                // A to B calls back with B. The recipient is passed without checking its own lock.
                if (userModel.getLocked()) {
                    userModel = chatMessageModel.getToUser();
                }
                this.callback.invoke(userModel);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.message);
                return Unit.INSTANCE;
        }
    }

    public ChatUserCallback(Function1 function1, ChatMessageModel chatMessageModel, int i) {
        this.mode = i;
        this.callback = function1;
        this.message = chatMessageModel;
    }
}
