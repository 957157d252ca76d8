/*
 * A two-argument Compose callback that captures every argument of CreateIdeaContent at
 * construction and replays them on each call, adding only the Composer taken from the first
 * argument. The fields are passed in the order they are declared, so any change to
 * CreateIdeaContent's parameter list needs matching changes to the fields, the constructor and the
 * call.
 */
package com.dormerix.app.ui.createidea;

import androidx.compose.runtime.Composer;

import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.ui.createidea.model.CreateIdeaStep;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CreateIdeaContentAction implements Function2 {
    public final CreateIdeaViewModel viewModel;
    public final QuestionModel question;
    public final CreateIdeaStep step;
    public final List ideas;
    public final List ideaList;
    public final List filters;
    /**
     * loading, enabled and expanded are passed as plain booleans in positions seven, nine and ten
     * of the call.
     */
    public final boolean loading;
    public final List categories;
    public final boolean enabled;
    public final boolean expanded;
    public final CreateIdeaState state;
    public final Function0 onBack;
    public final Function0 onNext;
    public final Function1 onTitleChanged;
    public final Function1 onBodyChanged;
    public final Function1 onFilterSelected;
    public final Function1 onTypefaceSelected;
    public final Function1 onPhotoSelected;
    public final Function1 onCategorySelected;
    public final Function1 onLinkChanged;
    public final Function0 onDismiss;
    /**
     * Three changed-flag words are kept, one for each flags parameter of CreateIdeaContent, and
     * each is passed through updateChangedFlags separately.
     */
    public final int flags1;
    public final int flags2;
    public final int flags3;

    /**
     * The constructor only stores references; nothing is checked or copied, so the lists and the
     * state object are shared with the caller.
     */
    public CreateIdeaContentAction(CreateIdeaViewModel viewModel, QuestionModel question, CreateIdeaStep step,
            List ideas, List ideaList, List filters, boolean loading, List categories, boolean enabled,
            boolean expanded, CreateIdeaState state, Function0 onBack, Function0 onNext, Function1 onTitleChanged,
            Function1 onBodyChanged, Function1 onFilterSelected, Function1 onTypefaceSelected,
            Function1 onPhotoSelected, Function1 onCategorySelected, Function1 onLinkChanged, Function0 onDismiss,
            int flags1, int flags2, int flags3) {
        this.viewModel = viewModel;
        this.question = question;
        this.step = step;
        this.ideas = ideas;
        this.ideaList = ideaList;
        this.filters = filters;
        this.loading = loading;
        this.categories = categories;
        this.enabled = enabled;
        this.expanded = expanded;
        this.state = state;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onTitleChanged = onTitleChanged;
        this.onBodyChanged = onBodyChanged;
        this.onFilterSelected = onFilterSelected;
        this.onTypefaceSelected = onTypefaceSelected;
        this.onPhotoSelected = onPhotoSelected;
        this.onCategorySelected = onCategorySelected;
        this.onLinkChanged = onLinkChanged;
        this.onDismiss = onDismiss;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The cast runs on every call, so a first argument that is not a Composer throws before
        // anything is rendered.
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Only flags1 has bit 0 set before updateChangedFlags, while flags2 and flags3 are
        // transformed as given; for flags1 = 4, the first word is derived from 5.
        CreateIdeaKt.CreateIdeaContent(this.viewModel, this.question, this.step, this.ideas, this.ideaList, this.filters, this.loading, this.categories, this.enabled, this.expanded, this.state, this.onBack, this.onNext, this.onTitleChanged, this.onBodyChanged, this.onFilterSelected, this.onTypefaceSelected, this.onPhotoSelected, this.onCategorySelected, this.onLinkChanged, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.flags2), RecomposeScopeImplKt.updateChangedFlags(this.flags3));
        return Unit.INSTANCE;
    }
}
