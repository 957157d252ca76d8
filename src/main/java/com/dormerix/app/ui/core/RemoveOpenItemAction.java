/*
 * A no-argument callback that removes one item from an open-item handler and then clears a shared
 * Compose state, returning Unit; the mode only chooses among branches that all run the same two
 * steps.
 */
package com.dormerix.app.ui.core;

import androidx.compose.runtime.MutableState;

import com.dormerix.app.manager.OpenItemHandler;
import com.dormerix.app.manager.OpenableItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveOpenItemAction implements Function0 {
    public final OpenItemHandler itemHandler;
    /**
     * Stored as Object but cast to OpenableItem on every invoke, so a value of another type fails
     * with ClassCastException when the callback runs, not at construction.
     */
    public final Object item;
    public final MutableState pendingState;
    public final int mode;

    public RemoveOpenItemAction(OpenItemHandler itemHandler, Object item, MutableState pendingState, int mode) {
        this.mode = mode;
        this.itemHandler = itemHandler;
        this.item = item;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The handler call runs first; if it throws, the pending state keeps its value
                // because the reset is never reached.
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.pendingState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.pendingState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.pendingState.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.pendingState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.pendingState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
