/*
 * Runnable that carries a target and two integers and, when run, passes both integers unchanged to
 * a static helper on SurfaceEdge (selector 0) or on CameraController (any other selector).
 */
package androidx.camera.core.processing;

import androidx.camera.view.CameraController;

public final class n_2 implements Runnable {
    public final int d;
    public final Object h;
    public final int e;
    public final int g;

    /**
     * The constructor's parameter order differs from the field order: first and second go to e and
     * g, and id becomes the selector d.
     */
    public n_2(int first, int second, int id, Object target) {
        this.d = id;
        this.h = target;
        this.e = first;
        this.g = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 0:
                SurfaceEdge.c((SurfaceEdge) this.h, this.e, this.g);
                return;
            default:
                CameraController.c((CameraController) this.h, this.e, this.g);
                return;
        }
    }
}
