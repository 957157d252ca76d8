/*
 * Launches, in the captured scope, the coroutine
 * DormerixPopupsKt$WithSelectItemPopup$closePopup$1$1$1, handing it the popup state, the sheet
 * state and the onClosed callback so the suspending work runs apart from the caller.
 */
package com.dormerix.app.ui.dialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.SheetState;

public final class ClosePopupAction implements Function0 {
    public final CoroutineScope scope;
    public final PopupState popupState;
    public final SheetState sheetState;
    public final Function0 onClosed;

    public ClosePopupAction(CoroutineScope scope, PopupState popupState, SheetState sheetState, Function0 onClosed) {
        this.scope = scope;
        this.popupState = popupState;
        this.sheetState = sheetState;
        this.onClosed = onClosed;
    }

    /**
     * invoke returns the Job from launch rather than Unit and does not wait for the coroutine, so
     * any exception it throws surfaces through the scope and not at this call.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // This read only touches DormerixPopupsKt's static popupSize; the value is unused.
        float popupSize = DormerixPopupsKt.popupSize;
        // The launch uses the default context and start, passed explicitly.
        return BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DormerixPopupsKt$WithSelectItemPopup$closePopup$1$1$1(this.popupState, this.sheetState, this.onClosed, null));
    }
}
