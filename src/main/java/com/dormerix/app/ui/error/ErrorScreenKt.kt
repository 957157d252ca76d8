/*
 * Composable error screens that turn an error code into a full-screen message with one or more
 * actions. ErrorScreenWithReport is the entry point: it reads the current user from
 * DormerixViewModel, builds a plain-text report with device details, and picks a screen by code.
 * For 403 it builds the access-denied screen with a contact-by-email action that falls back to an
 * alert popup. For 426, 429 and any other code the screens delegate to BaseErrorScreen, which
 * places an illustration and a message in the centre and one action button at the bottom.
 */
@file:JvmName("ErrorScreenKt")

package com.dormerix.app.ui.error

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import com.dormerix.app.R
import com.dormerix.app.ui.LocalDevice
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.dialog.SimpleAlertPopup
import com.dormerix.app.ui.dialog.rememberPopupState
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.theme.LightColorScheme
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.typography

@Composable
fun ErrorIllustration(modifier: Modifier) {
    // The two drawables are drawn on top of each other at full size, with the second one painted
    // last.
    val imageOne = painterResource(R.drawable.img_error_one)
    val imageTwo = painterResource(R.drawable.img_error_two)

    val context = LocalContext.current
    Box(modifier = modifier) {
        // The lower layer is decorative, so it has no content description; screen readers get the
        // message from the upper image only.
        Image(
            painter = imageOne,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        Image(
            painter = imageTwo,
            contentDescription = context.getString(R.string.no_connection_message),
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Shared layout for the single-button error screens. The parameters have defaults for the
 * illustration, a generic message and a retry label, so callers like GenericErrorScreen only
 * supply the click action.
 */
@Composable
fun BaseErrorScreen(
    content: @Composable () -> Unit = { ErrorIllustration(Modifier) },
    message: String = stringResource(R.string.error_something_went_wrong),
    buttonText: String = stringResource(R.string.retry),
    onRetry: () -> Unit
) {
    // This reads the background of the caller's theme, not of LightColorScheme, because it runs
    // outside the MaterialTheme override below.
    StatusBarColor(MaterialTheme.colorScheme.background, true)
    MaterialTheme(colorScheme = LightColorScheme, typography = typography) {
        Scaffold(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.systemBars)
                .fillMaxSize()
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // The column fills the box and centres the illustration and message vertically
                // with 8dp gaps; the button is not part of it.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    content()
                    Text(
                        text = message,
                        modifier = Modifier.padding(horizontal = 32.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                // The button is a direct child of the Box and is aligned to its bottom centre, so
                // it overlays the bottom of the full-size column instead of following the message.
                Button(
                    onClick = { onRetry.invoke() },
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .align(Alignment.BottomCenter)
                ) { Text(text = buttonText) }
            }
        }
    }
}

@Composable
fun ErrorAccessDeniedScreen(onClickContact: () -> Unit, onClickDemo: () -> Unit) {
    MaterialTheme(colorScheme = LightColorScheme, typography = typography) {
        Scaffold(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.systemBars)
                .fillMaxSize()
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // This empty 52dp box is the first child under SpaceBetween, so the icon and
                // message column sits in the middle and the buttons sit at the bottom.
                Box(modifier = Modifier.height(52.dp)) {}
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon is tinted with the error colour of LightColorScheme, set by the
                    // MaterialTheme wrapper above.
                    Image(
                        painter = painterResource(id = R.drawable.ic_access_denied),
                        contentDescription = null,
                        modifier = Modifier.size(72.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.error)
                    )
                    Text(
                        text = stringResource(R.string.access_denied_message),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Button(
                        onClick = { onClickContact() },
                        modifier = Modifier.padding(horizontal = 32.dp)
                    ) { Text(text = stringResource(R.string.access_denied_contact)) }
                    // The second action uses text-button colours, which sets it apart visually
                    // from the filled contact button above it.
                    Button(
                        onClick = { onClickDemo() },
                        modifier = Modifier.padding(horizontal = 32.dp),
                        colors = DormerixButtonsDefaults.textButtonColors()
                    ) { Text(text = stringResource(R.string.access_denied_demo)) }
                }
            }
        }
    }
}

@Composable
fun ContactSupportScreen() {
    val context = LocalContext.current
    // The result callback is empty because the launcher is only used to open the store listing.
    val storeLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { }
        )
    // The two message strings are joined with a blank line between them, so they show as two
    // paragraphs in the centred Text.
    val message =
        stringResource(R.string.error_need_to_update) + "\n\n" + stringResource(R.string.error_update_in_market)
    val buttonText = stringResource(R.string.error_update_to_current_version)
    // The store link is built from this app's package name. launch throws
    // ActivityNotFoundException when no app handles the market scheme, and that is what leads to
    // the web URL in the catch block.
    val onClick = {
        val intent = android.content.Intent(
            android.content.Intent.ACTION_VIEW,
            "market://details?id=${context.packageName}".toUri()
        )
        try {
            storeLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // Without a store app, the store's web page is opened instead.
            storeLauncher.launch(
                android.content.Intent(android.content.Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=${context.packageName}".toUri())
            )
        }
    }
    // The illustration is given fillMaxWidth here, whereas BaseErrorScreen's default illustration
    // gets a bare Modifier.
    BaseErrorScreen(
        content = { ErrorIllustration(Modifier.fillMaxWidth()) },
        message = message,
        buttonText = buttonText,
        onRetry = onClick
    )
}

@Composable
fun GenericErrorScreen(onDimiss: () -> Unit) {
    // Relies on every default of BaseErrorScreen, so the user sees the generic message and retry
    // label, and the button only calls the given callback.
    BaseErrorScreen(onRetry = onDimiss)
}

@Composable
fun ErrorScreenWithReport(
    errorCode: Int,
    viewModel: DormerixViewModel,
    onDismiss: () -> Unit
) {
    // Device details from the composition local are only read when the report is first built,
    // because they are not a key of the remember below.
    val deviceInformation = LocalDevice.current

    val context = LocalContext.current

    val loginModelState = viewModel.currentUser.collectAsState()
    val loginModel = loginModelState.value

    // The report is keyed on loginModel, so it is rebuilt when the view model emits a different
    // user. A null user gives a report that holds only the device information.
    val report = remember(loginModel) {
        mutableStateOf(
            buildString {
                // The community line is only added when the user has a current entity; it shows
                // the entity's name followed by its code in parentheses.
                loginModel?.currentEntity?.let {
                    append("From community: ${it.name} (${it.code})")
                    append("\n")
                }
                // This reads the same user value as loginModel, so the nickname line is written
                // whenever a user is present.
                loginModelState.value?.let {
                    append("User nickname : ${it.name}")
                    append("\n")
                }
                append(deviceInformation.getDeviceInformation())
            }
        )
    }
    // The popup starts hidden and is only shown from the email action's failure path.
    val popupState = rememberPopupState(false)
    val emailLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { }
        )
    // Descendants that don't set their own style inherit a 14sp text style in the onErrorContainer
    // colour of the surrounding theme.
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.displayMedium.copy(
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 14.sp
        )
    ) {
        Surface(color = MaterialTheme.colorScheme.background) {
            // 403: access denied, 426: update required, 429: too many requests
            when (errorCode) {
                // The contact action opens an email app with the support address and the report
                // text already filled in.
                403 -> ErrorAccessDeniedScreen(
                    onClickContact = {
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            // Using ACTION_SENDTO with a mailto URI limits the apps that can
                            // handle the intent to email clients.
                            data = "mailto:".toUri()
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.email_support)))
                            putExtra(Intent.EXTRA_TEXT, report.value)
                        }
                        try {
                            emailLauncher.launch(intent)
                        } catch (e: ActivityNotFoundException) {
                            // When no email client exists, the popup gives the user the address
                            // and the same report so they can send it by hand.
                            popupState.show()
                        }
                    },
                    onClickDemo = { onDismiss() }
                )

                // This screen takes no callback, so onDismiss is not reachable for code 426; its
                // only action opens the store.
                426 -> ContactSupportScreen()

                // Dismissing here skips viewModel.login, unlike the fallback branch below.
                429 -> RateLimitScreen(onDismiss)

                else -> GenericErrorScreen {
                    // Retrying for any unlisted code starts a new login first and then closes the
                    // error screen.
                    viewModel.login()
                    onDismiss()
                }
            }
        }
    }
    // The popup is placed after the Surface, outside the code-based when, so it can be shown over
    // any of these screens, though only the 403 action shows it.
    SimpleAlertPopup(
        state = popupState,
        title = "No email app found",
        text = buildString {
            append("Send a mail to '")
            append(context.getString(R.string.email_support))
            append("' with the following information: \n\n")
            // The report is read when the popup text is built, so it matches the text sent in the
            // email intent.
            append(report.value)
        },
        onDismissed = { }
    )
}

@Composable
fun RateLimitScreen(onDimiss: () -> Unit) {
    // The layout is the same as GenericErrorScreen's: BaseErrorScreen defaults with only the
    // callback supplied.
    BaseErrorScreen(onRetry = onDimiss)
}
