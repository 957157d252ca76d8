package com.dormerix.app.ui.createidea;

import j1.b_2;
import j1.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import v1.r_2;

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
     * The index parameter is ignored; only the modifier and flags are kept.
     */
    public SimilaritiesRetryLambda(r_2 modifier, int index, int flags) {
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
                n_2 composer = (n_2)o;
                ((Integer)obj2).intValue();
                // Case 0 ORs 1 into the stored flags, so flags 6 gives b_2.E(7); the default case
                // passes plain 1 and sends flags as a separate argument.
                int changed = b_2.E(flags | 1);
                CreateIdeaSimilaritiesKt.CreateIdeaSimilarities(model, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                r_2 modifier = (r_2)target;
                n_2 composer = (n_2)o;
                ((Integer)obj2).getClass();
                int changed = b_2.E(1);
                q0.d_2.b(modifier, composer, changed, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
