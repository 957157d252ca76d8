/*
 * Future resolver bound to one target. When a completer is attached, it passes the target and
 * completer to a static helper on SettableSurface (selector 0) or SurfaceOutputImpl (any other
 * selector) and returns that helper's result as the resolver's return value.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class o_2 implements CallbackToFutureAdapter.Resolver {
    public final int d;
    public final Object e;

    public o_2(Object target, int id) {
        this.d = id;
        this.e = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.d) {
            case 0:
                return SurfaceEdge.SettableSurface.e((SurfaceEdge.SettableSurface) this.e, completer);
            default:
                return SurfaceOutputImpl.b((SurfaceOutputImpl) this.e, completer);
        }
    }
}
