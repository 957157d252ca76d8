/*
 * Holds the arguments of one EditableAvatarPicto call so it can be composed again from a fresh
 * Composer. invoke forwards the modifier, user, both booleans and four callbacks in constructor
 * order, followed by flag values built from the stored flags and changed ints.
 */
package com.dormerix.app.ui.profile;

import com.dormerix.app.model.UserModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EditableAvatarLambda implements Function2 {

    public final Modifier screenState;

    public final UserModel user;

    public final boolean isVerified;

    public final boolean isMine;

    public final Function0 onFollow;

    public final Function0 onMessage;

    public final Function0 onBlock;

    public final Function0 onReport;

    /**
     * invoke forces bit 0 on before use: for example, flags 4 becomes 5 before updateChangedFlags.
     */
    public final int flags;

    /**
     * This is passed through unchanged as EditableAvatarPicto's last argument, unlike flags.
     */
    public final int changed;

    public EditableAvatarLambda(Modifier profileState, UserModel user, boolean isVerified, boolean isMine, Function0 onFollow, Function0 onMessage, Function0 onBlock, Function0 onReport, int flags, int changed) {
        this.screenState = profileState;
        this.user = user;
        this.isVerified = isVerified;
        this.isMine = isMine;
        this.onFollow = onFollow;
        this.onMessage = onMessage;
        this.onBlock = onBlock;
        this.onReport = onReport;
        this.flags = flags;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        EditableAvatarPictoKt.EditableAvatarPicto(this.screenState, this.user, this.isVerified, this.isMine, this.onFollow, this.onMessage, this.onBlock, this.onReport, composer, updateChangedFlags, this.changed);
        return Unit.INSTANCE;
    }
}
