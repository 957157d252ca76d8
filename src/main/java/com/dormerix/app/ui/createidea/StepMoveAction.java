/*
 * A no-argument callback that moves a current-step state one place forward or back within a step
 * list held in another state, then calls a change callback. When the move would leave the list,
 * nothing changes and the callback is not called.
 */
package com.dormerix.app.ui.createidea;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StepMoveAction implements Function0 {
    public final Function0 onChange;
    public final MutableState stepsState;
    public final MutableState currentStepState;
    // 0 moves to the next step, otherwise to the previous one
    public final int mode;

    public StepMoveAction(Function0 onChange, MutableState stepsState, MutableState currentStepState, int mode) {
        this.mode = mode;
        this.onChange = onChange;
        this.stepsState = stepsState;
        this.currentStepState = currentStepState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // If the current step is not in the list, indexOf gives -1, so index + 1 is 0 and
                // the first step becomes current whenever the list is non-empty.
                final int index = ((List)this.stepsState.getValue()).indexOf(this.currentStepState.getValue());
                if (CollectionsKt.getIndices((List)this.stepsState.getValue()).contains(index + 1)) {
                    this.currentStepState.setValue(((List)this.stepsState.getValue()).get(index + 1));
                    this.onChange.invoke();
                }
                return Unit.INSTANCE;
            default:
                // With the current step at index 0, previousIndex is -1, which lies outside
                // getIndices, so the state stays put.
                final int previousIndex = ((List)this.stepsState.getValue()).indexOf(this.currentStepState.getValue()) - 1;
                if (CollectionsKt.getIndices((List)this.stepsState.getValue()).contains(previousIndex)) {
                    this.currentStepState.setValue(((List)this.stepsState.getValue()).get(previousIndex));
                    this.onChange.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
