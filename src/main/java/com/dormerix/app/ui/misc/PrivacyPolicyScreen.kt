/*
 * Shows a privacy-policy consent screen and a gate that holds back app content until consent is
 * recorded. PrivacyPolicyGate reads the consent state from LocalEntity and shows either its
 * content or PrivacyPolicyScreen. PrivacyPolicyScreen collects the policy from a Koin-provided
 * PrivacyPolicyViewModel and shows the accept bar only once a policy has arrived. An accept either
 * goes straight to the callback or goes through viewModel.accept first. PrivacyPolicyScreenLayout
 * renders the localized notice HTML in a WebView card and opens the full policy in WebViewActivity
 * through an activity launcher.
 */
package com.dormerix.app.ui.misc

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.PrivacyPolicyModel
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.dialog.bottomButtonDefaultColors
import com.dormerix.app.ui.shared.SmallButton
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.shared.WebViewContainer
import com.dormerix.app.ui.theme.BottomButtonHeight
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults
import com.dormerix.app.ui.theme.White
import com.dormerix.app.ui.webview.WebViewActivity
import org.koin.androidx.compose.koinViewModel

@Composable
fun PrivacyPolicyScreen(
    onPrivacyPolicyAccepted: () -> Unit,
) {
    val viewModel: PrivacyPolicyViewModel = koinViewModel()
    val consentModel = LocalEntity.current
    // The initial value is null, so until the flow emits, the bottom bar is only a spacer and the
    // body is empty.
    val privacyPolicy by viewModel.privacyPolicy.collectAsState(null)
    trackScreen("PrivacyPolicy")

    // Seeded once from the current consent state; the effect below refreshes it whenever
    // LocalEntity provides a different consentModel instance.
    val hasValidConsent = remember { mutableStateOf(consentModel.hasValidConsent) }
    LaunchedEffect(Unit, consentModel) {
        hasValidConsent.value = consentModel.hasValidConsent
    }
    StatusBarColor(MaterialTheme.colorScheme.background, darkIcons = true)
    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.systemBars)
            .fillMaxSize(),
        topBar = {
            ComposableSingletonsPrivacyPolicyScreen.`lambda-1`()
        },
        bottomBar = {
            if (privacyPolicy != null) {
                // When consent is already valid, the button calls the callback directly and
                // viewModel.accept is not invoked.
                if (hasValidConsent.value) {
                    DormerixBottomBar(
                        Modifier.fillMaxWidth(),
                        text = stringResource(R.string.button_privacy_policy_accept),
                        onClick = onPrivacyPolicyAccepted
                    )
                } else {
                    // The policy is re-checked for null inside the click handler because the
                    // delegated state is read again at click time. Only the first lambda passed to
                    // accept forwards to onPrivacyPolicyAccepted; the last one is empty.
                    Button(
                        onClick = {
                            privacyPolicy?.let { viewModel.accept(consentModel, it, { onPrivacyPolicyAccepted() }, {}) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(BottomButtonHeight),
                        shape = RectangleShape,
                        colors = bottomButtonDefaultColors(),
                    ) {
                        Text(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.button_privacy_policy_accept))
                    }
                }
            } else {
                // Reserves the bar's height while loading, so the body does not change size when
                // the accept button appears.
                Spacer(Modifier.size(BottomButtonHeight))
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            privacyPolicy?.let { privacyPolicyModel ->
                PrivacyPolicyScreenLayout(privacyPolicy = privacyPolicyModel)
            }
        }
    }
}

/**
 * Wraps content so that it is composed only after consent, either found at first composition or
 * granted through the screen.
 */
@Composable
fun PrivacyPolicyGate(
    content: @Composable () -> Unit
) {
    val consentModel = LocalEntity.current
    // This flag is remembered without keys and is only ever set to true here, so once content is
    // shown this gate never hides it again.
    val hasValidConsent = remember { mutableStateOf(consentModel.hasValidConsent) }

    if (hasValidConsent.value) {
        content()
    } else {
        // The callback only flips the local flag. Whether consent is stored depends on
        // PrivacyPolicyScreen calling viewModel.accept first.
        PrivacyPolicyScreen(
            onPrivacyPolicyAccepted = {
                hasValidConsent.value = true
            },
        )
    }
}

@Composable
fun PrivacyPolicyScreenLayout(
    modifier: Modifier = Modifier,
    privacyPolicy: PrivacyPolicyModel,
) {
    val context = LocalContext.current
    // The result callback is empty; the launcher only starts WebViewActivity and ignores whatever
    // it returns.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val appCountry = LocalContentLocalization.current
    // If no localized notice is found, the lookup yields null, which is passed on below as an
    // empty string, giving the WebView blank content.
    val localizedPrivacyPolicyWebViewContent by remember {
        derivedStateOf {
            appCountry.getLocalizedStringOrNull(privacyPolicy.noticeHtml, null)
        }
    }

    Column(
        modifier
    ) {
        Text(
            modifier = Modifier
                .padding(16.dp)
                .wrapContentHeight(),
            text = context.getString(R.string.dialog_adult_verification_warning),
        )
        // weight(1f) makes the card take all the height left between the top warning text and the
        // bottom row.
        Surface(
            Modifier
                .padding(16.dp)
                .weight(1f),
            RoundedCornerShape(16.dp),
            color = White,
        ) {
            WebViewContainer(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                localizedPrivacyPolicyWebViewContent ?: "",
                Color.Transparent,
                White
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            // With weight(1f), the help text fills the row width that the button does not use, and
            // its text is centered within that space.
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f),
                text = context.getString(R.string.help_privacy_policy),
                style = MaterialTheme.typography.labelSmall.copy(textAlign = TextAlign.Center),
            )
            // Builds the intent with createIntent below, which sends the title and policyHtml as
            // extras to WebViewActivity.
            SmallButton(
                onClick = { launcher.launch(privacyPolicy.createIntent(context)) },
                modifier = Modifier,
                colors = DormerixSmallButtonDefaults.colors()
            ) {
                ComposableSingletonsPrivacyPolicyScreen.`lambda-2`(this)
            }
        }
    }
}

/**
 * Opens the full policy in WebViewActivity; a missing policy text is sent as an empty string.
 */
private fun PrivacyPolicyModel.createIntent(context: Context): Intent =
    Intent(context, WebViewActivity::class.java)
        .putExtra("WebviewActivity:title", context.getString(R.string.privacy_policy_title))
        .putExtra("WebviewActivity:contentHtml", policyHtml ?: "")
