/*
 * Runnable that holds one target and a selector. When run, it either calls a method on the target
 * itself, declining to provide a surface or closing a surface output, or passes the target to a
 * static helper.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class b_2 implements Runnable {
    public final int d;
    public final Object e;

    public b_2(Object target, int id) {
        this.d = id;
        this.e = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Case 0 casts the target to SurfaceRequest and case 3 casts it to SurfaceOutput. Any
        // selector not matched here expects a SurfaceProcessorNode.
        switch (this.d) {
            case 0:
                ((SurfaceRequest) this.e).willNotProvideSurface();
                return;
            case 1:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) this.e);
                return;
            case 2:
                DefaultSurfaceProcessor.k((CallbackToFutureAdapter.Completer) this.e);
                return;
            case 3:
                ((SurfaceOutput) this.e).close();
                return;
            default:
                SurfaceProcessorNode.c((SurfaceProcessorNode) this.e);
                return;
        }
    }
}
