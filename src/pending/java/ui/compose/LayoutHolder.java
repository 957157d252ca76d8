/*
 * Keeps the LocalTime it was made with in original, plus a mutable current that starts equal to
 * it.
 */
package ui.compose;

import app.database.dispatch.LocalTime;

public final class LayoutHolder {
    public final LocalTime original;
    public LocalTime current;

    public LayoutHolder(LocalTime original) {
        this.original = original;
        this.current = original;
    }
}
