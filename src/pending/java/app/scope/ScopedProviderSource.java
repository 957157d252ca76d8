/*
 * Provider subtype that ScopedProvider.of accepts as the source of its memoized value.
 */
package app.scope;

import inject.Provider;

public interface ScopedProviderSource extends Provider {
}
