/*
 * Holds a boolean, two untyped object slots, an int and a flags value. When invoked with a
 * Composer it draws one of three composables, chosen by which constructor was used: the join-topic
 * content, a question cell placeholder, or the story pager's indicator dots. invoke casts the two
 * object slots back, so what they hold depends on classId.
 */
package com.dormerix.app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dormerix.app.ui.question.QuestionPlaceholdersKt;
import com.dormerix.app.ui.shared.PlaceholderStyle;
import com.dormerix.app.ui.story.StoryPagerIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingScreenContent implements Function2 {
    public final int classId;
    public final boolean enabled;
    /**
     * first holds a Function2 for id 0 and a Modifier for ids 1 and 2, and second holds a
     * Function0, a PlaceholderStyle or an Integer, in the same order.
     */
    public final Object first;
    public final Object second;
    /**
     * For ids 0 and 1, number is ORed with 1 to make the flag argument, so 4 becomes 5, and flags
     * goes through unchanged; for id 2 the roles swap, number is a plain argument and flags is the
     * one ORed with 1.
     */
    public final int number;
    public final int flags;

    /**
     * Chosen by a Modifier, boolean, PlaceholderStyle argument list; it sets id 1, the question
     * cell placeholder.
     */
    public OnboardingScreenContent(Modifier modifier, boolean enabled, PlaceholderStyle placeholderStyle, int number, int flags) {
        this.classId = 1;
        this.enabled = enabled;
        this.first = modifier;
        this.second = placeholderStyle;
        this.number = number;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                boolean enabled = this.enabled;
                Function2 function2 = (Function2) this.first;
                Function0 function0 = (Function0) this.second;
                JoinEntityScreenKt.JoinTopicContent(enabled, function2, function0, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) this.first;
                PlaceholderStyle placeholderStyle = (PlaceholderStyle) this.second;
                QuestionPlaceholdersKt.QuestionCellContentPlaceholder(modifier, this.enabled, placeholderStyle, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
                return Unit.INSTANCE;
            default:
                // The Integer from second is passed after number, and a null stored there reaches
                // the callee as null, since casting null succeeds.
                StoryPagerIndicatorKt.drawIndicatorDots((Modifier) this.first, this.enabled, this.number, (Integer) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Chosen by the argument list that starts with a boolean; it sets id 0, the join-topic
     * content.
     */
    public OnboardingScreenContent(boolean enabled, Function2 function2, Function0 function0, int number, int flags) {
        this.classId = 0;
        this.enabled = enabled;
        this.first = function2;
        this.second = function0;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Unlike the first constructor it takes an int and an Integer in place of a PlaceholderStyle;
     * it sets id 2, the indicator dots.
     */
    public OnboardingScreenContent(Modifier modifier, boolean enabled, int number, Integer num, int flags) {
        this.classId = 2;
        this.first = modifier;
        this.enabled = enabled;
        this.second = num;
        this.number = number;
        this.flags = flags;
    }
}
