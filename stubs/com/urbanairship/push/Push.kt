// Stand-in for Urban Airship's push types (the Airship SDK is served by no registry); not the real SDK.
package com.urbanairship.push

import android.os.Bundle

/** A push as Airship sees it: the data map of the message that carried it. */
class PushMessage(data: Map<String, String>) {

    private val data: Map<String, String> = HashMap(data)

    /** The data as a bundle of strings, as Airship hands it on in the open intent. */
    val pushBundle: Bundle
        get() = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }

    /** The text to show, null for a silent push. */
    val alert: String?
        get() = data[EXTRA_ALERT]

    /** Whether any key belongs to Airship. */
    fun containsAirshipKeys(): Boolean = data.keys.any { it.startsWith("com.urbanairship") }

    override fun toString(): String = data.toString()

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
    }
}

/** Told of every push Airship receives, and whether a notification was posted for it. */
fun interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}

/** A posted notification: the push it shows and its notification id. */
class NotificationInfo(val message: PushMessage, val notificationId: Int)

/** A notification's action button. */
class NotificationActionButtonInfo(val buttonId: String)

/** Told of the notifications Airship posts and of the user's answers to them. */
interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo)

    fun onNotificationDismissed(notificationInfo: NotificationInfo)

    /** Returns true when the app has handled the open itself. */
    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean

    /** Returns true when the app has handled the action itself. */
    fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ): Boolean

    fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    )
}
