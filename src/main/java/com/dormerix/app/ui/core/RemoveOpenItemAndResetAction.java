/*
 * A no-argument callback that removes one item from an open-item handler and then sets two Compose
 * states to null, second state first, returning Unit; both branches of the mode switch run the
 * same steps.
 */
package com.dormerix.app.ui.core;

import androidx.compose.runtime.MutableState;

import com.dormerix.app.manager.OpenItemHandler;
import com.dormerix.app.manager.OpenableItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveOpenItemAndResetAction implements Function0 {
    public final OpenItemHandler itemHandler;
    public final Object item;
    public final MutableState firstState;
    public final MutableState secondState;
    public final int mode;

    public RemoveOpenItemAndResetAction(OpenItemHandler itemHandler, Object item, MutableState firstState,
            MutableState secondState, int mode) {
        this.mode = mode;
        this.itemHandler = itemHandler;
        this.item = item;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The item is cast to OpenableItem here, so a wrong type only surfaces on
                // invocation; if removal throws, neither state is cleared.
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.secondState.setValue(null);
                this.firstState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.itemHandler.removeItem((OpenableItem) this.item, true);
                this.secondState.setValue(null);
                this.firstState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
