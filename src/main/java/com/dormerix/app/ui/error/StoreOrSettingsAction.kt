/*
 * Opens one of two outside screens through a Compose activity-result launcher. Kind 0 opens the
 * app's store listing, falling back from the market: link to the web page when no activity handles
 * it. Any other kind opens this app's notification settings. The class is itself a no-argument
 * function, so it can be passed wherever a () -> Unit callback is expected.
 */
package com.dormerix.app.ui.error

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal class StoreOrSettingsAction(
    private val context: Context,
    private val intentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                try {
                    intentLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
                } catch (anfe: ActivityNotFoundException) {
                    intentLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
                }
            }
            else -> {
                Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The package goes under both the older app_package key and the provider's
                    // APP_PACKAGE extra, so either form of the settings screen can read it.
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                }.also { intentLauncher.launch(it) }
            }
        }
    }
}
