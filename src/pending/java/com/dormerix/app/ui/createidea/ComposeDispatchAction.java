/*
 * A two-argument Compose callback that carries up to eight values and a changed-flags int. On each
 * call it passes them, with the Composer from the first argument, to one of three targets picked
 * by the mode: the poster preview, the question list content, or a stored ComposableLambdaImpl.
 * The fields are typed Object and reinterpreted per mode, so one slot holds a String in one mode
 * and a ListCategory or a lambda in another. The typed constructor always sets mode 1; the generic
 * one takes the mode as given.
 */
package com.dormerix.app.ui.createidea;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.dormerix.app.model.PhotoModel;
import com.dormerix.app.model.QuestionModel;
import com.dormerix.app.ui.createidea.model.IdeaFilter;
import com.dormerix.app.ui.createidea.model.IdeaTypeface;
import com.dormerix.app.ui.question.QuestionScreenKt;
import com.dormerix.app.ui.question.model.ListCategory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeDispatchAction implements Function2 {
    public final Object subject;
    public final Object items;
    public final Object selection;
    public final Object state;
    public final Object option;
    public final Object onDismiss;
    public final Object onChange;
    public final Object onSelect;

    /**
     * Raw changed flags from the caller; the first two modes set bit 0 before passing them through
     * updateChangedFlags, while the default sets it afterwards.
     */
    public final int flags;
    // 0 shows the poster preview, 1 the question list, otherwise the subject lambda is invoked
    public final int mode;

    /**
     * This parameter order puts option last, after onSelect, unlike the generic constructor, where
     * option comes before onDismiss.
     */
    public ComposeDispatchAction(ListCategory subject, List items, QuestionModel selection, State state,
            Function0 onDismiss, Function0 onChange, Function1 onSelect, Function1 option, int flags) {
        mode = 1;
        this.subject = subject;
        this.items = items;
        this.selection = selection;
        this.state = state;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.option = option;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            case 0:
                final String s = (String)this.subject;
                final String s2 = (String)this.items;
                final PhotoModel photoModel = (PhotoModel)this.selection;
                // Mode 0 reads the state slot as an IdeaFilter and the option slot as an
                // IdeaTypeface; other types passed through the generic constructor fail with
                // ClassCastException at invoke time.
                final IdeaFilter ideaFilter = (IdeaFilter)this.state;
                final IdeaTypeface ideaTypeface = (IdeaTypeface)this.option;
                final Function0 dismissCallback = (Function0)this.onDismiss;
                final Function0 changeCallback = (Function0)this.onChange;
                final Function1 selectCallback = (Function1)this.onSelect;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                CreateIdeaPosterKt.PosterPreview(s, s2, photoModel, ideaFilter, ideaTypeface, dismissCallback, changeCallback, selectCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            case 1:
                final ListCategory listCategory = (ListCategory)this.subject;
                final List questions = (List)this.items;
                final QuestionModel questionModel = (QuestionModel)this.selection;
                final State listState = (State)this.state;
                final Function0 dismissAction = (Function0)this.onDismiss;
                final Function0 changeAction = (Function0)this.onChange;
                final Function1 selectAction = (Function1)this.onSelect;
                // The option slot, filled from the typed constructor's last Function1, reaches
                // QuestionListContent as its eighth argument.
                final Function1 optionAction = (Function1)this.option;
                final Composer questionComposer = (Composer)o;
                ((Integer)o2).intValue();
                QuestionScreenKt.QuestionListContent(listCategory, questions, questionModel, listState, dismissAction, changeAction, selectAction, optionAction, questionComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            default:
                final ComposableLambdaImpl lambda = (ComposableLambdaImpl)this.subject;
                final Composer lambdaComposer = (Composer)o;
                ((Integer)o2).intValue();
                // For flags 6, updateChangedFlags runs on 6 and bit 0 is set on its result,
                // whereas the first two modes transform 6 | 1, which is 7.
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1;
                // The subject is cast to ComposableLambdaImpl, and its h method receives the seven
                // remaining slots in field order, followed by the composer and the flags.
                lambda.h(this.items, this.selection, this.state, this.option, this.onDismiss, this.onChange, this.onSelect, lambdaComposer, changed);
                return Unit.INSTANCE;
        }
    }

    public ComposeDispatchAction(Object subject, Object items, Object selection, Object state, Object option,
            Object onDismiss, Object onChange, Object onSelect, int flags, int mode) {
        this.mode = mode;
        this.subject = subject;
        this.items = items;
        this.selection = selection;
        this.state = state;
        this.option = option;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.flags = flags;
    }
}
