/*
 * Captures every argument of one EditProfileScreenLayout call so that the layout can run again
 * later with only a Composer. invoke passes on the stored modifier, user, entity, editable flag
 * and nine callbacks in constructor order, and returns Unit. On every call it builds its flag
 * value from the constant 1 rather than from any stored number.
 */
package com.dormerix.app.ui.profile;

import com.dormerix.app.model.EntityModel;
import com.dormerix.app.model.UserModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EditProfileScreenLambda implements Function2 {

    public final Modifier screenState;

    public final UserModel user;

    public final EntityModel entity;

    public final boolean editable;

    public final Function0 onEdit;

    public final Function0 onSave;

    public final Function0 onCancel;

    public final Function1 onName;

    public final Function1 onBio;

    public final Function1 onLocation;

    public final Function1 onAvatar;

    public final Function1 onLink;

    public final Function2 onPick;

    /**
     * The changed argument is accepted but never stored, so no caller-supplied flag reaches the
     * layout. profileState ends up in the screenState field.
     */
    public EditProfileScreenLambda(Modifier profileState, UserModel user, EntityModel entity, boolean editable, Function0 onEdit, Function0 onSave, Function0 onCancel, Function1 onName, Function1 onBio, Function1 onLocation, Function1 onAvatar, Function1 onLink, Function2 onPick, int changed) {
        this.screenState = profileState;
        this.user = user;
        this.entity = entity;
        this.editable = editable;
        this.onEdit = onEdit;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onName = onName;
        this.onBio = onBio;
        this.onLocation = onLocation;
        this.onAvatar = onAvatar;
        this.onLink = onLink;
        this.onPick = onPick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // This is computed from 1 each time, so every replay hands the layout the same flag value
        // whatever the caller passed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        EditProfileScreenKt.EditProfileScreenLayout(this.screenState, this.user, this.entity, this.editable, this.onEdit, this.onSave, this.onCancel, this.onName, this.onBio, this.onLocation, this.onAvatar, this.onLink, this.onPick, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
