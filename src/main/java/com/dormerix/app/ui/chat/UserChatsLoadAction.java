/*
 * No-argument action that calls load on the user chats list view model. Every mode makes that same
 * call, so each invoke triggers one more load.
 */
package com.dormerix.app.ui.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserChatsLoadAction implements Function0 {
    public final int mode;
    public final UserChatsListViewModel viewModel;

    /**
     * The mode int is stored but does not change the call.
     */
    public UserChatsLoadAction(UserChatsListViewModel userChatsListViewModel, int i) {
        this.mode = i;
        this.viewModel = userChatsListViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.load();
                return Unit.INSTANCE;
            default:
                this.viewModel.load();
                return Unit.INSTANCE;
        }
    }
}
