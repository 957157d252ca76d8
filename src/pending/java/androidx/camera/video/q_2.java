/*
 * Runnable bound to a single target that, when run, passes it to one of four static helpers chosen
 * by the selector: on a video setup task callback, on an encoder session, on Recorder (with the
 * target as an Encoder), or on VideoCapture.
 */
package androidx.camera.video;

import androidx.camera.video.internal.encoder.Encoder;

public final class q_2 implements Runnable {
    public final int d;
    public final Object e;

    public q_2(Object target, int id) {
        this.d = id;
        this.e = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 0:
                Recorder$SetupVideoTask$1.a((Recorder$SetupVideoTask$1) this.e);
                return;
            case 1:
                VideoEncoderSession.d((VideoEncoderSession) this.e);
                return;
            case 2:
                Recorder.c((Encoder) this.e);
                return;
            default:
                VideoCapture.e((VideoCapture) this.e);
                return;
        }
    }
}
