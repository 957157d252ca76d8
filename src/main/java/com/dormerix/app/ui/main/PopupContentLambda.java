/*
 * Holds one state object and three callbacks, and when invoked with a Composer it draws one of
 * three composables picked by classId: the push-permission popup for an unknown permission, the
 * one for a denied permission, or a two-drawer layout. Every field is set once in the constructor.
 * Each call therefore redraws the same composable with the same arguments. Its (Composer, changed)
 * signature is the shape Compose uses for a lambda that re-runs a composable.
 */
package com.dormerix.app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dormerix.app.ui.dialog.PopupState;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;

public final class PopupContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 is the unknown-permission popup, 1 is the denied-permission
     * popup, and any other value is the double drawer layout.
     */
    public final int classId;
    public final Object state;
    /**
     * first, second and third are forwarded in this order as the three callback arguments, so
     * their runtime types must fit the branch that classId selects.
     */
    public final Function first;
    public final Function second;
    public final Function third;

    /**
     * Stores the arguments as given, with no check that classId fits the types of state and
     * callbacks, so a mismatch only shows up later in invoke.
     */
    public PopupContentLambda(Object state, Function first, Function second, Function third, int changedFlags, int classId) {
        this.classId = classId;
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Cases 0 and 1 expect a PopupState and three Function0 values. Any other id expects a
        // DoubleDrawerState and three Function3 values. Passing the wrong mix
        // fails with a ClassCastException only when invoke runs.
        switch (this.classId) {
            case 0: {
                PopupState it = (PopupState) this.state;
                Function0<Unit> onAccept = (Function0) this.first;
                Function0<Unit> onOpenSettings = (Function0) this.second;
                Function0<Unit> onLater = (Function0) this.third;
                // Cases 0 and 1 pass the same four arguments and the same fixed flag constant, and
                // differ only in which popup function receives them.
                PushPermissionPopupKt.PushPermissionUnknownPopup(it, onAccept, onOpenSettings, onLater, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            }
            case 1: {
                PopupState it = (PopupState) this.state;
                Function0<Unit> onAccept = (Function0) this.first;
                Function0<Unit> onOpenSettings = (Function0) this.second;
                Function0<Unit> onLater = (Function0) this.third;
                PushPermissionPopupKt.PushPermissionDeniedPopup(it, onAccept, onOpenSettings, onLater, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            }
            default: {
                DoubleDrawerState doubleDrawerState = (DoubleDrawerState) this.state;
                Function3 firstContent = (Function3) this.first;
                Function3 secondContent = (Function3) this.second;
                Function3 content = (Function3) this.third;
                // The layout call takes one more trailing argument, 0, after its own fixed flag
                // constant, which differs from the value the popup branches use.
                DoubleDrawerKt.DoubleDrawerLayout(doubleDrawerState, firstContent, secondContent, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(224265), 0);
                return Unit.INSTANCE;
            }
        }
    }
}
