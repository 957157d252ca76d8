/*
 * Builds a RippleNode for an interaction source from the stored bounded flag, radius and color,
 * and defines equality and hashing over those same three fields.
 */
package app.ui.compose

class RippleFactory(
    @JvmField val bounded: Boolean,
    @JvmField val radius: Float,
    @JvmField val color: Long
) : b0.a1_2 {

    override fun a(interactionSource: f0.k): u2.n_2 {
        val colorProducer = RippleColorProducer(this, 1)
        return RippleNode(interactionSource, bounded, radius, colorProducer)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is RippleFactory) {
            // Radius goes through s3.f_2.a and color through c2.u.c rather than ==, and all three
            // fields must agree for equality.
            if (bounded == other.bounded && s3.f_2.a(radius, other.radius)) {
                return c2.u.c(color, other.color)
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val i = bounded.hashCode() * 31
        val a = y.c_2.a(radius, i, 961)
        c2.u.o
        qa.c0_2.e
        return color.hashCode() + a
    }
}
