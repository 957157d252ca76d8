/*
 * Holds the arguments for one of four composable calls so Compose can run the call again when its
 * scope restarts: variant 0 re-invokes BottomSheetButton, 1 ExploreFilterItem, 2 DefaultUser and
 * any other value TopTenItem. Three constructors fill the same six fields with different meanings.
 * invoke casts each field back to the type its variant needs, so a mismatch between the variant
 * and the stored types ends in ClassCastException.
 */
package com.dormerix.app.ui.dialog;

import kotlin.Function;

import com.dormerix.app.model.UserModel;
import com.dormerix.app.ui.explore.ExploreFiltersKt;
import com.dormerix.app.ui.shared.SmallUserKt;
import com.dormerix.app.ui.stats.EntityStatsScreenKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

// Restart lambda shared by several composables; the variant selects which one is re-invoked.
public final class DialogComposeLambda implements Function2 {
    public final int variant;
    public final Object subject;
    public final Object item;
    public final long color;
    public final Function callback;
    /**
     * number holds the caller's change flags for variants 1 and 2 and the default branch, but in
     * variant 0 it is a real argument of BottomSheetButton.
     */
    public final int number;

    /**
     * Takes the variant from the caller and serves two cases: variant 2, where subject must be a
     * Modifier, and the default branch, where subject must be an Integer.
     */
    public DialogComposeLambda(Object subject, UserModel user, long color, Function1 onClick, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.item = user;
        this.color = color;
        this.callback = onClick;
        this.number = changed;
    }

    /**
     * Always builds variant 0, and the changed parameter is not stored because invoke uses the
     * constant 3073 through updateChangedFlags for this call.
     */
    public DialogComposeLambda(Modifier modifier, int number, long color, String label, Function0 onClick, int changed) {
        this.variant = 0;
        this.subject = modifier;
        this.number = number;
        this.color = color;
        this.item = label;
        this.callback = onClick;
    }

    /**
     * Always builds variant 1, placing content in subject and changed in number.
     */
    public DialogComposeLambda(String label, long color, Function0 onClick, Function2 content, int changed) {
        this.variant = 1;
        this.item = label;
        this.color = color;
        this.callback = onClick;
        this.subject = content;
        this.number = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Modifier modifier = (Modifier) this.subject;
                int number = this.number;
                BottomSheetButtonKt.BottomSheetButton(modifier, number, this.color, (String) this.item, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
                break;
            }
            case 1: {
                ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                String label = (String) this.item;
                long color = this.color;
                int changed = this.number;
                // label, color, onClick and content are passed in the order ExploreFilterItem
                // takes them, with the low bit of the stored flags set.
                ExploreFiltersKt.ExploreFilterItem(label, color, (Function0) this.callback, (Function2) this.subject, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = this.number;
                SmallUserKt.DefaultUser((Modifier) this.subject, (UserModel) this.item, this.color, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = this.number;
                // For example, a lambda built with variant 3 and subject 5 reaches this branch and
                // calls TopTenItem with 5 and the stored user.
                EntityStatsScreenKt.TopTenItem((Integer) this.subject, (UserModel) this.item, this.color, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            }
        }
        return unit;
    }
}
