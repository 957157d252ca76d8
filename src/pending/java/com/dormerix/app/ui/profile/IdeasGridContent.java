/*
 * Fills a lazy grid with a profile's ideas. When invoked with a LazyGridScope, it adds a title
 * item keyed "idea_title" and then the idea items, whose content is built from the ideas list, the
 * handler and the action. It returns Unit, as a grid content lambda does.
 */
package com.dormerix.app.ui.profile;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import com.dormerix.app.ui.notifications.NotificationCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class IdeasGridContent implements Function1 {

    public final int count;
    public final List ideas;
    public final Function1 ideaHandler;
    public final Function2 ideaAction;

    public IdeasGridContent(int count, List ideas, Function1 ideaHandler, Function2 ideaAction) {
        this.count = count;
        this.ideas = ideas;
        this.ideaHandler = ideaHandler;
        this.ideaAction = ideaAction;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyGridScope grid = (LazyGridScope) obj;
        LazyGridScope grid2 = grid;
        int count = this.count;
        // The title item is only shown when there is at least one idea
        if (count > 0) {
            LazyGridScope.p(grid2, "idea_title", new NotificationCallback(20), ComposableSingletons$ProfileIdeasKt.a, 4);
        }
        // The number of grid items comes from count, not from the list's size, and every item's
        // content receives the list and both callbacks together.
        int itemCount = count;
        List ideas = this.ideas;
        Function1 ideaHandler = this.ideaHandler;
        Function2 ideaAction = this.ideaAction;
        ProfileIdeasKt$ProfileIdeas$1$1$1$2 content = new ProfileIdeasKt$ProfileIdeas$1$1$1$2(ideas, ideaHandler, ideaAction);
        LazyGridScope.q(grid2, itemCount, null, null, new ComposableLambdaImpl(-1810751935, content, true), 14);
        return Unit.INSTANCE;
    }
}
