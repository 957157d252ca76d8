/*
 * Adapter over one encoder session and one surface request, whose third field holds a different
 * type depending on the constructor. Built with an encoder config, it acts as a future resolver
 * and passes the session, request, config and completer to a helper. Built with a completer, it
 * acts as a surface update listener and passes the session, completer, request and each new
 * surface.
 */
package androidx.camera.video;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.video.internal.encoder.VideoEncoderConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class w_2 implements Encoder.SurfaceInput.OnSurfaceUpdateListener, CallbackToFutureAdapter.Resolver {
    public final VideoEncoderSession d;
    public final SurfaceRequest e;
    // Holds a VideoEncoderConfig or a Completer, depending on the constructor used.
    public final Object g;

    public w_2(VideoEncoderSession videoEncoderSession, SurfaceRequest surfaceRequest, VideoEncoderConfig videoEncoderConfig) {
        this.d = videoEncoderSession;
        this.e = surfaceRequest;
        this.g = videoEncoderConfig;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Works only on instances made by the config constructor. On any other instance this cast
        // throws ClassCastException.
        VideoEncoderConfig videoEncoderConfig = (VideoEncoderConfig) this.g;
        return VideoEncoderSession.f(this.d, this.e, videoEncoderConfig, completer);
    }

    @Override // androidx.camera.video.internal.encoder.Encoder.SurfaceInput.OnSurfaceUpdateListener
    public final void onSurfaceUpdate(Surface surface) {
        // Works only on instances made by the completer constructor, the reverse of the cast in
        // attachCompleter.
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.g;
        SurfaceRequest surfaceRequest = this.e;
        VideoEncoderSession.g(this.d, completer, surfaceRequest, surface);
    }

    public w_2(VideoEncoderSession videoEncoderSession, CallbackToFutureAdapter.Completer completer, SurfaceRequest surfaceRequest) {
        this.d = videoEncoderSession;
        this.g = completer;
        this.e = surfaceRequest;
    }
}
