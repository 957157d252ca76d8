/*
 * Callback that, when invoked with a Throwable, clears one job field on TutorialManagerImpl: kind
 * 0 clears prepareJob, any other kind clears enableJob.
 */
package com.dormerix.app.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearFieldAction implements Function1 {
    public final int kind;
    public final TutorialManagerImpl manager;

    public ClearFieldAction(TutorialManagerImpl manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The argument is only cast; a non-Throwable fails with ClassCastException, while
                // null passes.
                Throwable error = (Throwable) value;
                this.manager.prepareJob = null;
                return Unit.INSTANCE;
            default:
                Throwable otherError = (Throwable) value;
                this.manager.enableJob = null;
                return Unit.INSTANCE;
        }
    }
}
