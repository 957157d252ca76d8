package com.dormerix.app.ui.onboarding.model

/**
 * The parts of a mask avatar that the editor steps through one by one.
 */
enum class MaskComponent {
    /**
     * Declaration order sets the order of the editor's part buttons.
     */
    Palette,
    Misc,
    Masks,
    Cheeks,
    Eyes,
    Mouths,
    Noses,
}
