/*
 * Closes a popup and then runs a follow-up callback. Every kind hides the PopupState first, calls
 * onConfirm second, and returns Unit.
 */
package com.dormerix.app.ui.main;

import com.dormerix.app.ui.dialog.PopupState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupDismissAction implements Function0 {
    public final int kind;
    public final PopupState popupState;
    public final Function0 onConfirm;

    public PopupDismissAction(PopupState popupState, Function0 onConfirm, int kind) {
        this.kind = kind;
        this.popupState = popupState;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PopupState popupState = this.popupState;
                // The popup is hidden before onConfirm runs, so even if onConfirm throws, the
                // popup has already been asked to hide.
                popupState.hide();
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            }
            default: {
                PopupState popupState = this.popupState;
                popupState.hide();
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
