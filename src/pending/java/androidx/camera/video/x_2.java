/*
 * Future resolver bound to one encoder session. When a completer is attached, it passes both to
 * one of two static session helpers (selector 0 chooses the first) and returns that helper's
 * result.
 */
package androidx.camera.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class x_2 implements CallbackToFutureAdapter.Resolver {
    public final int d;
    public final VideoEncoderSession e;

    public x_2(VideoEncoderSession videoEncoderSession, int id) {
        this.d = id;
        this.e = videoEncoderSession;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.d) {
            case 0:
                return VideoEncoderSession.c(this.e, completer);
            default:
                return VideoEncoderSession.e(this.e, completer);
        }
    }
}
