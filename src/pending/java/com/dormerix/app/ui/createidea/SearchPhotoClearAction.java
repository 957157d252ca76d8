/*
 * Each invoke first updates the query on the shared SearchPhotoState, then calls isLoadingState
 * with Boolean.TRUE, and returns Unit. Only the query value differs between the cases.
 */
package com.dormerix.app.ui.createidea;

import com.dormerix.app.ui.photo.SearchPhotoState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

// Resets the search query (to "" or null) and sets the loading flag.
    public final class SearchPhotoClearAction implements Function0 {
    public final int caseIndex;
    public final SearchPhotoState searchState;

    public SearchPhotoClearAction(SearchPhotoState searchPhotoState, int i) {
        super();
        caseIndex = i;
        this.searchState = searchPhotoState;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                SearchPhotoState searchPhotoState = searchState;
                // Case 0 passes an empty string, while the default branch passes null, so callers
                // choose between the two through the index.
                searchPhotoState.queryState.setQuery("");
                MutableStateFlow loadingState = searchPhotoState.isLoadingState;
                Boolean loading = Boolean.TRUE;
                // getClass throws NullPointerException if isLoadingState is null, before the flow
                // is touched.
                loadingState.getClass();
                loadingState.j(null, loading);
                return Unit.INSTANCE;
            }
            // Any index other than 0, including negatives, lands here.
            default: {
                SearchPhotoState searchPhotoState = searchState;
                searchPhotoState.queryState.setQuery(null);
                MutableStateFlow loadingState = searchPhotoState.isLoadingState;
                Boolean loading = Boolean.TRUE;
                loadingState.getClass();
                loadingState.j(null, loading);
                return Unit.INSTANCE;
            }
        }
    }
}
