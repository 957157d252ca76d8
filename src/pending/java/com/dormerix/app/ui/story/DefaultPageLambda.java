/*
 * Packages the arguments of DefaultPageKt.DefaultPage so the call can be made later as a Function2
 * of a Composer and an int. The constructor stores a PaddingValues, the page model, two side
 * booleans and four callbacks each of Function0 and Function1. invoke casts the first parameter to
 * Composer, reads and discards the second, and calls DefaultPage with the stored values.
 */
package com.dormerix.app.ui.story;

import com.dormerix.app.model.StoryPageModel;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DefaultPageLambda implements Function2 {
    public final boolean $isEndSide;
    public final boolean $isStartSide;
    public final Function0 $onClickEndSide;
    public final Function0 $onClickStartSide;
    public final Function1 $onNext;
    public final Function1 $onPrevious;
    public final Function1 $onScrollEnd;
    public final Function0 $onScrollEnded;
    public final Function1 $onScrollStart;
    public final Function0 $onScrollStarted;
    public final StoryPageModel $this_DefaultPage;
    public final PaddingValues $tap;

    /**
     * Arguments are stored in the order DefaultPage expects them. function0 and function02 become
     * the start and end click callbacks. function1 to function14 become the scroll-start,
     * scroll-end, previous and next callbacks, and function03 and function04 the scroll-started
     * and scroll-ended callbacks.
     */
    public DefaultPageLambda(PaddingValues mutableState, StoryPageModel storyPageModel, boolean z, boolean z2, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function03, Function0 function04, int i) {
        this.$tap = mutableState;
        this.$this_DefaultPage = storyPageModel;
        this.$isStartSide = z;
        this.$isEndSide = z2;
        this.$onClickStartSide = function0;
        this.$onClickEndSide = function02;
        this.$onScrollStart = function1;
        this.$onScrollEnd = function12;
        this.$onPrevious = function13;
        this.$onNext = function14;
        this.$onScrollStarted = function03;
        this.$onScrollEnded = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are computed from the fixed value 1 on each call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        DefaultPageKt.DefaultPage(this.$tap, this.$this_DefaultPage, this.$isStartSide, this.$isEndSide, this.$onClickStartSide, this.$onClickEndSide, this.$onScrollStart, this.$onScrollEnd, this.$onPrevious, this.$onNext, this.$onScrollStarted, this.$onScrollEnded, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
