/*
 * Listener bound to one Recorder that serves two callbacks. Each encoder input surface update is
 * stored on the recorder as its latest surface. Each transformation info update is passed, with
 * the recorder, to a static Recorder helper.
 */
package androidx.camera.video;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.video.internal.encoder.Encoder;

public final class i_2 implements SurfaceRequest.TransformationInfoListener, Encoder.SurfaceInput.OnSurfaceUpdateListener {
    public final Recorder d;

    public i_2(Recorder recorder) {
        this.d = recorder;
    }

    @Override // androidx.camera.video.internal.encoder.Encoder.SurfaceInput.OnSurfaceUpdateListener
    public final void onSurfaceUpdate(Surface surface) {
        this.d.setLatestSurface(surface);
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        Recorder.o(this.d, transformationInfo);
    }
}
