/*
 * No-argument action that calls loadMoreMessages on the chat view model; each mode makes that same
 * call.
 */
package com.dormerix.app.ui.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadMoreMessagesAction implements Function0 {
    public final int mode;
    public final ChatViewModel viewModel;

    /**
     * The view model is held until invoke, so each invoke calls loadMoreMessages once more.
     */
    public LoadMoreMessagesAction(ChatViewModel chatViewModel, int i) {
        this.mode = i;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.loadMoreMessages();
                return Unit.INSTANCE;
            default:
                this.viewModel.loadMoreMessages();
                return Unit.INSTANCE;
        }
    }
}
