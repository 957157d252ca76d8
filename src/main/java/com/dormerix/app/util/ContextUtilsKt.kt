/*
 * Helpers for reading the notification permission state and for finding an Activity behind a
 * Context. Whenever either permission helper finds notifications allowed, it switches on user
 * notifications in Airship's push manager as a side effect. Neither helper ever switches them off.
 */
package com.dormerix.app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.UAirship
import androidx.core.content.ContextCompat

/**
 * On API 33 and later the POST_NOTIFICATIONS grant decides. Without it, a true rationale flag
 * means an earlier refusal (DENIED), and false gives NEVER_ASKED, which the platform also reports
 * after a permanent refusal.
 */
fun Activity.getNotificationPermissionState(): PermissionState {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        return if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            UAirship.shared().pushManager.userNotificationsEnabled = true
            PermissionState.GRANTED
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                PermissionState.DENIED
            } else {
                PermissionState.NEVER_ASKED
            }
        }
    } else {
        // Below API 33 there is no runtime permission, so the app-level switch decides and
        // NEVER_ASKED is never returned.
        return if (this.areNotificationsEnabled()) {
            PermissionState.GRANTED
        } else {
            PermissionState.DENIED
        }
    }
}

/**
 * Unwraps [ContextThemeWrapper] layers to find the hosting Activity.
 *
 * Returns null if no Activity is reachable.
 */
fun Context.findActivity(): Activity? {
    if (this is Activity) {
        return this
    }
    // Only ContextThemeWrapper layers are unwrapped, so any other wrapper, or the application
    // context, ends the search with null.
    if (this is ContextThemeWrapper) {
        return baseContext.findActivity()
    }
    return null
}

/** Returns whether notifications may be shown; when they may, enables user notifications in Airship. */
fun Context.areNotificationsEnabled(): Boolean {
    // A missing grant returns false before the system switch is read. Otherwise the app-level
    // setting decides.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
    }

    val enabled =
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    if (enabled) UAirship.shared().pushManager.userNotificationsEnabled = true
    return enabled
}
