/*
 * Restart callback for the IdeaBottomSheet composable, holding a modifier, the idea and five
 * single-argument callbacks. When Compose calls invoke with a Composer, it re-runs IdeaBottomSheet
 * with exactly the stored values, so the recomposed sheet shows the same idea and wires up the
 * same handlers.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.IdeaModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaBottomSheetLambda implements Function2 {
    public final Modifier colors;
    public final IdeaModel idea;
    public final Function1 onVote;
    public final Function1 onShare;
    public final Function1 onReport;
    public final Function1 onEdit;
    public final Function1 onDelete;

    public IdeaBottomSheetLambda(Modifier colors, IdeaModel idea, Function1 onVote, Function1 onShare, Function1 onReport, Function1 onEdit, Function1 onDelete, int changed) {
        this.colors = colors;
        this.idea = idea;
        this.onVote = onVote;
        this.onShare = onShare;
        this.onReport = onReport;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }

    /**
     * The flags come from the constant 1 through updateChangedFlags. The stored callbacks are
     * passed in the order the constructor received them, so reordering fields here would swap the
     * sheet's actions.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int i = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
        IdeaBottomSheetKtKt.IdeaBottomSheet(this.colors, this.idea, this.onVote, this.onShare, this.onReport, this.onEdit, this.onDelete, composer, i);
        return Unit.INSTANCE;
    }
}
