/*
 * Callback with two stored objects that, on accept, passes them along with the given value.
 * Selector 0 sends them to a recording record helper as media store options, a context and a Uri.
 * Any other selector sends them to a Recorder helper as a recorder, a completer and a Throwable.
 */
package androidx.camera.video;

import android.content.Context;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import callback.IdeaLambdaDispatcher;

public final class l implements IdeaLambdaDispatcher {
    public final int a;
    public final Object b;
    public final Object c;

    public l(int id, Object target, Object argument) {
        this.a = id;
        this.b = target;
        this.c = argument;
    }

    @Override // callback.IdeaLambdaDispatcher
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.j((MediaStoreOutputOptions) this.b, (Context) this.c, (Uri) value);
                return;
            default:
                Recorder.d((Recorder) this.b, (CallbackToFutureAdapter.Completer) this.c, (Throwable) value);
                return;
        }
    }
}
