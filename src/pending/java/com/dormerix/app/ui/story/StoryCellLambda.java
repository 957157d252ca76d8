package com.dormerix.app.ui.story;

import android.net.Uri;

import c2.r_2;

import com.dormerix.app.model.StoryModel;

import h0.b1_2;

import j1.b_2;
import j1.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of StoryCell together with its change flags and defaults mask for replay.
 */
public final class StoryCellLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final b1_2 $state;
    public final Function2 $content;
    public final boolean $isLong;
    public final Function1 $onClick;
    public final db.n_2 $onDelete;
    public final db.n_2 $onLongTap;
    public final db.n_2 $onShare;
    public final db.n_2 $onTap;
    public final StoryModel $story;
    public final Uri $thumbnailUri;
    public final r_2 $style;

    /**
     * The four callbacks are typed db.n_2, not Function1, and are passed to StoryCell as they are.
     */
    public StoryCellLambda(b1_2 mutableState, StoryModel storyModel, Uri uri, boolean z, db.n_2 function1, db.n_2 function12, db.n_2 function13, db.n_2 function14, Function2 function2, Function1 function15, r_2 storyCellStyle, int i, int i2) {
        this.$state = mutableState;
        this.$story = storyModel;
        this.$thumbnailUri = uri;
        this.$isLong = z;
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
        n_2 composer = (n_2) obj;
        ((Number) obj2).intValue();
        // The forced bit 1 is ORed into the captured flags; $$default goes through untouched as
        // the defaults mask.
        int updateChangedFlags = b_2.E(this.$$changed | 1);
        StoryCellKt.StoryCell(this.$state, this.$story, this.$thumbnailUri, this.$isLong, this.$onTap, this.$onLongTap, this.$onDelete, this.$onShare, this.$content, this.$onClick, this.$style, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
