/*
 * Runnable that, when run, passes one stored target and one stored argument to a static helper
 * chosen by an integer selector, on DefaultSurfaceProcessor, SurfaceOutputImpl or
 * SurfaceProcessorWithExecutor. The constructor fixes all three values, so an instance makes the
 * same call every time it runs. The selector also decides how both objects are cast, so a pair
 * that does not match it fails with ClassCastException when run.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2 implements Runnable {
    public final int d;
    public final Object e;
    public final Object g;

    public a_2(int id, Object target, Object argument) {
        this.d = id;
        this.e = target;
        this.g = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0 to 4 have their own cases, and every other value, negative ones included,
        // reaches the default branch.
        switch (this.d) {
            case 0:
                DefaultSurfaceProcessor.a((DefaultSurfaceProcessor) this.e, (DefaultSurfaceProcessor.PendingSnapshot) this.g);
                return;
            case 1:
                SurfaceOutputImpl.g((SurfaceOutputImpl) this.e, (AtomicReference) this.g);
                return;
            case 2:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) this.e, (SurfaceRequest) this.g);
                return;
            case 3:
                DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) this.e, (SurfaceOutput) this.g);
                return;
            case 4:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.e, (SurfaceRequest) this.g);
                return;
            default:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.e, (SurfaceOutput) this.g);
                return;
        }
    }
}
