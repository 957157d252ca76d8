/*
 * Computes two values derived from a CommentThreadState when invoked. Kind 0 reports whether the
 * last laid-out comment is the final item of the list. Any other kind returns the current value of
 * position.indexState. State is read on every call, so each result reflects the state at that
 * moment.
 */
package com.dormerix.app.ui.comment;

import app.lazylist.CommentItem;
import app.lazylist.CommentThreadState;
import app.lazylist.IndexedCommentItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HashAccumulator implements Function0 {

    public final int kind;
    /**
     * Shared with the thread UI; nothing is cached here, so each invoke reads fresh values.
     */
    public final CommentThreadState state;

    public HashAccumulator(CommentThreadState state, int kind){
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // True when the last laid-out item is the final item of the list.
                CommentThreadState state = this.state;
                CommentItem lastItem = (CommentItem) CollectionsKt.lastOrNull(state.state().items);
                int itemCount = state.state().count;
                // Example: with count 20, a last laid-out item at index 19 gives TRUE and one at
                // index 18 gives FALSE. An empty items list makes lastOrNull return null, so the
                // result is FALSE.
                return (lastItem != null && ((IndexedCommentItem) lastItem).index == itemCount - 1) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
                // Every kind other than 0 takes this path and returns the index value unchanged.
                return this.state.position.indexState.getValue();
        }
    }
}
