/*
 * Binds one user to a one-argument callback so it can be passed where a no-argument action is
 * expected; invoking it calls the callback with that user. The mode, set by the constructor, only
 * decides whether a missing callback is tolerated.
 */
package com.dormerix.app.ui.chat;

import com.dormerix.app.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModelCallback implements Function0 {
    public final int mode;
    public final Function1 function;
    public final UserModel model;

    /**
     * Any int is accepted; values outside 0 to 12 go to the default branch, which behaves like
     * modes 0 to 9 and 12.
     */
    public ModelCallback(Function1 function1, UserModel userModel, int i) {
        this.mode = i;
        this.function = function1;
        this.model = userModel;
    }

    /**
     * The callback's own result is dropped; invoke always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Modes 0 to 9 and 12 call the callback directly, so they need a non-null
                // function.
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 1:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 2:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 3:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 4:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 5:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 6:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 7:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 8:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 9:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            case 10:
                // Modes 10 and 11 allow a null callback: invoking then does nothing and still
                // returns Unit.
                Function1 function1 = this.function;
                if (function1 != null) {
                    function1.invoke(this.model);
                }
                return Unit.INSTANCE;
            case 11:
                Function1 function12 = this.function;
                if (function12 != null) {
                    function12.invoke(this.model);
                }
                return Unit.INSTANCE;
            case 12:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
            default:
                this.function.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
