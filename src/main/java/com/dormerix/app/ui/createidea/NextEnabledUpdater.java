/*
 * A no-argument callback that recomputes whether the creation flow may advance, based on the
 * current step read from a Compose state. For the first two steps it writes true to the valid
 * state when the matching text is non-empty. The later steps leave the state untouched and return
 * Boolean.TRUE instead of Unit.
 */
package com.dormerix.app.ui.createidea;

import androidx.compose.runtime.MutableState;

import com.dormerix.app.ui.createidea.model.CreateIdeaStep;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NextEnabledUpdater implements Function0 {
    public final MutableState stepState;
    public final MutableState titleState;
    public final MutableState validState;
    public final MutableState bodyState;

    public NextEnabledUpdater(MutableState stepState, MutableState titleState, MutableState validState,
            MutableState bodyState) {
        this.stepState = stepState;
        this.titleState = titleState;
        this.validState = validState;
        this.bodyState = bodyState;
    }

    @Override
    public final Object invoke() {
        // Branches on the enum's ordinal, so reordering CreateIdeaStep constants changes which
        // branch each step takes; an ordinal above 4 throws NoWhenBranchMatchedException.
        switch (((CreateIdeaStep)this.stepState.getValue()).ordinal()) {
            case 0:
                // A null title counts as empty: the flag starts true and is changed only for a
                // non-null string, so null or an empty string writes false and "abc" writes true.
                boolean titleEmpty = true;
                final MutableState validTarget = this.validState;
                final String title = (String)this.titleState.getValue();
                if (title != null) {
                    if (title.length() == 0) {
                        titleEmpty = true;
                    }
                    else {
                        titleEmpty = false;
                    }
                }
                validTarget.setValue(titleEmpty ^ true);
                return Unit.INSTANCE;
            case 1:
                boolean bodyEmpty = true;
                final MutableState bodyValidTarget = this.validState;
                final String body = (String)this.bodyState.getValue();
                if (body != null) {
                    if (body.length() == 0) {
                        bodyEmpty = true;
                    }
                    else {
                        bodyEmpty = false;
                    }
                }
                bodyValidTarget.setValue(bodyEmpty ^ true);
                return Unit.INSTANCE;
            case 2:
                return Boolean.TRUE;
            case 3:
                return Boolean.TRUE;
            case 4:
                return Boolean.TRUE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
