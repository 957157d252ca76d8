/*
 * Binds one story to a two-argument onStory callback so the pair can be used as a no-argument
 * action.
 */
package com.dormerix.app.ui.profile;

import com.dormerix.app.model.StoryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StoryClickAction implements Function0 {

    public final int kind;

    public final Function2 onStory;

    public final StoryModel story;

    public StoryClickAction(Function2 onStory, StoryModel story, int kind) {
        this.kind = kind;
        this.onStory = onStory;
        this.story = story;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind, including any value outside 0 to 2, makes the same call: onStory with the
        // story and a null second argument. kind therefore has no effect on what happens.
        switch (this.kind) {
            case 0:
                this.onStory.invoke(this.story, null);
                return Unit.INSTANCE;
            case 1:
                this.onStory.invoke(this.story, null);
                return Unit.INSTANCE;
            case 2:
                this.onStory.invoke(this.story, null);
                return Unit.INSTANCE;
            default:
                this.onStory.invoke(this.story, null);
                return Unit.INSTANCE;
        }
    }
}
