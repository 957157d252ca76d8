/*
 * Builds a click callback that closes the first drawer and launches an email-compose intent
 * through the given result launcher. The intent is prefilled with the support address, a fixed
 * subject and a body footer with the account nickname, entity name and device details. The drawer
 * close runs in its own coroutine and is not awaited, so the intent is launched without waiting
 * for the drawer.
 */
package com.dormerix.app.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.dormerix.app.R
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun FeedbackEmailAction(
    scope: CoroutineScope,
    drawerState: DoubleDrawerState,
    onFeedbackEmailAction: ActivityResultLauncher<Intent>,
    loginModel: LoginModel,
    entity: EntityModel,
    deviceManager: DeviceManager,
    context: Context
): () -> Unit = {
    scope.launch { closeDrawerOne(drawerState) }
    val body =
        "\n\n\n\n\n\n\n\n--\n" + "nickname: ${loginModel.name}" + "dormerix: ${entity.name}" + deviceManager.getDeviceInformation()
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        // ACTION_SENDTO with a mailto: URI asks for any app that composes email, so no
        // particular mail client is targeted.
        data = Uri.parse("mailto:")
        // The recipient is read from a string resource each time the callback runs, and
        // EXTRA_EMAIL expects an array of addresses.
        putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.email_support)))
        putExtra(Intent.EXTRA_SUBJECT, "Feedback/Support")
        putExtra(Intent.EXTRA_TEXT, body)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    onFeedbackEmailAction.launch(intent)
}
