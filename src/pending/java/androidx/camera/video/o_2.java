/*
 * Stateless callback whose selector decides where the given value goes: to a recording record
 * helper as a Uri (selector 0), or to a Recorder helper as a video spec builder (any other
 * selector).
 */
package androidx.camera.video;

import android.net.Uri;

import callback.IdeaLambdaDispatcher;

public final class o_2 implements IdeaLambdaDispatcher {
    public final int a;

    public o_2(int id) {
        this.a = id;
    }

    @Override // callback.IdeaLambdaDispatcher
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.g((Uri) value);
                return;
            default:
                Recorder.i((VideoSpec.Builder) value);
                return;
        }
    }
}
