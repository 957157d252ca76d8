/*
 * Replays one of two composables from a Composer and an Integer, and the constructor used decides
 * the case. The view-model constructor builds case 0 for CreateIdeaSimilarities, and the Modifier
 * constructor builds case 1. target holds the view model or the modifier, and flags holds the int
 * that the chosen case passes on.
 */
package com.dormerix.app.ui.createidea;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

    public final class SimilaritiesRetryLambda implements Function2 {
    public final int caseIndex;
    public final Object target;
    public final int flags;

    public SimilaritiesRetryLambda(CreateIdeaViewModel model, int i) {
        super();
        caseIndex = 0;
        this.target = model;
        this.flags = i;
    }

    /**
     * index is not stored; only the modifier and flags are kept.
     */
    public SimilaritiesRetryLambda(Modifier modifier, int index, int flags) {
        super();
        caseIndex = 1;
        this.target = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object obj2) {
        switch (caseIndex) {
            case 0: {
                CreateIdeaViewModel model = (CreateIdeaViewModel)target;
                // The Integer is then unboxed with intValue, which throws NullPointerException on
                // null. Its value is not kept.
                Composer composer = (Composer)o;
                ((Integer)obj2).intValue();
                // Case 0 ORs 1 into the stored flags, so flags 6 gives RecomposeScopeImplKt.updateChangedFlags(7); the default case
                // passes plain 1 and sends flags as a separate argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CreateIdeaSimilaritiesKt.CreateIdeaSimilarities(model, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached whenever caseIndex is not 0. The constructors only ever set it to 0 or 1.
            default: {
                Modifier modifier = (Modifier)target;
                Composer composer = (Composer)o;
                ((Integer)obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                q0.d_2.b(modifier, composer, changed, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
