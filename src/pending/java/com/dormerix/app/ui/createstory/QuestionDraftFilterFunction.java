/*
 * Serves as a one-argument test on drafts: kind 0 asks CreateQuestionsViewModel.matchesDraftId and
 * any other kind matchesDraftIdInSuggestions, both given the stored questionId.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.repository.model.QuestionDraft;

import kotlin.jvm.functions.Function1;

// Checks a QuestionDraft against a question id through CreateQuestionsViewModel.
public final class QuestionDraftFilterFunction implements Function1 {

    public final int kind;
    public final String questionId;

    public QuestionDraftFilterFunction(String questionId, int kind) {
        this.kind = kind;
        this.questionId = questionId;
    }

    /**
     * The argument must be a QuestionDraft or the cast throws ClassCastException; the boolean
     * result comes back boxed as a Boolean.
     */
    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.kind) {

            case 0:
                result = CreateQuestionsViewModel.matchesDraftId(questionId, (QuestionDraft) obj);
                break;

            default:
                result = CreateQuestionsViewModel.matchesDraftIdInSuggestions(questionId, (QuestionDraft) obj);
                break;
        }
        return result;
    }
}
