/*
 * Sets up the app process. onCreate starts Koin with the listed modules, creates the notification
 * channel on Android 8.0 and later, enqueues upload work, configures AppsFlyer and opens an
 * Install Referrer connection. AppsFlyer deep-link results arrive in the subscribed listener,
 * which hands a found link to processDeepLink. processDeepLink completes the link with the app's
 * scheme, parses it, and passes a parsed link to AuthRepository and AnalyticsManager, both taken
 * from Koin, so Koin must be running before any callback fires. Every branch also reports its
 * outcome through ErrorReporterHolder.
 */
package com.dormerix.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.contentValuesOf
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.dormerix.app.di.moduleEight
import com.dormerix.app.di.moduleFive
import com.dormerix.app.di.moduleFour
import com.dormerix.app.di.moduleNine
import com.dormerix.app.di.moduleSeven
import com.dormerix.app.di.moduleSix
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.repository.AuthRepository
import com.dormerix.app.ui.theme.lightColor
import com.dormerix.app.uploader.enqueueUploadWork
import com.dormerix.app.util.DeeplinkParser
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import reporting.ErrorReporterHolder

class DormerixApplication : Application(), KoinComponent {

    /**
     * Passed to startKoin in onCreate. DeviceManager, AuthRepository and AnalyticsManager are
     * injected in this class, so their definitions have to come from these modules.
     */
    val modules = listOf(
        moduleFive,
        moduleFour,
        moduleSeven,
        moduleNine,
        moduleSix,
        moduleEight,
    )

    /**
     * Turns an AppsFlyer deep link into a login. It returns early when the value is null or empty.
     * Otherwise it adds the app's scheme if needed, parses the link and, on success, notifies
     * AuthRepository and records an analytics event. Only the FOUND branch of the deep-link
     * listener calls it, and that branch catches anything it throws.
     */
    fun processDeepLink(deepLink: DeepLink) {
        val rawDeepLink = deepLink.deepLinkValue
        val isDeferred = deepLink.isDeferred
        // isDeferred is nullable, so null counts as not deferred. Both branches only log.
        if (isDeferred == true) {
            ErrorReporterHolder.info()
        } else {
            ErrorReporterHolder.info()
        }

        if (rawDeepLink.isNullOrEmpty()) {
            ErrorReporterHolder.warn()
            return
        }

        ErrorReporterHolder.debug("[AppsFlyer] Raw deeplink: $rawDeepLink")

        val scheme = getString(R.string.deeplink_scheme)
        val fullDeepLinkUrl = if (rawDeepLink.startsWith(scheme)) {
            rawDeepLink
        } else {
            "$scheme://$rawDeepLink"
        }

        ErrorReporterHolder.debug()
        ErrorReporterHolder.debug()

        val parsedDeepLink =
            DeeplinkParser.parseDeeplink(
                context = this,
                deeplinkUrl = fullDeepLinkUrl,
                allowConnect = true
            )

        if (parsedDeepLink != null) {
            ErrorReporterHolder.info()
            // inject() is lazy, so the repository is resolved from Koin only here, once a link has
            // parsed.
            val authRepository: AuthRepository by inject()
            authRepository.receivedLoginDeeplink(parsedDeepLink)

            val analyticsManager: AnalyticsManager by inject()

            // The event carries the parsed url and the name of the parsed type as content values.
            analyticsManager.trackEvent(
                getString(R.string.analytics_event_login_with_deeplink),
                contentValuesOf(
                    "url" to parsedDeepLink.url,
                    "type" to parsedDeepLink.type.name,
                )
            )
        } else {
            // A link the parser rejects is only reported, and nothing is passed on.
            ErrorReporterHolder.error()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before anything reads an inject() delegate. workManagerFactory installs Koin's
        // WorkManager factory so that workers can be built through Koin.
        startKoin {
            this@DormerixApplication.let { androidContext(it) }
            workManagerFactory()
            modules(modules)
        }

        // Notification channels exist only from API 26. Notifications posted to this channel on
        // those versions have to use the same fixed id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notifications)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("com.dormerix.app.notification_channel_id", name, importance)
            mChannel.setLightColor(lightColor.toArgb())
            mChannel.setDescription(getString(R.string.notifications))
            mChannel.enableVibration(false)
            mChannel.enableLights(false)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        enqueueUploadWork()

        // Resolved lazily. Its device id becomes the AppsFlyer customer user id below.
        val deviceManager: DeviceManager by inject()
        val apptoken = getString(R.string.apps_flyer_token)

        // Initialised with the key from resources and no conversion listener.
        AppsFlyerLib.getInstance().init(apptoken, null, this);
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().setCustomerUserId(deviceManager.getDeviceId())

        // The listener is registered before start() is called further down.
        AppsFlyerLib.getInstance().subscribeForDeepLink(object : DeepLinkListener {
            override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                val deepLinkStatus = deepLinkResult.status    // The status represented by enum - DeepLinkResult.Status
                val error = deepLinkResult.error            // If status is ERROR - provides details.
                val context = this@DormerixApplication
                ErrorReporterHolder.debug()
                ErrorReporterHolder.debug()
                ErrorReporterHolder.debug(deepLinkStatus.toString())
                ErrorReporterHolder.debug(error.toString())
                ErrorReporterHolder.debug(context.packageName)
                ErrorReporterHolder.debug()

                // Only FOUND leads to processing. NOT_FOUND, ERROR and any other status are only
                // logged.
                when (deepLinkStatus) {
                    DeepLinkResult.Status.NOT_FOUND -> {
                        ErrorReporterHolder.warn()
                    }

                    DeepLinkResult.Status.ERROR -> {
                        ErrorReporterHolder.error(error.toString())
                    }

                    DeepLinkResult.Status.FOUND -> {
                        ErrorReporterHolder.info()
                        val deepLink = deepLinkResult.deepLink
                        // The catch keeps exceptions from parsing, Koin lookup or the repository
                        // from leaving the AppsFlyer callback. They are reported instead.
                        try {
                            context.processDeepLink(deepLink)
                        } catch (e: Exception) {
                            ErrorReporterHolder.exception()
                        }
                    }

                    else -> {
                        ErrorReporterHolder.warn()
                    }
                }
            }
        })

        AppsFlyerLib.getInstance().start(this);
        // The client built here is not kept, so only its listener sees the connection result.
        InstallReferrerClient.newBuilder(this).build().startConnection(InstallReferrerListener())
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the application. It reports
     * each setup result and reads no referrer details.
     */
    class InstallReferrerListener : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // Connection established.
                    ErrorReporterHolder.info()
                }

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    // API not available on the current Play Store app.
                    ErrorReporterHolder.error()
                }

                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    // Connection could not be established.
                    ErrorReporterHolder.error()
                }

                InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                    ErrorReporterHolder.error()
                }

                InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                    ErrorReporterHolder.error()
                }
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
            ErrorReporterHolder.warn()
        }
    }
}
