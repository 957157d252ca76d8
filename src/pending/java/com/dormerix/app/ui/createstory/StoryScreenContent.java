/*
 * Replays one of two composable calls from four captured values plus a stored changed mask: kind 0
 * calls CreateStoryScopeContent with a Function0, and kind 1 calls f1.b0_2.a with an f1.x_2 held
 * in the same Object field. Both branches set the lowest bit of the stored mask before
 * updateChangedFlags, so a stored 6 goes out as 7.
 */
package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StoryScreenContent implements Function2 {
    // Selects which of the merged lambdas runs.
    public final int kind;
    public final boolean $animate;
    public final Function1 $onComplete;
    public final boolean $content;
    public final Object $onClick;
    public final int $updatedChanged;

    /**
     * Overload chosen when the fourth argument is an f1.x_2; it always sets kind 1, and onComplete
     * comes second here but fourth in the other constructor.
     */
    public StoryScreenContent(boolean animate, Function1 onComplete, boolean content, f1.x_2 onClick, int i) {
        this.kind = 1;
        this.$animate = animate;
        this.$onComplete = onComplete;
        this.$content = content;
        this.$onClick = onClick;
        this.$updatedChanged = i;
    }

    /**
     * Sets kind 0 and must receive a Function0, the type the kind 0 branch casts $onClick back to.
     */
    public StoryScreenContent(boolean animate, boolean content, Function0 onClick, Function1 onComplete, int i) {
        this.kind = 0;
        this.$animate = animate;
        this.$content = content;
        this.$onClick = onClick;
        this.$onComplete = onComplete;
        this.$updatedChanged = i;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0:
                {
                    Function0 onClick = (Function0) this.$onClick;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    CreateStoryScopeScreenKt.CreateStoryScopeContent(this.$animate, this.$content, onClick, this.$onComplete, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChanged | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    f1.x_2 style = (f1.x_2) this.$onClick;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    f1.b0_2.a(this.$animate, this.$onComplete, this.$content, style, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChanged | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
