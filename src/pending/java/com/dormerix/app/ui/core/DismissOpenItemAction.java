/*
 * A no-argument callback that reports an item to the view model, removes it from the open-item
 * handler and clears a pending Compose state, returning Unit. The two constructors differ only in
 * the order of the item and handler parameters, and that order alone sets the mode.
 */
package com.dormerix.app.ui.core;

import androidx.compose.runtime.MutableState;

import com.dormerix.app.manager.OpenItemHandler;
import com.dormerix.app.manager.OpenableItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissOpenItemAction implements Function0 {
    public final DormerixViewModel viewModel;
    public final OpenItemHandler itemHandler;
    public final Object item;
    public final MutableState pendingState;
    // 0 skips the push notification, otherwise the item is reported as displayed
    public final int mode;

    public DismissOpenItemAction(DormerixViewModel viewModel, OpenItemHandler itemHandler, Object item,
            MutableState pendingState) {
        mode = 0;
        this.viewModel = viewModel;
        this.itemHandler = itemHandler;
        this.item = item;
        this.pendingState = pendingState;
    }

    public DismissOpenItemAction(DormerixViewModel viewModel, Object item, OpenItemHandler itemHandler,
            MutableState pendingState) {
        mode = 1;
        this.viewModel = viewModel;
        this.item = item;
        this.itemHandler = itemHandler;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The view-model call runs first, then removal, then the state reset; if an
                // earlier step throws, the later ones are skipped.
                this.viewModel.onSkipPushNotification();
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.pendingState.setValue(null);
                return Unit.INSTANCE;
            default:
                // Here the item is passed uncast, while the removal below casts it to
                // OpenableItem.
                this.viewModel.onItemDisplayed(this.item);
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.pendingState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
