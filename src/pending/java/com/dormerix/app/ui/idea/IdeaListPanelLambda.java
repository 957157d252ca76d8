/*
 * Wraps three IdeaListKt panel calls that share a long and a click callback. caseIndex picks next
 * page, previous page or add idea, and the chosen call runs when Compose invokes the object with a
 * Composer.
 */
package com.dormerix.app.ui.idea;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaListPanelLambda implements Function2 {

    public final long seed;
    public final Function0<Unit> onClick;
    public final int flags;
    public final int caseIndex;

    public IdeaListPanelLambda(long seed, Function0<Unit> onClick, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.seed = seed;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // 0 means next page, 1 previous page, and any other value add idea. Every branch ORs 1
        // into flags, so a captured 0 becomes 1 before updateChangedFlags.
        switch (caseIndex) {
            case 1:
                IdeaListKt.IdeaListPrevPage(seed, onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                IdeaListKt.IdeaListAddIdea(seed, onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 0:
                IdeaListKt.IdeaListNextPage(seed, onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
