/*
 * Holds one fixed long color and hands it back unchanged from each color() call.
 */
package ui.compose;

import app.lambdas.ColorSource;

public final class ColorValue implements ColorSource {
    public final long color;

    public ColorValue(long color) {
        this.color = color;
    }

    @Override
    public final long color() {
        return color;
    }
}
