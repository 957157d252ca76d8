package com.dormerix.app.ui.chat;

import com.dormerix.app.ui.question.QuestionScreenKt;
import com.dormerix.app.ui.recommend.RecommendedScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Mode picks the screen: 0 chat, 1 question, any other value recommended. All receive the same
 * title and navigator.
 */
public final class ScreenContentLambda implements Function2 {
    public final int mode;
    public final NavController state;
    public final String title;

    /**
     * The third argument is ignored; the fourth is the mode.
     */
    public ScreenContentLambda(String str, NavController appNavigator, int i, int i2) {
        this.mode = i2;
        this.title = str;
        this.state = appNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Changed mask 1 is always passed; the caller's int is read only for its cast.
                ChatScreenKt.ChatScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.title, this.state);
                return Unit.INSTANCE;
            case 1:
                QuestionScreenKt.QuestionScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.title, this.state);
                return Unit.INSTANCE;
            default:
                RecommendedScreenKt.RecommendedScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.title, this.state);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always mode 1, the question screen; the int argument is unused.
     */
    public ScreenContentLambda(NavController appNavigator, String str, int i) {
        this.mode = 1;
        this.state = appNavigator;
        this.title = str;
    }
}
