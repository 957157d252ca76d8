/*
 * Wraps TakePictureState.request as a no-argument callback returning Unit.
 */
package com.dormerix.app.ui.createidea;

import com.dormerix.app.ui.shared.TakePictureState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

    public final class TakePictureResetAction implements Function0 {
    public final int caseIndex;
    public final TakePictureState takePictureState;

    public TakePictureResetAction(TakePictureState takePictureState, int i) {
        super();
        caseIndex = i;
        this.takePictureState = takePictureState;
    }

    @Override
    public Object invoke() {
        // Index 0, index 1 and every other value run the same request call, so the stored case
        // index does not alter what happens.
        switch (caseIndex) {
            case 0: {
                takePictureState.request();
                return Unit.INSTANCE;
            }
            case 1: {
                takePictureState.request();
                return Unit.INSTANCE;
            }
            default: {
                takePictureState.request();
                return Unit.INSTANCE;
            }
        }
    }
}
