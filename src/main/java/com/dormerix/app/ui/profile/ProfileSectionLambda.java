package com.dormerix.app.ui.profile;

import com.dormerix.app.model.UserModel;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for ProfileStorySimilarities (kind 0); the state field holds a Function1 and extra a
 * Function2.
 */
public final class ProfileSectionLambda implements Function2 {

    // Selects which composable this lambda restarts
    public final int kind;

    public final Object target;

    public final boolean flag;

    public final Function0 onClose;

    public final Object source;

    public final Function2 onAction;

    public final Object state;

    public final Object extra;

    /**
     * Always builds kind 0; the state field holds a Function1 and extra holds a Function2.
     */
    public ProfileSectionLambda(UserModel userModel, boolean flag, Function0 onClose, List list, Function2 onAction, Function1 state, Function2 extra, int changed) {
        this.kind = 0;
        this.target = userModel;
        this.flag = flag;
        this.onClose = onClose;
        this.source = list;
        this.onAction = onAction;
        this.state = state;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            default:
                // kind 0 (the library kind 1 is left out) passes the fixed flag constant 9 and
                // ignores any changed value given to the constructor.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
                ProfileStorySimilaritiesKt.ProfileStorySimilarities((UserModel)this.target, this.flag, this.onClose, (List)this.source, this.onAction, (Function1)this.state, (Function2)this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
