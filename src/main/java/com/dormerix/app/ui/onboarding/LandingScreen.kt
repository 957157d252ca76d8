/*
 * Draws the first onboarding screen: a logo, a title with an illustration, and two steps that each
 * end in a full-width button. The screen holds no state of its own, and its two buttons only call
 * the lambdas passed in, so the caller decides what scanning or continuing does.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.BackgroundColor
import com.dormerix.app.ui.theme.ButtonHeight

@Composable
fun LandingScreen(
    onClickScanQRCode: () -> Unit,
    onClickContinue: () -> Unit,
) {
    // The Context is captured once for the two button labels, which read their text with getString
    // rather than the shared stringResource helper.
    val context = LocalContext.current

    // This runs in the composable body, so it is called on the first composition and again on
    // every recomposition, always with the same label.
    trackScreen("OnboardingLanding")
    // Matches the status bar to the screen background and asks for dark icons so they stay visible
    // on it.
    StatusBarColor(color = BackgroundColor, darkIcons = true)

    // The outer box paints the background from edge to edge, under the system bars, while the
    // column inside keeps the content clear of them.
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(color = BackgroundColor, shape = RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before the insets, so content sits 16dp plus the bar size in from each
        // edge. SpaceBetween pins the logo to the top and step 2 to the bottom, and splits the
        // leftover height evenly between the four children.
        Column(
            modifier = Modifier
                .fillMaxSize(1f)
                .padding(16.dp)
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo
            Image(painter = painterResource(id = R.drawable.ic_dormerix_square), contentDescription = null)

            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) { // Header
                Text(stringResource(R.string.onboarding_landing_title), style = MaterialTheme.typography.titleLarge)

                // The illustration is fixed at 200dp whatever the screen size. Its
                // contentDescription is null, like the logo's.
                Image(
                    painter = painterResource(id = R.drawable.mana_mint_75),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp)
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) { // Step 1
                // This title uses titleLarge, the same style as the header, while the step 2 title
                // uses titleMedium.
                Text(stringResource(R.string.onboarding_landing_step_1_title), style = MaterialTheme.typography.titleLarge)
                // Only this body text is centre-aligned within its own width. The titles rely on
                // the column's horizontal centring.
                Text(
                    stringResource(R.string.onboarding_landing_step_1_text),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // This button keeps Material's default colours, unlike the step 2 button. Both
                // buttons share full width and ButtonHeight, so they line up.
                Button(
                    onClick = onClickScanQRCode,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(ButtonHeight),
                    content = { Text(context.getString(R.string.scan_qr_code)) },
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) { // Step 2
                Text(stringResource(R.string.onboarding_landing_step_2_title), style = MaterialTheme.typography.titleMedium)
                Button(
                    onClick = onClickContinue,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(ButtonHeight),
                    colors = DormerixButtonsDefaults.buttonColors(),
                    content = { Text(context.getString(R.string.continue_)) },
                )
            }
        }
    }
}
