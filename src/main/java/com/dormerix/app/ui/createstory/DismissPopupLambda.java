/*
 * Runs a confirm callback and hides a popup as one no-argument action, with kind choosing the
 * order of the two steps. The two constructors differ only in parameter order and fill the same
 * fields. Kind 3, and any value outside 0 to 8, hides the popup before the callback runs. Kinds 0
 * to 2 and 4 to 8 run the callback first.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.ui.dialog.PopupState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissPopupLambda implements Function0 {
    public final int kind;
    public final PopupState popupState;
    public final Function0 onConfirm;

    public DismissPopupLambda(PopupState popupState, Function0 function0, int i) {
        this.kind = i;
        this.popupState = popupState;
        this.onConfirm = function0;
    }

    public DismissPopupLambda(Function0 function0, PopupState popupState, int i) {
        this.kind = i;
        this.onConfirm = function0;
        this.popupState = popupState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function0 function0 = this.onConfirm;
        PopupState popupState = this.popupState;
        // Order matters when the callback reads or changes the popup. In the callback-first
        // branches the popup is still shown while the callback runs, and if the callback throws,
        // hide is never reached.
        switch (i) {
            case 0:
                function0.invoke();
                popupState.hide();
                return Unit.INSTANCE;
            case 1:
                function0.invoke();
                popupState.hide();
                return Unit.INSTANCE;
            case 2:
                function0.invoke();
                popupState.hide();
                return Unit.INSTANCE;
            case 3:
                popupState.hide();
                function0.invoke();
                return Unit.INSTANCE;
            case 4:
                function0.invoke();
                popupState.hide();
                return Unit.INSTANCE;
            case 5:
                function0.invoke();
                popupState.hide();
                return Unit.INSTANCE;
            case 6:
                function0.invoke();
                popupState.hide();
                return Unit.INSTANCE;
            case 7:
                function0.invoke();
                popupState.hide();
                return Unit.INSTANCE;
            case 8:
                function0.invoke();
                popupState.hide();
                return Unit.INSTANCE;
            default:
                popupState.hide();
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
