/*
 * A no-argument callback that hands a stored string to a one-argument callback and returns Unit,
 * with the mode choosing the form of the argument.
 */
package com.dormerix.app.ui.createidea;

import com.dormerix.app.model.ImageViewerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    /**
     * Receives either a String or an ImageViewerItem depending on the mode, so it must accept
     * whichever form its paired mode produces.
     */
    public final Function1 callback;
    public final String value;
    // 3 wraps the value in an ImageViewerItem, the other modes pass it as is
    public final int mode;

    public StringCallbackAction(Function1 callback, String value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 3:
                // Only this branch builds an ImageViewerItem, creating a new one on each
                // invocation.
                this.callback.invoke(new ImageViewerItem(this.value));
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
