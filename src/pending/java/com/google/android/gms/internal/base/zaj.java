/*
 * BoundedCache subclass whose no-argument constructor always passes 10 to the superclass.
 */
package com.google.android.gms.internal.base;

import com.google.android.gms.internal.base.BoundedCache;

public final class zaj extends BoundedCache {
    public zaj() {
        super(10);
    }
}
