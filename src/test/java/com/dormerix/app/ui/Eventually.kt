package com.dormerix.app.ui

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (view models publish on the main thread), failing after 10 s. */
fun eventually(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
