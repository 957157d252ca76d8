/*
 * Replays one CategoryTab call. The constructor captures the category, two booleans and the setter
 * callback, and invoke draws the tab again with the Composer it is given.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.ui.question.model.ListCategory;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class QuestionListContent implements Function2 {
    public final ListCategory $category;
    /**
     * Both booleans are fixed when this object is built, so every replay draws the tab with the
     * folder and panel flags as they were at construction.
     */
    public final boolean $hasExpandedFolder;
    public final boolean $hasOpenPanel;
    public final Function1 $setCurrentCategory;

    public QuestionListContent(ListCategory listCategory, boolean hasExpandedFolder, boolean hasOpenPanel, Function1 setCurrentCategory, int changed) {
        this.$category = listCategory;
        this.$hasExpandedFolder = hasExpandedFolder;
        this.$hasOpenPanel = hasOpenPanel;
        this.$setCurrentCategory = setCurrentCategory;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The flag word is the constant updateChangedFlags(1), with bit 0 set, rather than a value
        // carried over from the first call, so every replay passes the same flags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        QuestionScreenKt.CategoryTab(this.$category, this.$hasExpandedFolder, this.$hasOpenPanel, this.$setCurrentCategory, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
