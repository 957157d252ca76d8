/*
 * Decides per string key whether a fetch may run, and clears those decisions.
 */
package com.dormerix.app.manager

import com.dormerix.app.di.KeepForKoin

@KeepForKoin
interface RateLimiter {
    fun shouldFetch(key: String): Boolean
    fun shouldFetch(key: String, update: Boolean): Boolean
    fun reset(key: String)
    fun resetAll()
}
