/*
 * A no-argument callback that applies one fixed update to a single Compose state, or reads from
 * it, as chosen by the mode. Most modes write a constant, such as null, a Boolean or an
 * ExpendedExploreFilter value, and return Unit; two modes toggle a Boolean. Modes 20, 26, 27, 28
 * and the default return a value derived from the state instead of writing to it.
 */
package com.dormerix.app.ui.core;

import androidx.compose.runtime.MutableState;

import com.dormerix.app.ui.explore.ExpendedExploreFilter;
import com.dormerix.app.ui.idea.IdeaListKt;
import com.dormerix.app.ui.main.model.HomeTab;
import com.dormerix.app.ui.profile.EditableAvatarPictoKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l0.v;

import s2.z_2;

public final class StateUpdateAction implements Function0 {
    // selects which update invoke() applies to the state
    public final int mode;
    /**
     * The type of the held value must fit the mode: a Boolean for the toggles, and for the reading
     * modes whatever type that branch casts to.
     */
    public final MutableState state;

    public StateUpdateAction(int mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Modes 0, 5 and 16 clear the state to null.
            case 0:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                // Modes 6, 7, 11 and 12 write Question, modes 8 and 9 write Content, and modes 10
                // and 13 write None.
                this.state.setValue(ExpendedExploreFilter.Question);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(ExpendedExploreFilter.Question);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(ExpendedExploreFilter.Content);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(ExpendedExploreFilter.Content);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(ExpendedExploreFilter.None);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(ExpendedExploreFilter.Question);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(ExpendedExploreFilter.Question);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(ExpendedExploreFilter.None);
                return Unit.INSTANCE;
            case 14:
                // Toggle: a stored true becomes false and false becomes true; a null value throws
                // NullPointerException on unboxing, so the state must hold a Boolean before this
                // mode runs.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                {
                    float pageIndicatorSize = IdeaListKt.PageIndicatorSize;
                    this.state.setValue(null);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    float pageIndicatorSize = IdeaListKt.PageIndicatorSize;
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    float pageIndicatorSize = IdeaListKt.PageIndicatorSize;
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    float pageIndicatorSize = IdeaListKt.PageIndicatorSize;
                    this.state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 20:
                // Returns the current HomeTab without changing the state; the cast fails unless
                // the state holds a HomeTab or null.
                return (HomeTab)this.state.getValue();
            case 21:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                {
                    float avatarSize = EditableAvatarPictoKt.AvatarSize;
                    this.state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 25:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 26:
                return (z_2)this.state.getValue();
            case 27:
                // Modes 27 and 28 wrap the stored Function1 in a new object on every call, so
                // repeated invocations give distinct instances.
                return new j0.i_2((Function1)this.state.getValue());
            case 28:
                return new k0.g_2((Function1)this.state.getValue());
            default:
                // The default covers mode 29 and above as well as negative modes: the state must
                // hold a Function0, which is invoked and its result cast to v.
                return (v)((Function0)this.state.getValue()).invoke();
        }
    }
}
