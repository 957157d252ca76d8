/*
 * Holds two integers and one target and serves two unrelated callback roles. As a future resolver
 * it hands the processor target, both integers and the supplied completer to a static helper and
 * returns that helper's result. As a listener-set event it treats the same target as an analytics
 * event time and delivers both integers to each listener.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class d_2 implements CallbackToFutureAdapter.Resolver, ListenerSet.Event {
    /**
     * attachCompleter reads this as a DefaultSurfaceProcessor and invoke reads it as an
     * AnalyticsListener.EventTime, so calling the method that does not match the stored type
     * throws ClassCastException.
     */
    public final Object g;
    public final int d;
    public final int e;

    public d_2(int first, int second, Object target) {
        this.g = target;
        this.d = first;
        this.e = second;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) this.g, this.d, this.e, completer);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.g;
        int secondValue = this.e;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        DefaultAnalyticsCollector.Q(eventTime, this.d, secondValue, analyticsListener);
    }
}
