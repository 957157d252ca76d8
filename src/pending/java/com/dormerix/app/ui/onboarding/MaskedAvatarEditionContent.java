/*
 * Captures a user, mask settings, a text value, an enabled flag and four callbacks, and when
 * invoked with a Composer draws the avatar edit dialog. The constructor used decides what is
 * drawn. The first sets classId 0 and calls EditAvatarDialogContent, and the second sets classId 1
 * and calls EditAvatarDialog. Both calls forward the same fields in the same order and differ only
 * in their fixed flag constant.
 */
package com.dormerix.app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dormerix.app.model.UserModel;
import com.dormerix.app.ui.onboarding.model.MaskConfiguration;
import com.dormerix.app.ui.onboarding.model.MaskCounts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MaskedAvatarEditionContent implements Function2 {
    /**
     * Set only by the constructors and never passed in: the first one sets 0, the second sets 1.
     */
    public final int classId;
    public final UserModel userModel;
    public final String text;
    public final boolean enabled;
    public final MaskConfiguration maskConfiguration;
    public final MaskCounts maskCounts;
    public final Function0 firstAction;
    public final Function1 selectAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    /**
     * Java picks the constructor by the argument types in order, so a call that gives the text and
     * enabled flag before the mask objects lands here.
     */
    public MaskedAvatarEditionContent(UserModel userModel, String str, boolean enabled, MaskConfiguration maskConfiguration, MaskCounts maskCounts, Function0 firstAction, Function1 selectAction, Function0 secondAction, Function0 thirdAction, int changedFlags) {
        this.classId = 0;
        this.userModel = userModel;
        this.text = str;
        this.enabled = enabled;
        this.maskConfiguration = maskConfiguration;
        this.maskCounts = maskCounts;
        this.firstAction = firstAction;
        this.selectAction = selectAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                // The callee takes selectAction after the three Function0 callbacks, not in field
                // order, and since those three share one type, swapping any two of them still
                // compiles.
                WithAvatarEdittionKt.EditAvatarDialogContent(RecomposeScopeImplKt.updateChangedFlags(32777), this.userModel, this.maskConfiguration, this.maskCounts, (Composer) composer, this.text, this.firstAction, this.secondAction, this.thirdAction, this.selectAction, this.enabled);
                return Unit.INSTANCE;
            default:
                WithAvatarEdittionKt.EditAvatarDialog(RecomposeScopeImplKt.updateChangedFlags(521), this.userModel, this.maskConfiguration, this.maskCounts, (Composer) composer, this.text, this.firstAction, this.secondAction, this.thirdAction, this.selectAction, this.enabled);
                return Unit.INSTANCE;
        }
    }

    /**
     * Chosen when the mask configuration and counts come right after the user; it sets classId 1,
     * so invoke calls EditAvatarDialog.
     */
    public MaskedAvatarEditionContent(UserModel userModel, MaskConfiguration maskConfiguration, MaskCounts maskCounts, boolean enabled, String str, Function0 firstAction, Function1 selectAction, Function0 secondAction, Function0 thirdAction, int changedFlags) {
        this.classId = 1;
        this.userModel = userModel;
        this.maskConfiguration = maskConfiguration;
        this.maskCounts = maskCounts;
        this.enabled = enabled;
        this.text = str;
        this.firstAction = firstAction;
        this.selectAction = selectAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }
}
