/*
 * Runnable bound to one SurfaceEdge that, when run, passes it to one of two static SurfaceEdge
 * helpers. Selector 0 picks the first helper and any other value picks the second.
 */
package androidx.camera.core.processing;

public final class k implements Runnable {
    public final int d;
    public final SurfaceEdge e;

    public k(SurfaceEdge surfaceEdge, int id) {
        this.d = id;
        this.e = surfaceEdge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 0:
                SurfaceEdge.a(this.e);
                return;
            default:
                SurfaceEdge.b(this.e);
                return;
        }
    }
}
