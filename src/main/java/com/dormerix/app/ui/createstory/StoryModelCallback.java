/*
 * Turns a one-argument action and a fixed StoryModel into a no-argument callback: invoke hands the
 * stored model to action and reports Unit.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.StoryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the story model to the callback; every kind does the same.
public final class StoryModelCallback implements Function0 {

    /**
     * kind only selects a switch branch, so any int, including values outside 0 to 6, behaves
     * alike.
     */
    public final int kind;
    public final Function1 action;
    public final StoryModel model;

    public StoryModelCallback(Function1 action, StoryModel model, int kind) {
        this.kind = kind;
        this.action = action;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // The action's own return value is dropped in each branch, so callers only ever see
        // Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                this.action.invoke(this.model);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.model);
                return Unit.INSTANCE;
            case 2:
            case 3:
                this.action.invoke(this.model);
                return Unit.INSTANCE;
            case 4:
            case 5:
                this.action.invoke(this.model);
                return Unit.INSTANCE;
            case 6:
                this.action.invoke(this.model);
                return Unit.INSTANCE;

            default:
                this.action.invoke(this.model);
                return Unit.INSTANCE;
        }
    }
}
