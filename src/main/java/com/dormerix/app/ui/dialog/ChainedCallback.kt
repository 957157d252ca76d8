/*
 * Calls first with the stored arg, then hands the value to second, if set.
 */
package com.dormerix.app.ui.dialog

internal class ChainedCallback<T : Any>(
    private val first: (Any?) -> Unit,
    private val arg: Any?,
    private val second: ((T) -> Unit)?,
) : (T) -> Unit {
    override fun invoke(value: T) {
        first(arg)
        second?.invoke(value)
    }
}
