/*
 * Throttles fetches per key by remembering when each key last passed and refusing repeats inside a
 * ten-second window measured on the uptime clock.
 */
package com.dormerix.app.manager

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import androidx.collection.ArrayMap

class RateLimiterImpl : RateLimiter {

    // map of last fetch timestamps keys
    private val timestamps = ArrayMap<String, Long>(0)

    // how long before another item fetch is allowed
    private val windowMillis = TimeUnit.SECONDS.toMillis(10)

    @Synchronized
    override fun shouldFetch(key: String): Boolean = shouldFetch(key, true)

    @Synchronized
    override fun shouldFetch(key: String, update: Boolean): Boolean {
        val lastFetched = timestamps[key]

        val now = SystemClock.uptimeMillis()
        // A key passes if never seen or if strictly more than windowMillis has elapsed: fetched at
        // 1000 ms, a call at 11000 is refused and one at 11001 is allowed; update=false checks
        // without restarting the window.
        return if (lastFetched == null) {
            if (update) timestamps.put(key, now)
            true
        } else if (now - lastFetched > windowMillis) {
            if (update) timestamps.put(key, now)
            true
        } else {
            false
        }
    }

    @Synchronized
    override fun reset(key: String) {
        timestamps.remove(key)
    }

    override fun resetAll() {
        timestamps.clear()
    }
}
