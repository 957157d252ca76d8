/*
 * Heap entry whose expiry cancels the wrapped InviteDialogContent by calling its cancel method
 * when onExpired runs.
 */
package app.support;

import timing.HeapNode;

public final class CancelAction extends HeapNode {
    public final InviteDialogContent task;

    public CancelAction(InviteDialogContent task) {
        super();
        this.task = task;
    }

    @Override 
    public final void onExpired() {
        this.task.cancel();
    }
}
