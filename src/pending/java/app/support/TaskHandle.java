/*
 * Contract for a pending task: its result, readiness, cancellation, fallback and next handle.
 */
package app.support;

public interface TaskHandle {
    InnerBlock getHandle();

    void cancel();

    VoteScreenCallback getFallback() throws NoSuchMethodException;

    TaskHandle getNext();

    VoteScreenCallback getResult();

    boolean isReady();
}
