// Stand-in for Urban Airship's Autopilot (the Airship SDK is served by no registry); not the real SDK.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

/**
 * Base of the app's autopilot: Airship creates the class named by the manifest meta-data
 * [AUTOPILOT_MANIFEST_KEY], takes off once [isReady] answers true and then calls [onAirshipReady].
 */
open class Autopilot {

    /** Whether Airship may take off now. */
    open fun isReady(context: Context): Boolean = true

    /** Called once Airship has taken off, before any other listener hears from it. */
    open fun onAirshipReady(airship: UAirship) {}

    companion object {
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        /**
         * Takes off with the autopilot the manifest names; does nothing when Airship is flying, when
         * the manifest names no autopilot or when the autopilot is not ready yet.
         */
        @JvmStatic
        fun automaticTakeOff(context: Context) {
            val application = context.applicationContext as Application
            synchronized(UAirship::class.java) {
                if (UAirship.sharedOrNull() != null) return
                val metaData = application.packageManager
                    .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
                val className = metaData?.getString(AUTOPILOT_MANIFEST_KEY) ?: return
                // A missing or failing autopilot class throws here in this stub, unlike the SDK,
                // which logs it and skips take-off.
                val autopilot = Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
                if (!autopilot.isReady(application)) return
                UAirship.takeOff(application, autopilot)
            }
        }
    }
}
