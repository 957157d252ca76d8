/*
 * Tints a checkbox's button when it attaches to a window. onAttachedToWindow builds a
 * ColorStateList from three theme colors, caches it in tintList and applies it. This happens only
 * when tintApplied is set and the button has no tint of its own.
 */
package ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import helpers.ImageKt;

import widget.CheckBoxBase;

/**
 * A [CheckBox] that tints its color depending on whether or not it is checked.
 */
public final class ColorCheckBox extends CheckBoxBase {
    /**
     * Rows line up index by index with the colors array in onAttachedToWindow. A negative
     * attribute means that state must be absent, and ColorStateList uses the first row that
     * matches.
     */
    public static final int[][] CHECKBOX_STATES = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public boolean tintApplied;
    public ColorStateList tintList;

    public ColorCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tintApplied && getButtonTintList() == null) {
            tintApplied = true;
            // Built on the first qualifying attach and reused on later attaches.
            if (tintList == null) {
                int onSurfaceHighEmphasis = ImageKt.resolveThemeColor(2130968846, this);
                int onSurfaceMediumEmphasis = ImageKt.resolveThemeColor(2130968866, this);
                int colorSurface = ImageKt.resolveThemeColor(2130968889, this);
                // Each entry is ImageKt.blendColor of the surface color with an emphasis color at
                // a fraction. Both disabled rows pass identical arguments, so disabled looks the
                // same whether checked or not.
                int[] colors = new int[]{
                        // enabled + checked
                        ImageKt.blendColor(1.00f, colorSurface, onSurfaceHighEmphasis),
                        // enabled + unchecked
                        ImageKt.blendColor(0.54f, colorSurface, onSurfaceMediumEmphasis),
                        // disabled + checked
                        ImageKt.blendColor(0.38f, colorSurface, onSurfaceMediumEmphasis),
                        // disabled + unchecked
                        ImageKt.blendColor(0.38f, colorSurface, onSurfaceMediumEmphasis),
                };
                tintList = new ColorStateList(CHECKBOX_STATES, colors);
            }
            setButtonTintList(tintList);
        }
    }


}
