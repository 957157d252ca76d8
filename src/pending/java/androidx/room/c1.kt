/*
 * Abstract base that stores an integer a and two identity hash strings, with seven abstract hooks
 * that subclasses implement against a DriverConnection; only g returns a value, a b1_2.
 */
package androidx.room

import driver.DriverConnection

abstract class c1(
    @JvmField val a: Int,
    identityHash: String,
    legacyIdentityHash: String,
) : d1 {

    @JvmField val b: String = identityHash

    @JvmField val c: String = legacyIdentityHash

    abstract fun a(db: DriverConnection)

    abstract fun b(db: DriverConnection)

    abstract fun c(db: DriverConnection)

    abstract fun d(db: DriverConnection)

    abstract fun e(db: DriverConnection)

    abstract fun f(db: DriverConnection)

    abstract fun g(db: DriverConnection): b1_2
}
