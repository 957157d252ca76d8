/*
 * Contract for a session holding task handles: offering endpoint records, removing handles,
 * executor and cancellation state.
 */
package app.support;

import network.ConnectionAddress;
import network.Endpoint;

public interface TaskSession {
    ConnectionAddress getExecutor();

    boolean offer(Endpoint record);

    kotlin.collections.s_2 getFlow();

    TaskHandle getTaskHandle();

    boolean removeHandle(InnerBlock handle);

    boolean isCanceled();
}
