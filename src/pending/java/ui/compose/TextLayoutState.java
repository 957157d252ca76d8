/*
 * Caches one text layout object built from the text, a style resolved for a layout direction, the
 * placeholders, the constraints and the font resolver. layout() reuses the cached object unless
 * there is none yet, the direction differs from the last rebuild, or the cached object's a()
 * returns true; only then does it rebuild.
 */
package ui.compose;

import java.util.List;

import app.database.dispatch.LocalTime;
import app.database.dispatch.TextLayouts;
import app.database.dispatch.TextStyleHolder;
import app.layout.Constraints;
import app.layout.LayoutDirection;
import app.text.FontResolver;

public final class TextLayoutState {
    public final List placeholders;
    public LayoutDirection lastConstraints;
    public final FontResolver fontResolver;
    public final Constraints constraints;
    public final LocalTime fontSizeOffset;
    public final boolean space;
    public final int channelId;
    public final int stackPaddingOffset;
    public final int overflowMode;
    public androidx.lifecycle.e1_2 paragraph;
    public final TextStyleHolder density;

    public TextLayoutState(LocalTime text, TextStyleHolder density, boolean space, Constraints constraints, FontResolver fontResolver, List placeholders) {
        this.fontSizeOffset = text;
        this.density = density;
        // These three values are fixed here rather than taken from the caller.
        this.stackPaddingOffset = Integer.MAX_VALUE;
        this.channelId = 1;
        this.space = space;
        this.overflowMode = 1;
        this.constraints = constraints;
        this.fontResolver = fontResolver;
        this.placeholders = placeholders;
    }

    public final void layout(LayoutDirection layoutDirection) {
        androidx.lifecycle.e1_2 layout = this.paragraph;
        if (layout == null || layoutDirection != this.lastConstraints || layout.a()) {
            // lastConstraints changes only on a rebuild, so comparing it with the next call's
            // direction detects a switch.
            this.lastConstraints = layoutDirection;
            TextStyleHolder selectTextStyle = TextLayouts.resolveDefaults(this.density, layoutDirection);
            layout = new androidx.lifecycle.e1_2(
                    this.fontSizeOffset,
                    selectTextStyle,
                    this.placeholders,
                    this.constraints,
                    this.fontResolver
            );
        }
        // On the reuse path this just reassigns the same object.
        this.paragraph = layout;
    }
}
