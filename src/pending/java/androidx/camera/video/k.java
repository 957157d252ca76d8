/*
 * Single-argument callback that pairs a stored object with the value it is given and passes both
 * to a static helper chosen by the selector. Cases 0, 1 and 3 expect a Uri, case 2 expects a
 * surface request result, and the default expects a video spec builder. The stored object is cast
 * to match each case.
 */
package androidx.camera.video;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.camera.core.SurfaceRequest;

import callback.IdeaLambdaDispatcher;

public final class k implements IdeaLambdaDispatcher {
    public final int a;
    public final Object b;

    public k(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override // callback.IdeaLambdaDispatcher
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.l((MediaStoreOutputOptions) this.b, (Uri) value);
                return;
            case 1:
                Recorder.RecordingRecord.w((ParcelFileDescriptor) this.b, (Uri) value);
                return;
            case 2:
                VideoEncoderSession.a((VideoEncoderSession) this.b, (SurfaceRequest.Result) value);
                return;
            case 3:
                Recorder.e((Recorder) this.b, (Uri) value);
                return;
            default:
                Recorder.Builder.a((QualitySelector) this.b, (VideoSpec.Builder) value);
                return;
        }
    }
}
