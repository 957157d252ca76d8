package com.dormerix.app.ui.shared

import android.content.Context
import android.util.SparseIntArray
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.launch

private val Context.renderingDataStore by preferencesDataStore("renderer_preferences")

val LocalHTMLRenderer = staticCompositionLocalOf<HTMLRenderer> { error("HTMLRenderer not provided") }

@Composable
fun AdjustableWebViewContainer(
    tag: String,
    htmlContent: HtmlBloc,
    fontTextSize: TextUnit = 11.sp,
    onPageStart: (() -> Unit)? = null,
    onPageFinish: (() -> Unit)? = null,
) {
    // Keying on the content uid and tag gives each block its own state and web view, so a new
    // block never reuses the height or view of a previous one.
    key("${htmlContent.uid}_$tag") {
        val coroutineScope = rememberCoroutineScope()
        val renderer = LocalHTMLRenderer.current
        // The renderer holds the height per block, so a block shown again can take its known
        // height before the page has been measured.
        val localHeight = renderer.heightForHtml(htmlContent).collectAsState()
        val density = LocalDensity.current

        // Height applied to the web view, updated once the renderer knows it
        var displayedHeight by remember { mutableStateOf<Dp?>(null) }
        // Copies the renderer height into local state whenever it changes; while it is null the
        // view wraps its content.
        LaunchedEffect(localHeight.value) {
            displayedHeight = localHeight.value
        }

        // Updated state keeps these colours current for the load effect without restarting it on a
        // theme change.
        val textColor by rememberUpdatedState(MaterialTheme.colorScheme.onBackground)
        val backgroundColor by rememberUpdatedState(MaterialTheme.colorScheme.background)
        val accentColor by rememberUpdatedState(MaterialTheme.colorScheme.secondary)

        val context = LocalContext.current
        var webview: AdjustableWebView? = null
        // Remembered so the per-page heights survive recomposition and are shared with whichever
        // web view the factory creates.
        val heightArrayPerPage = remember { SparseIntArray() }

        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            AndroidView(
                factory = {
                    AdjustableWebView(context).also {
                        it.webViewClient = object : WebViewClient() {}
                        it.heightArrayPerPage = heightArrayPerPage
                        webview = it
                    }
                },
                modifier = Modifier.fillMaxWidth().then(
                    if (displayedHeight != null) Modifier.height(displayedHeight!!)
                    else Modifier.wrapContentHeight()
                ),
            )
        }

        // Keyed on the web view so the navigation callback is attached to the current view and
        // detached when it leaves.
        DisposableEffect(webview) {
            webview?.containerCallback = object : AdjustableWebView.AdjustableWebViewNavigationListener {
                override fun onPageStart() {
                    onPageStart?.invoke()
                }

                override fun onPageFinish() {
                    onPageFinish?.invoke()
                }
            }

            onDispose {
                webview?.containerCallback = null
                webview = null
            }
        }

        // Reloads when the view or the content changes; the content hash goes to loadHtml with the
        // HTML.
        LaunchedEffect(webview, htmlContent) {
            // The measured pixel height is stored in the renderer as dp
            webview?.loadHtml(
                htmlContent.html, textColor,
                backgroundColor, accentColor, "${fontTextSize.value}pt", htmlContent.hashCode()
            ) { height: Int? ->
                coroutineScope.launch {
                    if (height != null) {
                        // The callback gives pixels; the current density turns them into dp, e.g.
                        // 300 px at density 2.0 becomes 150 dp.
                        val heightDp = with(density) { height.toDp() }
                        renderer.setHeight(htmlContent, heightDp)
                    }
                }
            }
        }
    }
}

@Composable
fun rememberHtmlRenderer(
    context: Context?,
    display: String
) : HTMLRenderer {
    // Created once per composition and never rebuilt when context or display change later.
    return remember { HTMLRenderer(context, display) }
}
