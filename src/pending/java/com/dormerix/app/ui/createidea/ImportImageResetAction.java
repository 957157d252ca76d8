/*
 * Wraps ImportImageState.reset as a no-argument callback that returns Unit.
 */
package com.dormerix.app.ui.createidea;

import com.dormerix.app.ui.shared.ImportImageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

    public final class ImportImageResetAction implements Function0 {
    public final int caseIndex;
    public final ImportImageState importState;

    public ImportImageResetAction(ImportImageState importState, int i) {
        super();
        caseIndex = i;
        this.importState = importState;
    }

    @Override
    public Object invoke() {
        // Index 0, index 1 and any other index make the same reset call, so the case index chosen
        // at construction does not change behaviour.
        switch (caseIndex) {
            case 0: {
                importState.reset();
                return Unit.INSTANCE;
            }
            case 1: {
                importState.reset();
                return Unit.INSTANCE;
            }
            default: {
                importState.reset();
                return Unit.INSTANCE;
            }
        }
    }
}
