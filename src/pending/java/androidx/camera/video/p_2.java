/*
 * Runnable holding three objects and passing them to a helper when run. Selector 0 sends them to a
 * video setup task helper as the task, a surface request and a timebase. Any other selector sends
 * them to a VideoCapture helper as an AtomicBoolean flag, a session config builder and a capture
 * callback.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.Timebase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class p_2 implements Runnable {
    public final int d;
    public final Object e;
    public final Object g;
    public final Object h;

    public p_2(Object target, Object first, Object second, int id) {
        this.d = id;
        this.e = target;
        this.g = first;
        this.h = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 0:
                Recorder.SetupVideoTask.a((Recorder.SetupVideoTask) this.e, (SurfaceRequest) this.g, (Timebase) this.h);
                return;
            default:
                VideoCapture.f((AtomicBoolean) this.e, (SessionConfig.Builder) this.g, (CameraCaptureCallback) this.h);
                return;
        }
    }
}
