/*
 * A no-argument action whose kind decides how source and payload are read. Kind 0 treats them as a
 * SearchPhotoState and a Function0: it hands FALSE to the state's loading flow and then runs that
 * callback. Any other kind passes a PhotoModel payload to a Function1 source.
 */
package com.dormerix.app.ui.photo;

import com.dormerix.app.model.PhotoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchPhotoAction implements Function0 {

    // Selects which action this lambda performs
    public final int kind;

    /**
     * This holds a SearchPhotoState for kind 0 and a Function1 otherwise. The casts in invoke fail
     * if it does not match kind.
     */
    public final Object source;

    public final Object payload;

    public SearchPhotoAction(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SearchPhotoState this_rememberSearchPhotoState = (SearchPhotoState) this.source;
                Function0 onComplete = (Function0) this.payload;
                MutableStateFlow loadingState = this_rememberSearchPhotoState.isLoadingState;
                Boolean value = Boolean.FALSE;
                // This throws NullPointerException if the state has no loading flow, before
                // onComplete can run.
                loadingState.getClass();
                loadingState.j(null, value);
                // The callback runs only after j has been handed FALSE, so it always follows the
                // loading-state update.
                onComplete.invoke();
                return Unit.INSTANCE;
            default:
                PhotoModel photo = (PhotoModel)this.payload;
                ((Function1) this.source).invoke(photo);
                return Unit.INSTANCE;
        }
    }
}
