package com.dormerix.app.util

/**
 * State of a runtime permission, as getNotificationPermissionState reads it.
 */
enum class PermissionState {
    /**
     * A when expression over this type must handle all three; NEVER_ASKED is kept apart from
     * DENIED.
     */
    GRANTED,
    DENIED,
    NEVER_ASKED,
}
