/*
 * Calls TrackEventKt.trackEvent with stored ContentValues and the Composer passed to invoke, then
 * returns Unit.
 */
package com.dormerix.app.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import android.content.ContentValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrackEventLambda implements Function2 {
    public final ContentValues values;

    /**
     * flags is dropped; invoke always uses 7, whatever value is passed here.
     */
    public TrackEventLambda(ContentValues values, int flags) {
        this.values = values;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        Integer i = (Integer)p1;
        // The composer always receives the fixed constant 7 through updateChangedFlags.
        TrackEventKt.trackEvent(values, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
