package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Function2 that holds one Object field, cast to PagerState for kind 0 and to g1.f0_2 for any other
 * kind.
 */
public final class StoryScopeContent implements Function2 {
    // Selects which of the merged lambdas runs.
    public final int kind;
    public final Object $pagerState;
    public final long $nextVisibleId;

    /**
     * The second int is the kind. The first int is not stored.
     */
    public StoryScopeContent(Object pagerState, int i, int i2, long nextVisibleId) {
        this.kind = i2;
        this.$pagerState = pagerState;
        this.$nextVisibleId = nextVisibleId;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0:
                {
                    PagerState pagerState = (PagerState) this.$pagerState;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // Both branches always pass RecomposeScopeImplKt.updateChangedFlags(1) and never use a stored changed value.
                    CreateStoryScopeScreenKt.Promises(pagerState, this.$nextVisibleId, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    g1.f0_2 icon = (g1.f0_2) this.$pagerState;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    h1.i_2.a(icon, this.$nextVisibleId, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
