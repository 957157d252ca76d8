/*
 * Replays one of three composables that share the same argument set: kind 0 runs
 * SearchPhotoDialogContent, kind 1 runs SearchPhotoDialog, and any other kind runs ProfileProgress
 * from the profile package. Two constructors fill the same fields. The String-based one takes kind
 * from the caller, while the other fixes kind at 2 and stores a Function2 in content. invoke casts
 * content according to kind, forwards the remaining fields, and builds its flag value from the
 * constant 1 on each call.
 */
package com.dormerix.app.ui.photo;

import com.dormerix.app.ui.profile.ProfileProgressKt;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SearchPhotoDialogLambda implements Function2 {

    // Selects which composable this lambda restarts
    public final int kind;

    /**
     * This is a String for kinds 0 and 1 and a Function2 for kind 2 and above. The casts in invoke
     * rely on that pairing, so a wrong combination fails only when invoked.
     */
    public final Object content;

    public final boolean selectable;

    public final List items;

    public final Function1 onPhotoSelected;

    public final Function1 onPhotoRemoved;

    public final Function0 onDone;

    /**
     * This constructor suits only kinds 0 and 1 because it stores a String in content; changed is
     * not kept.
     */
    public SearchPhotoDialogLambda(String str, boolean selectable, List list, Function1 onPhotoSelected, Function1 onPhotoRemoved, Function0 onDone, int changed, int kind) {
        this.kind = kind;
        this.content = str;
        this.selectable = selectable;
        this.items = list;
        this.onPhotoSelected = onPhotoSelected;
        this.onPhotoRemoved = onPhotoRemoved;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                String title = (String) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchPhotoDialogKt.SearchPhotoDialogContent(title, this.selectable, this.items, this.onPhotoSelected, this.onPhotoRemoved, this.onDone, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                String searchQuery = (String) this.content;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchPhotoDialogKt.SearchPhotoDialog(searchQuery, this.selectable, this.items, this.onPhotoSelected, this.onPhotoRemoved, this.onDone, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Function2 progressContent = (Function2) this.content;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                // ProfileProgress takes the fields in a different order, with onDone and the
                // Function2 placed ahead of the two photo callbacks.
                ProfileProgressKt.ProfileProgress(this.selectable, this.items, this.onDone, progressContent, this.onPhotoSelected, this.onPhotoRemoved, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * This always sets kind 2, so the default branch can cast content to Function2; changed is
     * ignored here too.
     */
    public SearchPhotoDialogLambda(boolean selectable, List items, Function0 onDone, Function2 progressContent, Function1 onPhotoSelected, Function1 onPhotoRemoved, int changed) {
        this.kind = 2;
        this.selectable = selectable;
        this.items = items;
        this.onDone = onDone;
        this.content = progressContent;
        this.onPhotoSelected = onPhotoSelected;
        this.onPhotoRemoved = onPhotoRemoved;
    }
}
