// Stand-in for Urban Airship's UAirship (the Airship SDK is served by no registry); not the real SDK.
package com.urbanairship

import android.app.Application
import android.content.Context
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager

/**
 * The running Airship instance with its channel and push manager. The real SDK takes off at process
 * start from its own provider; here the first call to [isFlying], [shared] or
 * [getApplicationContext] (or a push handed to the Firebase integration) takes off, through
 * [Autopilot.automaticTakeOff], so the app sees Airship flying from its first use on.
 */
class UAirship private constructor(application: Application) {

    val channel: AirshipChannel = AirshipChannel()

    val pushManager: PushManager = PushManager(application)

    companion object {
        @Volatile
        private var sharedAirship: UAirship? = null

        @Volatile
        private var application: Application? = null

        /** Whether Airship has taken off. */
        @JvmStatic
        fun isFlying(): Boolean = sharedOrTakeOff() != null

        /** The running instance; throws when Airship could not take off, as the SDK does. */
        @JvmStatic
        fun shared(): UAirship =
            sharedOrTakeOff() ?: throw IllegalStateException("Take off must be called before shared()")

        /** The application Airship took off with. */
        @JvmStatic
        fun getApplicationContext(): Context {
            sharedOrTakeOff()
            return application ?: throw IllegalStateException("TakeOff must be called first.")
        }

        internal fun sharedOrNull(): UAirship? = sharedAirship

        /** Sets up the instance, hands it to the autopilot, then registers the channel. */
        internal fun takeOff(application: Application, autopilot: Autopilot) {
            val airship = UAirship(application)
            this.application = application
            sharedAirship = airship
            autopilot.onAirshipReady(airship)
            airship.channel.register()
        }

        private fun sharedOrTakeOff(): UAirship? {
            // One Airship per process: a new Application (a new process, as each Robolectric test
            // makes) takes off again instead of posting through the previous one.
            if (application != null && application !== currentApplication()) sharedAirship = null
            sharedAirship?.let { return it }
            currentApplication()?.let { Autopilot.automaticTakeOff(it) }
            return sharedAirship
        }

        /** The process's application, as the platform's ActivityThread holds it. */
        private fun currentApplication(): Application? =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
    }
}
