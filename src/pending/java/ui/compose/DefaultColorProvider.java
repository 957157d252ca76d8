/*
 * Supplies a fresh TimestampValue wrapping ShapeHolder.colorOf of one fixed integer on each
 * invoke, giving DefaultScheme.colors its default.
 */
package ui.compose;

import kotlin.jvm.functions.Function0;

import app.geometry.ShapeHolder;
import app.geometry.TimestampValue;

public final class DefaultColorProvider implements Function0 {
    public static final DefaultColorProvider INSTANCE = new DefaultColorProvider();

    @Override
    public final Object invoke() {
        return new TimestampValue(ShapeHolder.colorOf(1308617531));
    }
}
