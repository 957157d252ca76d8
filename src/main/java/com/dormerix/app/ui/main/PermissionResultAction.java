/*
 * Closes a popup and reports the current permission state. invoke hides the PopupState, then reads
 * the PermissionState held in the MutableState and passes it to onResult. Both kinds behave the
 * same way.
 */
package com.dormerix.app.ui.main;

import com.dormerix.app.ui.dialog.PopupState;
import com.dormerix.app.util.PermissionState;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionResultAction implements Function0 {
    public final int kind;
    public final PopupState popupState;
    public final Function1 onResult;
    public final MutableState permissionState;

    public PermissionResultAction(PopupState popupState, Function1 onResult, MutableState permissionState, int kind) {
        this.kind = kind;
        this.popupState = popupState;
        this.onResult = onResult;
        this.permissionState = permissionState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PopupState popupState = this.popupState;
                // The popup is hidden first, so by the time onResult runs the popup has already
                // been asked to close.
                popupState.hide();
                // The value is read when invoke runs, so onResult gets the state as it is when the
                // popup closes, not as it was when this object was built.
                PermissionState permissionState = (PermissionState) this.permissionState.getValue();

                this.onResult.invoke(permissionState);

                return Unit.INSTANCE;
            }
            default: {
                PopupState popupState = this.popupState;
                popupState.hide();
                PermissionState permissionState = (PermissionState) this.permissionState.getValue();

                this.onResult.invoke(permissionState);

                return Unit.INSTANCE;
            }
        }
    }
}
