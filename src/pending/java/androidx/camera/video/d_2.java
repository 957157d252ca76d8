/*
 * Callback that carries one integer. When given a video or audio spec builder, it passes the
 * integer and the builder to a Recorder or Recorder.Builder helper chosen by the selector.
 */
package androidx.camera.video;

import callback.IdeaLambdaDispatcher;

public final class d_2 implements IdeaLambdaDispatcher {
    public final int a;
    public final int b;

    /**
     * The first constructor argument is the carried value and the second is the selector, which is
     * the opposite of the field order.
     */
    public d_2(int value, int id) {
        this.a = id;
        this.b = value;
    }

    @Override // callback.IdeaLambdaDispatcher
    public final void accept(Object builder) {
        switch (this.a) {
            case 0:
                Recorder.b(this.b, (VideoSpec.Builder) builder);
                return;
            case 1:
                Recorder.Builder.c(this.b, (VideoSpec.Builder) builder);
                return;
            case 2:
                Recorder.Builder.b(this.b, (AudioSpec.Builder) builder);
                return;
            default:
                Recorder.Builder.d(this.b, (VideoSpec.Builder) builder);
                return;
        }
    }
}
