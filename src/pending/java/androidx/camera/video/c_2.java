/*
 * Future resolver that, once given a completer, passes it to a helper picked by the selector.
 * Selectors 0 and 1 pass it, with a Recorder and a recording record, to one of two Recorder
 * helpers. Any other selector passes it, with a VideoCapture and a session config builder, to a
 * VideoCapture helper. The helper's result is returned.
 */
package androidx.camera.video;

import androidx.camera.core.impl.SessionConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class c_2 implements CallbackToFutureAdapter.Resolver {
    public final int d;
    public final Object e;
    public final Object g;

    public c_2(int id, Object target, Object argument) {
        this.d = id;
        this.e = target;
        this.g = argument;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.d) {
            case 0:
                return Recorder.l((Recorder) this.e, completer, (Recorder.RecordingRecord) this.g);
            case 1:
                return Recorder.m((Recorder) this.e, completer, (Recorder.RecordingRecord) this.g);
            default:
                return VideoCapture.g((VideoCapture) this.e, (SessionConfig.Builder) this.g, completer);
        }
    }
}
