/*
 * Forwards reads and writes of this property reference to the receiver's value; a receiver that is
 * not a j1.b1_2 throws ClassCastException.
 */
package app.ui

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ValuePropertyReference(receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    public override fun get(): Any? = (this.receiver as j1.b1_2<*>).value

    public override fun set(value: Any?) {
        (this.receiver as j1.b1_2<Any?>).value = value
    }
}
