/*
 * Runnable with a target and an argument. Its selector picks one of six static helpers, on
 * recording records, VideoCapture, its nested callback type, encoder sessions and Recorder. Each
 * instance always makes the same call with the same pair.
 */
package androidx.camera.video;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

import java.util.concurrent.Executor;

public final class n_2 implements Runnable {
    public final int d;
    public final Object e;
    public final Object g;

    public n_2(int id, Object target, Object argument) {
        this.d = id;
        this.e = target;
        this.g = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 0:
                Recorder.RecordingRecord.m((Recorder.RecordingRecord) this.e, (VideoRecordEvent) this.g);
                return;
            case 1:
                VideoCapture$2.a((VideoCapture$2) this.e, (SessionConfig.Builder) this.g);
                return;
            case 2:
                VideoEncoderSession.b((VideoEncoderSession) this.e, (Surface) this.g);
                return;
            case 3:
                // Case 3 stores the executor as the target and the runnable as the argument, but
                // passes them to Recorder.p in the reverse order.
                Executor executor = (Executor) this.e;
                Recorder.p((Runnable) this.g, executor);
                return;
            case 4:
                Recorder.g((Recorder) this.e, (VideoOutput.SourceState) this.g);
                return;
            // Selectors of 5 and above, and negative selectors, end up here.
            default:
                VideoCapture.d((VideoCapture) this.e, (DeferrableSurface) this.g);
                return;
        }
    }
}
