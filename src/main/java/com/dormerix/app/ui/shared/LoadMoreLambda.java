/*
 * Replays one of two composables with a stored modifier and text. Kind 0 calls LoadMoreButton with
 * a no-argument click callback, and any other kind calls SearchTextField with a one-argument
 * change callback. The single callback field holds either shape, so the kind must match what was
 * stored.
 */
package com.dormerix.app.ui.shared;

import kotlin.Function;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoadMoreLambda implements Function2 {
    public final int kind;
    public final Modifier state;
    public final String query;
    /**
     * Typed as the common kotlin.Function supertype; each branch casts it to Function0 or
     * Function1, and a mismatch with kind throws ClassCastException.
     */
    public final Function callback;

    /**
     * flags is not stored; both calls use the constant 1 instead.
     */
    public LoadMoreLambda(Modifier state, String query, Function callback, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                Function0 onClick = (Function0)callback;
                Composer composer = (Composer)p0;
                Integer i = (Integer)p1;
                LoadMoreItemKt.LoadMoreButton(state, query, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            default:
                Function1 onQueryChange = (Function1)callback;
                Composer composer2 = (Composer)p0;
                Integer i2 = (Integer)p1;
                // SearchTextField takes no trailing 0 argument, unlike LoadMoreButton.
                SearchTextFieldKt.SearchTextField(state, query, onQueryChange, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
