/*
 * Stores fifteen arguments for one CreateStoryInternalScreen call, namely the model, the current
 * paragraph, two flags, the step and ten callbacks, and replays that call with the given Composer
 * on each invoke. Nothing here checks or changes the values; they are passed straight through in
 * the order the constructor received them, and every invoke returns Unit.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.StoryModel;
import com.dormerix.app.model.StoryParagraphModel;
import com.dormerix.app.ui.createstory.model.CreateStoryStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CreateStoryContent implements Function2 {
    public final StoryModel $model;
    public final StoryParagraphModel $paragraph;
    /**
     * The two boolean fields sit next to each other and take the third and fourth slots in the
     * call, so a swapped pair at the construction site compiles without warning.
     */
    public final boolean $scopeId;
    public final boolean $scope;
    public final CreateStoryStep $step;
    public final Function0 $onBack;
    public final Function0 $onClick;
    /**
     * Function1 and Function0 fields alternate and several share a type, so the constructor's
     * parameter positions are what bind each callback to its slot in the screen.
     */
    public final Function1 $onTextChange;
    public final Function1 $onRemoveParagraph;
    public final Function0 $onAddParagraph;
    public final Function1 $onImageChange;
    public final Function1 $onImageDelete;
    public final Function0 $onAddImage;
    public final Function1 $onContentChange;
    public final Function0 $onSwitch;

    /**
     * The trailing int is not stored, and the changed mask is always RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public CreateStoryContent(StoryModel model, StoryParagraphModel paragraph, boolean scopeId, boolean scope, CreateStoryStep step, Function0 onBack, Function0 onClick, Function1 onTextChange, Function1 onRemoveParagraph, Function0 onAddParagraph, Function1 onImageChange, Function1 onImageDelete, Function0 onAddImage, Function1 onContentChange, Function0 onSwitch, int i) {
        this.$model = model;
        this.$paragraph = paragraph;
        this.$scopeId = scopeId;
        this.$scope = scope;
        this.$step = step;
        this.$onBack = onBack;
        this.$onClick = onClick;
        this.$onTextChange = onTextChange;
        this.$onRemoveParagraph = onRemoveParagraph;
        this.$onAddParagraph = onAddParagraph;
        this.$onImageChange = onImageChange;
        this.$onImageDelete = onImageDelete;
        this.$onAddImage = onAddImage;
        this.$onContentChange = onContentChange;
        this.$onSwitch = onSwitch;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // Argument order matches field declaration order one for one; adding a parameter means
        // changing the field, the constructor and this call together.
        CreateStoryScreenKt.CreateStoryInternalScreen(this.$model, this.$paragraph, this.$scopeId, this.$scope, this.$step, this.$onBack, this.$onClick, this.$onTextChange, this.$onRemoveParagraph, this.$onAddParagraph, this.$onImageChange, this.$onImageDelete, this.$onAddImage, this.$onContentChange, this.$onSwitch, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
