/*
 * Hands a captured UserModel to a one-argument callback when invoked, with null checks that depend
 * on kind.
 */
package com.dormerix.app.ui.shared;

import com.dormerix.app.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserCallbackAction implements Function0 {
    public final int kind;
    public final UserModel user;
    public final Function1 onUser;

    public UserCallbackAction(Function1 onUser, UserModel user, int kind) {
        this.kind = kind;
        this.onUser = onUser;
        this.user = user;
    }

    /**
     * This constructor fixes kind at 3, which takes the default branch.
     */
    public UserCallbackAction(UserModel userModel, Function1 function1) {
        this.kind = 3;
        this.user = userModel;
        this.onUser = function1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 and 2 call onUser without checks, so a null onUser throws
            // NullPointerException.
            case 0:
                onUser.invoke(user);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 skips the call when onUser is null but still passes a null user through.
                if (onUser != null) {
                    onUser.invoke(user);
                }
                return Unit.INSTANCE;
            case 2:
                onUser.invoke(user);
                return Unit.INSTANCE;
            default:
                // The default, including kind 3, needs both user and onUser non-null; otherwise
                // invoke returns Unit without calling anything.
                if ((UserModel)user != null && onUser != null) {
                    onUser.invoke(user);
                }
                return Unit.INSTANCE;
        }
    }
}
