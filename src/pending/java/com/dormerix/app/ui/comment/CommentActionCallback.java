/*
 * Binds a one-argument callback to a captured comment and exposes it as a no-argument function. A
 * click handler can then call callback(comment) later without holding the comment itself.
 */
package com.dormerix.app.ui.comment;

import com.dormerix.app.model.CommentModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Comment callback carrier: passes the captured comment to the callback.
public final class CommentActionCallback implements Function0 {
    public final int kind;
    public final Function1 $callback;
    public final CommentModel $comment;

    public CommentActionCallback(Function1 function1, CommentModel commentModel, int n) {
        this.kind = n;
        this.$callback = function1;
        this.$comment = commentModel;
    }

    @Override
    public final Object invoke() {
        // Both branches call the callback with the stored comment and return Unit, so the outcome
        // is the same for every kind value.
        switch (this.kind) {
            case 0: {
                this.$callback.invoke(this.$comment);
                return Unit.INSTANCE;
            }
            default: {
                this.$callback.invoke(this.$comment);
                return Unit.INSTANCE;
            }
        }
    }
}
