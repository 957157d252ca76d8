/*
 * Memoizes a provider so its value is computed once and then shared. of() wraps a source, and
 * get() uses double-checked locking on the volatile instance field. The source is called at most
 * once per stored result, and the reference to it is dropped afterwards.
 */
package app.scope;

import inject.Provider;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProviderSource provider;
    public volatile Object instance;

    public static Provider of(ScopedProviderSource provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider result = new ScopedProvider();
        result.instance = UNINITIALIZED;
        result.provider = provider;
        return result;
    }

    @Override
    public final Object get() {
        Object result = instance;
        // The fast path reads the volatile field without locking. UNINITIALIZED serves as the
        // sentinel, so a null result can still be cached.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-reads under the lock, because another thread may have stored the value
                // between the first check and acquiring the monitor.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    Object currentValue = instance;

                    // If provider.get() re-entered get() on this same thread and stored a
                    // different value, the two results conflict. A matching value is accepted.
                    if (currentValue != UNINITIALIZED && currentValue != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentValue + " & " + result + ". This is likely "
                                + "due to a circular dependency.");
                    }

                    instance = result;

                    // Clears the source once the value is stored. Later calls return at the fast
                    // path and never reach it.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
