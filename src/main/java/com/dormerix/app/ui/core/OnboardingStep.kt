package com.dormerix.app.ui.core

/**
 * The onboarding steps; the current one is stored per entity under its name, and Done shows the
 * app's content.
 */
enum class OnboardingStep {
    /**
     * Ordinals follow declaration order, from Landing at 0 to Done at 7.
     */
    Landing,
    Scanner,
    JoinByCode,
    Welcome,
    Segments,
    Ready,
    Settings,
    Done,
}
