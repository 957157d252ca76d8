/*
 * Stores every argument of StoryCellKt.StoryCell, including a changed-flags word and a defaults
 * mask, and replays that call when used as a Function2 of a Composer and an int. invoke casts the
 * first parameter to Composer and discards the second. It sets bit 0 in the stored flags before
 * converting them and passes the defaults mask unchanged as the last argument.
 */
package com.dormerix.app.ui.story;

import android.net.Uri;

import androidx.compose.ui.graphics.Brush;

import com.dormerix.app.model.StoryModel;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StoryCellLambda implements Function2 {
    public final int $$changed;
    /**
     * The mask passed as the final StoryCell argument, without going through updateChangedFlags.
     */
    public final int $$default;
    public final PaddingValues $state;
    public final Function2 $content;
    public final boolean $isLong;
    public final Function1 $onClick;
    public final Function3 $onDelete;
    public final Function3 $onLongTap;
    public final Function3 $onShare;
    public final Function3 $onTap;
    public final StoryModel $story;
    public final Uri $thumbnailUri;
    public final Brush $style;

    /**
     * The four callbacks are typed Function3, not Function1, and are passed to StoryCell as they are.
     */
    public StoryCellLambda(PaddingValues mutableState, StoryModel storyModel, Uri uri, boolean z, Function3 function1, Function3 function12, Function3 function13, Function3 function14, Function2 function2, Function1 function15, Brush storyCellStyle, int i, int i2) {
        this.$state = mutableState;
        this.$story = storyModel;
        this.$thumbnailUri = uri;
        this.$isLong = z;
        // function1 through function14 fill $onTap, $onLongTap, $onDelete and $onShare in that
        // order, while function15, a Function1, becomes $onClick.
        this.$onTap = function1;
        this.$onLongTap = function12;
        this.$onDelete = function13;
        this.$onShare = function14;
        this.$content = function2;
        this.$onClick = function15;
        this.$style = storyCellStyle;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: a stored $$changed of 0 is passed as 1, and one of 6 as 7, before
        // updateChangedFlags runs; $$default skips this step.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        StoryCellKt.StoryCell(this.$state, this.$story, this.$thumbnailUri, this.$isLong, this.$onTap, this.$onLongTap, this.$onDelete, this.$onShare, this.$content, this.$onClick, this.$style, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
