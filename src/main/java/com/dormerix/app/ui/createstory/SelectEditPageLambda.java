/*
 * Reports a page choice to a one-argument callback and then clears a command held in Compose
 * state, as one no-argument action. Kind 0 passes the page of the current EditStoryCommand if
 * there is one, and other kinds pass null. The state is set to null after the callback in every
 * branch.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.ui.createstory.model.EditStoryCommand;
import com.dormerix.app.ui.createstory.model.EditStoryPage;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectEditPageLambda implements Function0 {
    public final int kind;
    public final MutableState commandState;
    public final Function1 onPageSelected;

    /**
     * This constructor always sets kind 0, the branch that reads the command's page.
     */
    public SelectEditPageLambda(MutableState mutableState, Function1 function1) {
        this.kind = 0;
        this.commandState = mutableState;
        this.onPageSelected = function1;
    }

    public SelectEditPageLambda(Function1 function1, MutableState mutableState, int i) {
        this.kind = i;
        this.onPageSelected = function1;
        this.commandState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.onPageSelected;
        MutableState mutableState = this.commandState;
        switch (i) {
            case 0:
                EditStoryCommand command = (EditStoryCommand) mutableState.getValue();
                // If there is no command, or its page is null, the callback is skipped but the
                // state is still cleared.
                if (command != null) {
                    EditStoryPage page = command.getPage();
                    if (page != null) {
                        function1.invoke(page);
                    }
                }
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                function1.invoke(null);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                function1.invoke(null);
                mutableState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
