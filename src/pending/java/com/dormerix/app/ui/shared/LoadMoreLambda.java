package com.dormerix.app.ui.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * callback is cast per kind: a Function0 for the load-more button, a Function1 for the search
 * field.
 */
public final class LoadMoreLambda implements Function2 {
    public final int kind;
    public final v1.r_2 state;
    public final String query;
    public final qa.g_2 callback;

    public LoadMoreLambda(v1.r_2 state, String query, qa.g_2 callback, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any kind other than 0 renders the search field, and callback must then be a Function1 or
        // the cast throws.
        switch (kind) {
            case 0:
                Function0 onClick = (Function0)callback;
                j1.n_2 composer = (j1.n_2)p0;
                Integer i = (Integer)p1;
                LoadMoreItemKt.LoadMoreButton(state, query, onClick, composer, j1.b_2.E(1));
                return Unit.INSTANCE;
            default:
                Function1 onQueryChange = (Function1)callback;
                j1.n_2 composer2 = (j1.n_2)p0;
                Integer i2 = (Integer)p1;
                SearchTextFieldKt.SearchTextField(state, query, onQueryChange, composer2, j1.b_2.E(1));
                return Unit.INSTANCE;
        }
    }
}
