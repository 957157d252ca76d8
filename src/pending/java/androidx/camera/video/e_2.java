/*
 * Runnable that pairs a Recorder with one recording record. When run, it hands both to one of two
 * static Recorder helpers: selector 0 chooses the first and any other value the second.
 */
package androidx.camera.video;

public final class e_2 implements Runnable {
    public final int d;
    public final Recorder e;
    public final Recorder.RecordingRecord g;

    public e_2(Recorder recorder, Recorder.RecordingRecord recordingRecord, int id) {
        this.d = id;
        this.e = recorder;
        this.g = recordingRecord;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 0:
                Recorder.n(this.e, this.g);
                return;
            default:
                Recorder.h(this.e, this.g);
                return;
        }
    }
}
