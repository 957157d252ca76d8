/*
 * Sets up Airship push once the SDK reports it is ready. It turns on channel tag registration,
 * copies the system notification setting into Airship's opt-in, and attaches push, channel and
 * notification listeners that only write debug logs.
 */
package com.dormerix.app

import android.content.Context
import androidx.annotation.Keep
import com.dormerix.app.util.areNotificationsEnabled
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import reporting.ErrorReporterHolder.logDebug

@Suppress("unused")
@Keep
class DormerixAirshipAutoPilot: Autopilot()  {

    override fun isReady(context: Context): Boolean {
        return super.isReady(context)
    }

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        val context: Context = UAirship.getApplicationContext()
        airship.channel.channelTagRegistrationEnabled = true
        // The opt-in is copied once at startup, so a later change to the system setting is not
        // picked up here.
        UAirship.shared().pushManager.setUserNotificationsEnabled(context.areNotificationsEnabled())
        airship.pushManager.addPushListener {
            message, _  ->
            logDebug { message.toString() }
        }

        // Logs an empty message, so the channel id itself is never recorded.
        airship.channel.addChannelListener { channelId -> logDebug {""} }
        airship.pushManager.notificationListener = object :
            NotificationListener {
            override fun onNotificationPosted(notificationInfo: NotificationInfo) {
                logDebug {""}
            }

            override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
                logDebug {""}
            }

            // Returning false does not claim the open as handled by the app.
            override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
                logDebug {""}
                return false
            }

            override fun onNotificationForegroundAction(
                notificationInfo: NotificationInfo,
                actionButtonInfo: NotificationActionButtonInfo
            ): Boolean {
                logDebug {""}
                return false
            }

            override fun onNotificationBackgroundAction(
                notificationInfo: NotificationInfo,
                actionButtonInfo: NotificationActionButtonInfo
            ) {
                logDebug {""}
            }
        }
    }
}
