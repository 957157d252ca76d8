/*
 * Binds one UserModel to a single-argument callback as a no-argument function. The kind 0 case and
 * the default both invoke onClick with the stored user, so kind does not change the effect.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserModelCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final UserModel user;

    public UserModelCallbackLambda(Function1 onClick, UserModel user, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.user = user;
    }

    /**
     * onClick's result is dropped and Unit is returned.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            { this.onClick.invoke(this.user);
                return Unit.INSTANCE;
            }
            default: { this.onClick.invoke(this.user);
                return Unit.INSTANCE;
            }
        }
    }
}
