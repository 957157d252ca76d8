/*
 * Captures every argument of CreateIdeaPoster in final fields so the composable can be run later
 * as a two-argument function of a Composer and an Integer. The constructor copies the sixteen
 * values once. Each invoke casts its first argument, computes changed flags and forwards the
 * stored fields in declaration order to CreateIdeaPoster, then returns Unit.
 */
package com.dormerix.app.ui.createidea;

import com.dormerix.app.model.PhotoModel;
import com.dormerix.app.ui.createidea.model.IdeaFilter;
import com.dormerix.app.ui.createidea.model.IdeaTypeface;

import java.util.List;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

    public final class PosterContentLambda implements Function2 {
    public final String title;
    public final String description;
    public final PhotoModel photo;
    public final IdeaFilter filter;
    public final IdeaTypeface typeface;
    public final boolean enabled;
    public final List items;
    public final List tags;
    public final List options;
    public final Function1 onSelect;
    public final Function1 onRemove;
    public final Function1 onDismiss;
    public final Function1 onChange;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function1 onOpen;

    /**
     * Each parameter goes to the field in the same position, for example function13 becomes
     * onDismiss and function02 becomes onCancel. The trailing changed value is not kept, since
     * invoke computes its own flags.
     */
    public PosterContentLambda(String string, String string2, PhotoModel photo, IdeaFilter ideaFilter, IdeaTypeface ideaTypeface, boolean enabled, List list, List list2, List list3, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function0 function02, Function1 function15, int changed) {
        super();
        this.title = string; this.description = string2; this.photo = photo; this.filter = ideaFilter; this.typeface = ideaTypeface; this.enabled = enabled; this.items = list; this.tags = list2; this.options = list3; this.onSelect = function1; this.onRemove = function12; this.onDismiss = function13; this.onChange = function14; this.onConfirm = function0; this.onCancel = function02; this.onOpen = function15;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // A first argument that is not a Composer fails here with ClassCastException before
        // CreateIdeaPoster runs.
        Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // 4097 is passed to updateChangedFlags instead of the incoming Integer, which is only checked for null
        // through getClass.
        int changed = RecomposeScopeImplKt.updateChangedFlags(4097);
        // The stored values go first, then the composer, the computed flags and a final 0.
        CreateIdeaPosterKt.CreateIdeaPoster(title, description, photo, filter, typeface, enabled, items, tags, options, onSelect, onRemove, onDismiss, onChange, onConfirm, onCancel, onOpen, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
