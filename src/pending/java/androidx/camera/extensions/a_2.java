/*
 * Single-target adapter with two roles. As a future resolver it hands an ExtensionsManager and the
 * completer to a static helper. As a vendor extender factory it asks an ExtensionsInfo for the
 * extender that matches the given mode and flag.
 */
package androidx.camera.extensions;

import androidx.camera.extensions.internal.VendorExtender;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class a_2 implements VendorExtenderFactory, CallbackToFutureAdapter.Resolver {
    /**
     * Cast to whatever type the called method needs, so each instance only works in the role that
     * matches its target.
     */
    public final Object d;

    public a_2(Object target) {
        this.d = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ExtensionsManager.b((ExtensionsManager) this.d, completer);
    }

    @Override // androidx.camera.extensions.VendorExtenderFactory
    public final VendorExtender createVendorExtender(int mode, boolean enabled) {
        return ((ExtensionsInfo) this.d).getVendorExtender(mode, enabled);
    }
}
