/*
 * Exposes a static local whose default value comes from DefaultColorProvider.
 */
package ui.compose;

import app.compose.runtime.ComposeUtils;
import app.compose.runtime.StaticProvider;

public abstract class DefaultScheme {
    public static final StaticProvider colors = ComposeUtils.staticLocalOf(DefaultColorProvider.INSTANCE);
}
