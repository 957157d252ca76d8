// Stand-in for Urban Airship's Firebase integration (the Airship SDK is served by no registry); not the real SDK.
package com.urbanairship.push.fcm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage

/** Hands Firebase messages and tokens to Airship, taking off first when it is not flying yet. */
object AirshipFirebaseIntegration {

    /** Delivers the message's data as a push, on the calling thread. */
    @JvmStatic
    fun processMessageSync(context: Context, message: RemoteMessage) {
        Autopilot.automaticTakeOff(context)
        if (UAirship.isFlying()) {
            UAirship.shared().pushManager.onPushReceived(PushMessage(message.data))
        }
    }

    /** Gives Airship the new Firebase token. */
    @JvmStatic
    fun processNewToken(context: Context, token: String) {
        Autopilot.automaticTakeOff(context)
        if (UAirship.isFlying()) {
            UAirship.shared().pushManager.onTokenChanged(token)
        }
    }
}
