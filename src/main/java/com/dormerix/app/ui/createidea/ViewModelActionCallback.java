/*
 * Maps a case index fixed at construction to one no-argument action on CreateIdeaViewModel, so one
 * class serves as six different callbacks, each returning Unit.
 */
package com.dormerix.app.ui.createidea;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionCallback implements Function0 {
    public final int caseIndex;
    public final CreateIdeaViewModel model;

    public ViewModelActionCallback(CreateIdeaViewModel createIdeaViewModel, int i) {
        super();
        caseIndex = i;
        this.model = createIdeaViewModel;
    }

    @Override
    public Object invoke() {
        // Indexes 0 to 4 pick vote change, previous item, previous page, refresh and next item.
        // Any other value, including negatives or 5, falls through to onNextPage.
        switch (caseIndex) {
            case 0:
                model.onChangeVote();
                return Unit.INSTANCE;
            case 1:
                model.onPreviousItem();
                return Unit.INSTANCE;
            case 2:
                model.onPreviousPage();
                return Unit.INSTANCE;
            case 3:
                model.onRefresh();
                return Unit.INSTANCE;
            case 4:
                model.onNextItem();
                return Unit.INSTANCE;
            default:
                model.onNextPage();
                return Unit.INSTANCE;
        }
    }
}
