/*
 * Composable content slot holding a Modifier, a NavController and an enabled flag. Mode 0 renders
 * the user chat list and any other mode the recommended screen, both with the same three values.
 */
package com.dormerix.app.ui.chat;

import com.dormerix.app.ui.recommend.RecommendedContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ContentLambda implements Function2 {
    public final boolean enabled;
    public final int mode;
    public final NavController callback;
    public final Modifier state;

    /**
     * i2 picks the screen; the Modifier is kept in the field named state and the NavController in
     * callback.
     */
    public ContentLambda(Modifier modifier, NavController appNavigator, boolean enabled, int i, int i2) {
        this.mode = i2;
        this.state = modifier;
        this.callback = appNavigator;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        // The Composer cast needs Compose to call with a Composer first. The int it passes is
        // ignored, and each branch builds its own mask from 1.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                UserChatsListContentKt.ChatListContent(this.state, this.callback, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                RecommendedContentKt.RecommendedScreen(this.state, this.callback, this.enabled, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
