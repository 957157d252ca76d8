/*
 * Side-effect callback whose kind picks its job: a camera permission check, a device identify call
 * for analytics, or an analytics event. The two constructor values are untyped and are cast per
 * kind. Kinds 1 and above expect a DisposableEffectScope and return its empty dispose result.
 */
package com.dormerix.app.ui.shared

import android.content.ContentValues
import android.content.Context
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.DeviceManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class PermissionAnalyticsLambda : (Any?) -> Any? {
    val kind: Int
    val analytics: Any?
    val payload: Any?

    constructor(kind: Int, analytics: Any?, payload: Any?) : super() {
        this.kind = kind
        this.analytics = analytics
        this.payload = payload
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val permissionState = analytics as MutableState<Boolean>
                val context = payload as Context
                // Zero is PackageManager.PERMISSION_GRANTED, so the state is true only when camera
                // access is already granted. The incoming value is not read.
                permissionState.value = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0
                return Unit
            }

            1 -> {
                val analyticsManager = analytics as AnalyticsManager
                val deviceManager = payload as DeviceManager
                // A null device id is sent as an empty string.
                analyticsManager.identify(deviceManager.getDeviceId().orEmpty())
                // There is nothing to undo when the effect leaves composition.
                return (value as DisposableEffectScope).onDispose { }
            }

            else -> {
                val analyticsManager = analytics as AnalyticsManager
                val attrs = payload as ContentValues
                // The given ContentValues are sent as the event's attributes without change.
                analyticsManager.trackEvent("ContentOptionsTapped", attrs)
                return (value as DisposableEffectScope).onDispose { }
            }
        }
    }
}
