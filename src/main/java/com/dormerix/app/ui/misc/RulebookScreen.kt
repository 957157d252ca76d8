/*
 * Shows the rulebook as a web page inside a Scaffold. It has a top bar and a bottom bar whose
 * click pops the navigation back stack. The page URL comes from the rulebook_url string resource.
 * On composition the screen is recorded for tracking, and the status bar takes the theme
 * background colour. The web view fills the width, and its content is padded by the Scaffold's
 * insets.
 */
package com.dormerix.app.ui.misc

import android.util.SparseIntArray
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.dormerix.app.R
import com.dormerix.app.ui.shared.AdjustableWebView
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.trackScreen

@Composable
fun RulebookScreen(modifier: Modifier = Modifier, navController: NavController) {

    // Tracked under the name "TermsOfUse", not "Rulebook".
    trackScreen("TermsOfUse")
    StatusBarColor(MaterialTheme.colorScheme.background, true)

    // System-bar insets are applied before fillMaxSize, so the Scaffold sits inside the status and
    // navigation bars.
    Scaffold(
        modifier = modifier.windowInsetsPadding(WindowInsets.systemBars).fillMaxSize(),
        topBar = ComposableSingletonsRulebookScreen.`lambda-1`,
        bottomBar = {
            DormerixBottomBar(
                modifier = Modifier.fillMaxWidth(),
                onClick = { navController.popBackStack() }
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered, so every AdjustableWebView built on a recomposition receives the same
            // SparseIntArray instance.
            val sizeCache = remember { SparseIntArray() }
            // Not remembered: each recomposition builds a new AdjustableWebView and starts loading
            // the URL again.
            val webView = AdjustableWebView(LocalContext.current, sizeCache).apply {
                // Setting any WebViewClient keeps link navigation inside this WebView instead of
                // handing URLs to another app.
                webViewClient = object : WebViewClient() {}
                loadUrl(context.getString(R.string.rulebook_url))
            }
            // The factory always hands out the most recently built WebView
            val currentWebView by rememberUpdatedState(webView)
            // AndroidView calls the factory when it first creates the view, and the background
            // shows behind the page while it loads.
            AndroidView(
                factory = { currentWebView },
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background),
            )
        }
    }
}
