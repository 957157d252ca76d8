/*
 * Stores the inputs of one StorySimilarityCell call so the cell can be composed again from just a
 * Composer. invoke forwards the user, the similarity and the three callbacks in the same order
 * they were given.
 */
package com.dormerix.app.ui.profile;

import com.dormerix.app.model.StorySimilarityModel;
import com.dormerix.app.model.UserModel;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileSimilaritiesLambda implements Function2 {

    public final UserModel user;

    public final StorySimilarityModel similarity;

    public final Function2 onOpen;

    public final Function1 onFollow;

    public final Function2 onAction;

    /**
     * This is kept for invoke, which sets bit 0 on it: changed 2 becomes 3 before
     * updateChangedFlags.
     */
    public final int changed;

    public ProfileSimilaritiesLambda(UserModel user, StorySimilarityModel similarity, Function2 onOpen, Function1 onFollow, Function2 onAction, int changed) {
        this.user = user;
        this.similarity = similarity;
        this.onOpen = onOpen;
        this.onFollow = onFollow;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileStorySimilaritiesKt.StorySimilarityCell(this.user, this.similarity, this.onOpen, this.onFollow, this.onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
