package com.dormerix.app.ui.profile;

import com.dormerix.app.model.UserModel;

import app.ui.compose.l3_2;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for two composables; target, source, state and extra change type with kind.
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
            case 0:
                // Both branches pass fixed flag constants, 9 and 3079, and ignore any changed
                // value given to the constructor.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
                ProfileStorySimilaritiesKt.ProfileStorySimilarities((UserModel)this.target, this.flag, this.onClose, (List)this.source, this.onAction, (Function1)this.state, (Function2)this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(3079);
                // Kind 1 uses state as a PaddingValues and extra as an l3_2, as stored by the second
                // constructor.
                f1.c_2.b((ComposableLambdaImpl)this.target, this.onClose, (Modifier)this.source, this.onAction, this.flag, (l3_2)this.extra, (PaddingValues)this.state, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds kind 1; the changed argument is not stored.
     */
    public ProfileSectionLambda(ComposableLambdaImpl target, Function0 onClose, Modifier source, Function2 onAction, boolean flag, l3_2 extra, PaddingValues state, int changed) {
        this.kind = 1;
        this.target = target;
        this.onClose = onClose;
        this.source = source;
        this.onAction = onAction;
        this.flag = flag;
        this.extra = extra;
        this.state = state;
    }
}
