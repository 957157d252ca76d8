/*
 * Shows a rounded card holding a web view that renders either an HTML string or a URL, framed by
 * an optional title bar and an OK bottom bar. The OK button and the system back gesture both call
 * onClickQuit, so the caller alone decides what quitting means. HTML takes precedence: with both
 * inputs non-empty only the HTML is loaded, and with neither, nothing is loaded and the card stays
 * blank.
 */
package com.dormerix.app.ui.webview

import android.util.SparseIntArray
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dormerix.app.R
import com.dormerix.app.ui.shared.AdjustableWebView
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.shared.DormerixTopBar
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.theme.CardBackground

@Composable
fun WebViewScreen(
    title: String?,
    contentHtml: String?,
    contentUrl: String?,
    onClickQuit: () -> Unit) {
    // Intercepts system back so it runs onClickQuit instead of the default back dispatch, matching
    // what the OK button does.
    BackHandler { onClickQuit() }

    StatusBarColor(MaterialTheme.colorScheme.background, true)

    // The top bar slot is filled only for a non-null, non-empty title, so an empty string shows no
    // bar at all rather than a blank one.
    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.systemBars)
            .fillMaxSize(),
        topBar = {
            if(!title.isNullOrEmpty())
                DormerixTopBar(
                    title = title,
                    background = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.onBackground,
                )
        },
        bottomBar = {
            DormerixBottomBar(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.common_ok),
                onClick = onClickQuit,
            )
        },
    ) { padding ->
        Surface(
            modifier = Modifier
                .padding(padding),
            shape = RoundedCornerShape(16.dp),
            color = CardBackground,
        ){
            // remember keeps one array instance across recompositions, so each web view built
            // below receives that same instance.
            val remoteMemos: SparseIntArray = remember { SparseIntArray() }
            val context = LocalContext.current
            val webView = AdjustableWebView(context, remoteMemos).apply {
                client = object : WebViewClient() {
                }
            }

            // The HTML branch is checked first, so a URL passed alongside HTML is ignored; the
            // empty callback is wrapped in remember so the same lambda instance is passed on each
            // recomposition.
            if(!contentHtml.isNullOrEmpty()){
                // Text, background and heading colors come from the current color scheme
                webView.loadHtml(
                    contentHtml,
                    MaterialTheme.colorScheme.onSurface,
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.secondary,
                    "12pt",
                    contentHtml.hashCode(),
                    remember { {} },
                )
            } else if (!contentUrl.isNullOrEmpty()){
                webView.loadUrl(contentUrl)
            }

            // AndroidView calls its factory once, when it first enters composition, and that call
            // reads whichever web view this state holds at that moment.
            val currentWebView by rememberUpdatedState(webView)
            AndroidView(
                factory = { currentWebView },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
