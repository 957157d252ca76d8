/*
 * Wraps a property reference as a ConverterRegistry that returns the property's value as a Float,
 * and bases equality and hashing on the wrapped reference.
 */
package app.ui

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.PropertyReference0Impl
import qa.Function

class FloatPropertyAdapter(val getter: PropertyReference0Impl) :
    ConverterRegistry,
    FunctionAdapter {
    /**
     * Throws ClassCastException if the value is not a Number; for example, an Int 3 becomes 3.0f.
     */
    override fun invoke(): Float = (this.getter.invoke() as Number).toFloat()

    public override fun equals(other: Any?): Boolean {
        // Equal to any ConverterRegistry that is also a FunctionAdapter wrapping an equal
        // reference, which is why hashCode also comes from the reference.
        if (other is ConverterRegistry && other is FunctionAdapter) {
            val functionDelegate = other.functionDelegate
            return this.getter == functionDelegate
        }
        return false
    }

    public override val functionDelegate: Function<*>
        get() = this.getter

    public override fun hashCode(): Int {
        return this.getter.hashCode()
    }
}
