/*
 * Shows a dialog that cannot be dismissed, in which the user validates this device through a
 * pushed message once notifications can be shown. The permission state and the app's notification
 * switch are held in Compose state. Both are read at first composition and reread on every
 * ON_RESUME. The enabled flag is also reread whenever either launcher returns. While both
 * conditions hold, the dialog asks PushsValidationViewModel for the push and watches its state,
 * calling onPushValidated on SUCCESS. Otherwise it offers the runtime permission prompt or the
 * app's system settings page.
 */
package com.dormerix.app.ui.pushs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.activity.result.contract.ActivityResultContracts
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DialogBackground
import com.dormerix.app.util.PermissionState
import com.dormerix.app.util.areNotificationsEnabled
import com.dormerix.app.util.getNotificationPermissionState
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun PushsValidationScreen(onPushValidated: () -> Unit, onDismissed: (() -> Unit)) {
    val context = LocalContext.current
    // Null when the context is not an Activity. permissionState then stays null, which fails the
    // GRANTED check and leads the UI to the settings button.
    val activity = context as? Activity
    // Kept as a MutableState object rather than a delegated var, so the launcher callbacks and the
    // lifecycle observer can write .value directly. The remember call has no keys, so the initial
    // read happens only once.
    val notificationsEnabled = remember {
        mutableStateOf(context.areNotificationsEnabled())
    }
    // Written only by the resume observer. Neither launcher callback updates it.
    var permissionState by remember {
        mutableStateOf(activity?.getNotificationPermissionState())
    }
    // Resolved through Koin and scoped to the current ViewModelStoreOwner, so recomposition gets
    // the same instance.
    val viewModel = koinViewModel<PushsValidationViewModel>()
    // On return from the settings screen, only the enabled flag is rechecked. The result code and
    // data are ignored.
    val notificationPermissionSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = {
            notificationsEnabled.value = context.areNotificationsEnabled()
        }
    )
    // The granted/denied boolean passed to the callback is ignored in favour of rereading the
    // enabled flag. permissionState changes only on the next ON_RESUME.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = {
            notificationsEnabled.value = context.areNotificationsEnabled()
        }
    )
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is added once when the screen enters composition, using the
    // lifecycleOwner captured then. It is removed when the screen leaves composition.
    DisposableEffect(Unit) {
        // Re-read the notification state each time the screen resumes
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Only the permission read needs an Activity; the enabled flag can be read from
                // any Context.
                if (activity != null) {
                    permissionState = activity.getNotificationPermissionState()
                }
                notificationsEnabled.value = context.areNotificationsEnabled()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    trackScreen("PushAuth")
    // onDismissRequest does nothing and back press and outside taps are turned off, so the dialog
    // goes away only when the caller stops composing this screen.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        content = {
            Box(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets(0.dp, 0.dp, 0.dp, 0.dp))
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(modifier = Modifier.padding(0.dp), contentAlignment = Alignment.Center) {
                    Surface(
                        modifier = Modifier.fillMaxSize(1f),
                        color = DialogBackground,
                        shape = RoundedCornerShape(24.dp)
                    ) {
                        // The push flow is shown only when both conditions hold. Any other
                        // combination, including a null permissionState, falls through to the else
                        // branch.
                        if (permissionState == PermissionState.GRANTED && notificationsEnabled.value) {
                            // Collected only inside this branch, so the ViewModel's state is
                            // observed only while notifications are usable.
                            val pushState = viewModel.state.collectAsState()
                            // Starts true until the first state is handled.
                            val showLoading = remember { mutableStateOf(true) }
                            // Runs again each time the collected state changes. Example: Init
                            // calls requestPushMessage; if the ViewModel then emits LOADING and
                            // later SUCCESS, the effect runs twice more, and the second of those
                            // runs calls onPushValidated.
                            LaunchedEffect(pushState.value) {
                                when (pushState.value) {
                                    PushsValidationViewModel.ValidationState.Init -> {
                                        // The push is requested automatically only from Init.
                                        // After any error state, a new request happens only
                                        // through the send button.
                                        viewModel.requestPushMessage()
                                        showLoading.value = false
                                    }
                                    PushsValidationViewModel.ValidationState.ERROR_DEVICE_ALREADY_ADDED -> {
                                        showLoading.value = false
                                    }
                                    PushsValidationViewModel.ValidationState.ERROR_FCM -> {
                                        showLoading.value = false
                                    }
                                    PushsValidationViewModel.ValidationState.ERROR_REGISTER -> {
                                        showLoading.value = false
                                    }
                                    PushsValidationViewModel.ValidationState.LOADING -> {
                                        showLoading.value = true
                                    }
                                    PushsValidationViewModel.ValidationState.SUCCESS -> {
                                        // Called from the effect rather than the composable body,
                                        // so it fires once per change into SUCCESS, not on every
                                        // recomposition.
                                        onPushValidated()
                                        showLoading.value = false
                                    }
                                }
                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier
                                    .fillMaxSize(1f)
                                    .padding(24.dp)
                            ) {
                                Text(text = context.getString(R.string.push_validation_message))
                                // Usable while the pushed code is awaited (LOADING) and after an
                                // error, so the code can be sent again; off once it is validated.
                                Button(
                                    onClick = { viewModel.requestPushMessage() },
                                    content = {
                                        Text(
                                            text = context.getString(R.string.push_validation_send),
                                            textAlign = TextAlign.Center
                                        )
                                    },
                                    enabled = pushState.value != PushsValidationViewModel.ValidationState.SUCCESS
                                )
                            }
                        } else {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier
                                    .fillMaxSize(1f)
                                    .padding(PaddingValues(24.dp))
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.push_illustration),
                                    contentDescription = null,
                                    modifier = Modifier.size(92.dp)
                                )
                                Text(
                                    text = context.getString(R.string.push_validation_disabled),
                                    textAlign = TextAlign.Center
                                )
                                // POST_NOTIFICATIONS is a runtime permission only from API 33. The
                                // in-app prompt is therefore offered only there, and only before
                                // the user has been asked. On older versions, after an earlier
                                // answer, or when permissionState is null, the settings page is
                                // the route offered.
                                if (permissionState == PermissionState.NEVER_ASKED && Build.VERSION.SDK_INT >= 33) {
                                    Button(
                                        onClick = {
                                            notificationPermissionLauncher.launch(
                                                Manifest.permission.POST_NOTIFICATIONS
                                            )
                                        },
                                        content = {
                                            Text(text = context.getString(R.string.push_validation_allow))
                                        }
                                    )
                                } else {
                                    Button(
                                        content = {
                                            Text(text = context.getString(R.string.push_validation_settings))
                                        },
                                        onClick = {
                                            notificationPermissionSettingsLauncher.launch(
                                                Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.fromParts(
                                                        "package",
                                                        context.packageName,
                                                        null
                                                    )
                                                )
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}
