/*
 * Replays one of two composable calls, PromiseItem for kind 0 and LongInfoCount for kind 1, from
 * an int, a long and a String captured at construction.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.ui.shared.InfoCountKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class InfoCountContent implements Function2 {
    // Selects which of the merged lambdas runs.
    public final int kind;
    /**
     * Kind 0 passes this int to PromiseItem as a plain argument; kind 1 uses it as the changed
     * mask, setting its lowest bit first, so 2 becomes 3.
     */
    public final int $value$delegate;
    public final long $title;
    public final String $value;

    public InfoCountContent(String value, int i, int i2, long title) {
        this.kind = 0;
        this.$value$delegate = i;
        this.$title = title;
        this.$value = value;
    }

    /**
     * The overload with one int produces kind 1, the one with two ints kind 0.
     */
    public InfoCountContent(String value, int i, long title) {
        this.kind = 1;
        this.$title = title;
        this.$value = value;
        this.$value$delegate = i;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        switch (this.kind) {
            case 0:
                CreateStoryScopeScreenKt.PromiseItem(this.$value$delegate, RecomposeScopeImplKt.updateChangedFlags(1), this.$title, composer, this.$value);
                return Unit.INSTANCE;
            default:
                InfoCountKt.LongInfoCount(this.$title, this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$value$delegate | 1));
                return Unit.INSTANCE;
        }
    }
}
