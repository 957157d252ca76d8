/*
 * Routes each test to one of two CreateQuestionsViewModel helpers, invokeRemovalPredicate for kind
 * 0 and invokePredicate for any other kind, passing the stored filter and the tested draft.
 */
package com.dormerix.app.ui.createstory;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts a QuestionDraftFilterFunction to java.util.function.Predicate.
public final class QuestionDraftPredicate implements Predicate {

    public final int kind;
    /**
     * Typed as Function1 but cast on every test, so anything other than a
     * QuestionDraftFilterFunction throws ClassCastException.
     */
    public final Function1 filter;

    public QuestionDraftPredicate(Function1 filter, int kind) {
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    public final boolean test(Object draft) {
        switch (this.kind) {

            case 0:
                return CreateQuestionsViewModel.invokeRemovalPredicate(
                        (QuestionDraftFilterFunction) filter, draft);

            default:
                return CreateQuestionsViewModel.invokePredicate(
                        (QuestionDraftFilterFunction) filter, draft);
        }
    }
}
