/*
 * Builds a random mask by drawing, for each part, one index below that part's count in MaskCounts.
 */
package com.dormerix.app.ui.onboarding.model

import java.util.Random

object Masks {

    fun randomConfiguration(counts: MaskCounts): MaskConfiguration? =
        with(counts) {
            // A zero count returns null, because nextInt needs a positive bound.
            if (palettes == 0 || miscs == 0 || masks == 0 || cheeks == 0 ||
                eyes == 0 || mouths == 0 || noses == 0
            ) {
                null
            } else {
                val random = Random()
                // For example, with 3 palettes the palette index falls in 0..2. The arguments
                // follow the constructor order: palette, misc, mask, cheeks, eyes, mouth, nose.
                MaskConfiguration(
                    random.nextInt(palettes),
                    random.nextInt(miscs),
                    random.nextInt(masks),
                    random.nextInt(cheeks),
                    random.nextInt(eyes),
                    random.nextInt(mouths),
                    random.nextInt(noses)
                )
            }
        }
}
