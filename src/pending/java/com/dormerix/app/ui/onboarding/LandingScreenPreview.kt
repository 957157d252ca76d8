/*
 * Function object that passes landingScreenComposable to MockLocalProviders to compose it. It
 * skips to the group end when p2's low two bits are 2 and the composer is skipping.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.runtime.Composer
import com.dormerix.app.ui.MockLocalProviders
import kotlin.jvm.functions.Function2

internal class LandingScreenPreview : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) != 2 || !p1.skipping) {
            MockLocalProviders(landingScreenComposable, p1, 6)
        } else p1.skipToGroupEnd()
    }
}
