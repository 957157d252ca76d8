/*
 * Captures one ProfileStories call, meaning the story list, the loading and empty flags, and four
 * callbacks, so that it can be composed again later from a Composer alone.
 */
package com.dormerix.app.ui.profile;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileStoriesLambda implements Function2 {

    public final List items;

    public final boolean loading;

    public final boolean empty;

    public final Function0 onRetry;

    public final Function2 onStory;

    public final Function1 onOpen;

    public final Function0 onMore;

    /**
     * changed is accepted but dropped; invoke instead derives its flag value from the constant 1
     * on every call.
     */
    public ProfileStoriesLambda(List items, boolean loading, boolean empty, Function0 onRetry, Function2 onStory, Function1 onOpen, Function0 onMore, int changed) {
        this.items = items;
        this.loading = loading;
        this.empty = empty;
        this.onRetry = onRetry;
        this.onStory = onStory;
        this.onOpen = onOpen;
        this.onMore = onMore;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments keep constructor order. There is no null or empty-list check here, so items
        // reach ProfileStories exactly as given.
        ProfileStoriesKt.ProfileStories(this.items, this.loading, this.empty, this.onRetry, this.onStory, this.onOpen, this.onMore, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
