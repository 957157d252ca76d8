/*
 * Shared restart callback for two composables, chosen by kind. Kinds 0 and 1 re-run
 * IdeaVotesDistribution with a Modifier and an IdeaModel; every other kind re-runs
 * IdeaPosterFilterLayer with an IdeaFilter and a one-argument change handler. The two stored
 * fields are untyped, so whoever constructs this must store objects that match the kind. Otherwise
 * the casts in invoke throw ClassCastException.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.ui.createidea.model.IdeaFilter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaVotesDistributionLambda implements Function2 {
    // Selects which composable this lambda restarts
    public final int kind;
    /**
     * Holds a Modifier for kinds 0 and 1 and an IdeaFilter for other kinds.
     */
    public final Object filterOrDistribution;
    /**
     * Holds an IdeaModel for kinds 0 and 1 and a Function1 change handler for other kinds.
     */
    public final Object onChange;

    public IdeaVotesDistributionLambda(Object filterOrDistribution, int changed, int kind, Object onChange) {
        this.kind = kind;
        this.filterOrDistribution = filterOrDistribution;
        this.onChange = onChange;
    }

    /**
     * The first argument must be a Composer and the second a Number, or the casts throw before any
     * composable runs.
     */
    @Override
    public final Object invoke(Object var1, Object var2) {
        switch (this.kind) {
            case 0:
            { Modifier colors = (Modifier) this.filterOrDistribution;
                IdeaModel distribution = (IdeaModel) this.onChange;
                Composer arg0 = (Composer) var1;
                int arg1 = ((Number) var2).intValue();
                // Kinds 0 and 1 both pass the constant 7 through updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                IdeaVotesDistributionKt.IdeaVotesDistribution(colors, distribution, arg0, changedFlags);
                return Unit.INSTANCE;
            }
            case 1:
            { Modifier colors = (Modifier) this.filterOrDistribution;
                IdeaModel distribution = (IdeaModel) this.onChange;
                Composer arg0 = (Composer) var1;
                int arg1 = ((Number) var2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                IdeaVotesDistributionKt.IdeaVotesDistribution(colors, distribution, arg0, changedFlags);
                return Unit.INSTANCE;
            }
            // The filter branch passes the constant 57 through updateChangedFlags instead of the
            // distribution branch's 7.
            default: { IdeaFilter filterOrDistribution = (IdeaFilter) this.filterOrDistribution;
                Function1 onChange = (Function1) this.onChange;
                Composer arg0 = (Composer) var1;
                int arg1 = ((Number) var2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(57);
                IdeaPosterKt.IdeaPosterFilterLayer(filterOrDistribution, onChange, arg0, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
