/*
 * When invoked with a Composer, re-runs SearchPhotoScreen with the stored state and both
 * callbacks.
 */
package com.dormerix.app.ui.photo;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SearchPhotoDialogWrapper implements Function2 {

    /**
     * Both switch branches make the identical SearchPhotoScreen call, so no value of kind changes
     * what invoke does.
     */
    public final int kind;

    public final SearchPhotoState state;

    public final Function1 onSelect;

    public final Function0 onClose;

    /**
     * invoke sets bit 0 on this before updateChangedFlags: flags 0 becomes 1, and flags 6 becomes
     * 7.
     */
    public final int flags;

    public SearchPhotoDialogWrapper(SearchPhotoState searchPhotoState, Function1 onSelect, Function0 onClose, int flags, int kind) {
        this.kind = kind;
        this.state = searchPhotoState;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SearchPhotoDialogKt.SearchPhotoScreen(this.state, this.onSelect, this.onClose, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SearchPhotoDialogKt.SearchPhotoScreen(this.state, this.onSelect, this.onClose, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
