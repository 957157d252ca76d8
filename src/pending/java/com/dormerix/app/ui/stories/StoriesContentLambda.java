/*
 * Captures the full argument list of StoriesContentKt.InternalStoriesContent, including two
 * changed-flag words and a defaults mask. It replays the call when invoked as a Function2 of a
 * Composer and an int. invoke casts the first parameter to Composer and discards the second after
 * reading it as a Number. It then derives new flags from each stored word and passes every stored
 * value in the order the constructor received it. All fields are final, so repeated invocations
 * make the same call.
 */
package com.dormerix.app.ui.stories;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoriesContentLambda implements Function2 {
    public final List $categories;
    /**
     * $changed and $changed1 are converted separately and passed after the Composer in that order,
     * followed by $default.
     */
    public final int $changed;
    public final int $changed1;
    public final String $collectionId;
    public final Function2 $content;
    public final int $default;
    public final boolean $isRefreshing;
    public final PaddingValues $listState;
    public final Function1 $onLongClick;
    public final Function1 $onCategory;
    public final Function1 $onClick;
    public final Function1 $onDelete;
    public final Function0 $onRefresh;
    public final Function1 $onSelect;
    public final Function1 $onShare;
    public final Function0 $previous;
    public final Function1 $setOnPageChange;

    /**
     * Parameter names do not match the fields they fill. mutableState, a PaddingValues, goes to
     * $listState, and function0 goes to $onRefresh, function02 to $previous and function2 to
     * $content. function1 through function17 fill $onClick, $onLongClick, $onSelect, $onShare,
     * $onDelete, $setOnPageChange and $onCategory, in that order.
     */
    public StoriesContentLambda(List list, PaddingValues mutableState, boolean z, Function1 function1, Function1 function12, Function0 function0, String str, Function1 function13, Function0 function02, Function1 function14, Function1 function15, Function2 function2, Function1 function16, Function1 function17, int i, int i2, int i3) {
        this.$categories = list;
        this.$listState = mutableState;
        this.$isRefreshing = z;
        this.$onClick = function1;
        this.$onLongClick = function12;
        this.$onRefresh = function0;
        this.$collectionId = str;
        this.$onSelect = function13;
        this.$previous = function02;
        this.$onShare = function14;
        this.$onDelete = function15;
        this.$content = function2;
        this.$setOnPageChange = function16;
        this.$onCategory = function17;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first flags word gets bit 0 set before conversion, so a stored $changed of 6
        // becomes 7, while $changed1 is converted as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        // $default is passed through as given, without updateChangedFlags, because it is a mask of
        // defaulted parameters rather than change flags.
        StoriesContentKt.InternalStoriesContent(this.$categories, this.$listState, this.$isRefreshing, this.$onClick, this.$onLongClick, this.$onRefresh, this.$collectionId, this.$onSelect, this.$previous, this.$onShare, this.$onDelete, this.$content, this.$setOnPageChange, this.$onCategory, composer, updateChangedFlags, updateChangedFlags2, this.$default);
        return Unit.INSTANCE;
    }
}
