/*
 * Fires analytics calls from composables. Each function reads the analytics object from
 * LocalAnalytics and makes one call inside a DisposableEffect keyed on Unit, so it runs once when
 * the call site enters composition, not on recomposition.
 */
package com.dormerix.app.ui.shared

import android.content.ContentValues
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.ui.LocalAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import org.koin.compose.koinInject

@Composable
fun identifyAnalytics() {
    val device: DeviceManager = koinInject()

    val analytics = LocalAnalytics.current

    DisposableEffect(Unit) {
        // A null device ID is sent as an empty string.
        analytics.identify(device.getDeviceId().orEmpty())
        onDispose { }
    }
}

@Composable
fun trackScreen(
    name: String,
    parameters: ContentValues? = null,
) {
    val analytics = LocalAnalytics.current

    DisposableEffect(Unit) {
        analytics.trackScreen(name, parameters)
        onDispose { }
    }
}

@Composable
fun trackEvent(
    parameters: ContentValues?,
) {
    val analytics = LocalAnalytics.current

    DisposableEffect(Unit) {
        // The event name is fixed, and only the parameters vary by caller.
        analytics.trackEvent("ContentOptionsTapped", parameters)
        onDispose { }
    }
}
