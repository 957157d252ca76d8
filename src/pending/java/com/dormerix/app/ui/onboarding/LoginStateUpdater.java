/*
 * Writes a captured LoginModel into a MutableState when invoked, so a UI event can publish that
 * model as the state's current value.
 */
package com.dormerix.app.ui.onboarding;

import androidx.compose.runtime.MutableState;

import com.dormerix.app.model.LoginModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginStateUpdater implements Function0 {
    public final int classId;
    public final MutableState state;
    public final LoginModel loginModel;

    public LoginStateUpdater(MutableState mutableState, LoginModel loginModel, int classId) {
        this.classId = classId;
        this.state = mutableState;
        this.loginModel = loginModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId does not change the effect: both branches store the same captured model, and
        // invoking again writes the same reference once more.
        switch (this.classId) {
            case 0:
                this.state.setValue(this.loginModel);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.loginModel);
                return Unit.INSTANCE;
        }
    }
}
