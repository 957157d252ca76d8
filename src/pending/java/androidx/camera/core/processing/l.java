/*
 * Runnable bound to one settable surface of a SurfaceEdge. When run, it closes the surface, lowers
 * its use count, or passes it to a static helper, depending on the selector fixed at construction.
 */
package androidx.camera.core.processing;

public final class l implements Runnable {
    public final int d;
    public final SurfaceEdge.SettableSurface e;

    public l(SurfaceEdge.SettableSurface settableSurface, int id) {
        this.d = id;
        this.e = settableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 0:
                this.e.close();
                return;
            case 1:
                this.e.decrementUseCount();
                return;
            // Any selector other than 0 or 1 ends up here.
            default:
                SurfaceEdge.SettableSurface.d(this.e);
                return;
        }
    }
}
