/*
 * Holds eight corner shapes, from extra small up to extra extra large, and compares them by value.
 * The only public constructor fills every slot from DefaultShapes, so callers cannot pass their
 * own shapes through it.
 */
package app.ui.compose

import app.shape.CornerShape

class Shapes private constructor(val extraSmall: CornerShape, val small: CornerShape, val medium: CornerShape, val large: CornerShape, val extraLarge: CornerShape, val largeIncreased: CornerShape, val extralargeIncreased: CornerShape, val extraExtraLarge: CornerShape) {
    constructor() : this(DefaultShapes.ExtraSmall, DefaultShapes.Small, DefaultShapes.Medium, DefaultShapes.Large, DefaultShapes.ExtraLarge, DefaultShapes.LargeIncreased, DefaultShapes.ExtraLargeIncreased, DefaultShapes.ExtraExtraLarge)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Shapes) {
            return false
        }
        // Two Shapes are equal only when all eight shapes match pairwise, which are the same
        // fields hashCode uses.
        return extraSmall == other.extraSmall && small == other.small && medium == other.medium && large == other.large && extraLarge == other.extraLarge && largeIncreased == other.largeIncreased && extralargeIncreased == other.extralargeIncreased && extraExtraLarge == other.extraExtraLarge
    }

    override fun hashCode(): Int {
        // Folds the eight hashes in field order, multiplying the running value by 31 before each
        // addition. Int overflow wraps silently.
        return (((((((((((((extraSmall.hashCode() * 31) + small.hashCode()) * 31) + medium.hashCode()) * 31) + large.hashCode()) * 31) + extraLarge.hashCode()) * 31) + largeIncreased.hashCode()) * 31) + extralargeIncreased.hashCode()) * 31) + extraExtraLarge.hashCode()
    }

    override fun toString(): String {
        return "Shapes(extraSmall=" + extraSmall + ", small=" + small + ", medium=" + medium + ", large=" + large + ", largeIncreased=" + largeIncreased + ", extraLarge=" + extraLarge + ", extralargeIncreased=" + extralargeIncreased + ", extraExtraLarge=" + extraExtraLarge + ")"
    }
}
