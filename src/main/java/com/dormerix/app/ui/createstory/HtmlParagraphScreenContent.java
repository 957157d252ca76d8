/*
 * Keeps the model, paragraph, two flags, three callbacks and two ints for one
 * CreateHtmlParagraphScreen call, and replays that call with the supplied Composer whenever invoke
 * runs, returning Unit.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.StoryModel;
import com.dormerix.app.model.StoryParagraphModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class HtmlParagraphScreenContent implements Function2 {
    public final StoryModel $model;
    public final StoryParagraphModel $paragraph;
    public final boolean $singleParagraph;
    public final boolean $animate$delegate;
    /**
     * $onAdd and $onDelete share the Function0 type, so only their constructor positions tell them
     * apart.
     */
    public final Function0 $onAdd;
    public final Function1 $onChange;
    public final Function0 $onDelete;
    public final int $updatedChanged;
    public final int $defaults;

    /**
     * Both trailing values are plain ints, i for the changed mask and i2 for the defaults, so
     * passing them in the wrong order compiles but sends each to the other slot.
     */
    public HtmlParagraphScreenContent(StoryModel storyModel, StoryParagraphModel storyParagraphModel, boolean singleParagraph, boolean animate$delegate, Function0 onAdd, Function1 onChange, Function0 onDelete, int i, int i2) {
        this.$model = storyModel;
        this.$paragraph = storyParagraphModel;
        this.$singleParagraph = singleParagraph;
        this.$animate$delegate = animate$delegate;
        this.$onAdd = onAdd;
        this.$onChange = onChange;
        this.$onDelete = onDelete;
        this.$updatedChanged = i;
        this.$defaults = i2;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // The defaults value is passed on unchanged, while the changed mask gets bit 1 set before
        // it reaches j1.updateChangedFlags.
        CreateHtmlParagraphScreenKt.CreateHtmlParagraphScreen(this.$model, this.$paragraph, this.$singleParagraph, this.$animate$delegate, this.$onAdd, this.$onChange, this.$onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChanged | 1), this.$defaults);
        return Unit.INSTANCE;
    }
}
