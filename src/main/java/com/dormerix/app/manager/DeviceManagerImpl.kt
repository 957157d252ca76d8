package com.dormerix.app.manager

import android.content.Context
import android.os.Build
import java.util.Locale
import java.util.UUID

/**
 * Application and device information sent with every sign-in. The device id is a random UUID made
 * on the first start and kept in the app's preferences, so the server recognises the device on
 * later starts.
 */
class DeviceManagerImpl(private val appContext: Context) : DeviceManager {

    private val preferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Synchronized so that two first calls cannot each make a different UUID. apply() writes to
     * disk later, but the in-memory preferences hold the value at once.
     */
    @Synchronized
    override fun getDeviceId(): String =
        preferences.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_DEVICE_ID, it).apply()
        }

    override fun getAppProperties(): Map<String, String> = mapOf(
        "app_version" to appVersion(),
        "app_id" to appContext.packageName,
        "platform" to "android"
    )

    override fun getDeviceProperties(): Map<String, String> = mapOf(
        "device_model" to "${Build.MANUFACTURER} ${Build.MODEL}",
        "os_version" to Build.VERSION.RELEASE.orEmpty(),
        "locale" to Locale.getDefault().toLanguageTag()
    )

    /**
     * One line per property, for the support e-mail.
     */
    override fun getDeviceInformation(): String =
        (mapOf("uuid" to getDeviceId()) + getAppProperties() + getDeviceProperties())
            .entries.joinToString(separator = "\n", prefix = "\n") { "${it.key}: ${it.value}" }

    private fun appVersion(): String =
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName.orEmpty()

    companion object {
        // Renaming the file or the key loses the stored id, so the device would get a new UUID on
        // its next start.
        private const val PREFERENCES_NAME = "com.dormerix.app.device"
        private const val KEY_DEVICE_ID = "device_id"
    }
}
