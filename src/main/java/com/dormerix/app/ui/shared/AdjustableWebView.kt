/*
 * Renders an HTML snippet inside a WebView whose height is driven from Compose. The composable
 * creates one AdjustableWebView per content-and-tag key, asks the shared HTMLRenderer for a stored
 * dp height, and calls loadHtml whenever the content changes. loadHtml wraps the snippet with
 * buildHtml, installs an AdjustableWebViewClient around the stored client together with a
 * HeightCallback, and posts the load. The measured pixel height comes back through the callback,
 * is converted to dp and is handed to the renderer. A client must be set on the view before
 * loadHtml runs, because the override of setWebViewClient only stores it.
 */
package com.dormerix.app.ui.shared

import android.content.Context
import android.graphics.RectF
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.GestureDetectorCompat
import com.dormerix.app.ui.theme.WebViewBackground
import com.dormerix.app.util.formatColorHex
import java.util.Locale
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

/**
 * WebView subclass that keeps the caller's WebViewClient aside and installs its own wrapper on
 * each loadHtml. It also classifies single taps against exclusionRects, which are given in content
 * coordinates.
 */
class AdjustableWebView : WebView {

    /**
     * Set by the composable's DisposableEffect when the view appears and cleared again on dispose.
     */
    var containerCallback: AdjustableWebViewNavigationListener? = null

    @JvmField
    var html: String? = ""
    /**
     * The client given through setWebViewClient. loadHtml requires it to be non-null and passes it
     * as the delegate of each wrapper it builds.
     */
    var client: WebViewClient? = null
    /**
     * Rects in content coordinates, with the scroll offset included. A tap inside any of them
     * makes onSingleTapUp return false. Null or empty means every single tap returns true.
     */
    var exclusionRects: ArrayList<RectF>? = null
    /**
     * Shared with the composable, which remembers one array per key and passes it in.
     */
    val heights: SparseIntArray
    /**
     * Last value passed as height to loadHtml, and -1 until the first load. The composable passes
     * the content's hashCode here.
     */
    var contentKey: Int = -1
    /**
     * Assigned only outside edit mode, so reading it in a layout preview throws.
     */
    lateinit var gestureDetector: GestureDetectorCompat

    constructor(context: Context, heights: SparseIntArray) : super(context, null, android.R.attr.webViewStyle) {
        this.heights = heights
        // Settings, the gesture detector and the touch listener are all skipped in layout
        // previews.
        if (!isInEditMode()) {

            val webSettings = getSettings()
            webSettings.setDomStorageEnabled(true)
            // Applied before any content is loaded; loadHtml later replaces it with the given
            // background color.
            setBackgroundColor(WebViewBackground.toArgb())
            webSettings.setAllowFileAccess(true)
            webSettings.setJavaScriptEnabled(true)

            val detector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Taps that fall inside one of the exclusion rects are left unconsumed
                    if (exclusionRects != null && exclusionRects!!.size > 0) {
                        val x = e.x
                        // Tap positions are in view coordinates, and adding scrollX/scrollY maps
                        // them into content coordinates. For example, a tap at (100, 50) with
                        // scrollY 400 is tested at (100, 450).
                        val offsetX = scrollX.toFloat()
                        val y = e.y
                        val offsetY = scrollY.toFloat()
                        for (rect in exclusionRects!!) {
                            if (rect.contains(x + offsetX, y + offsetY)) {
                                return false
                            }
                        }
                    }
                    return true
                }
            })

            gestureDetector = detector;

            // Installed after gestureDetector is assigned, so the view handed to the listener
            // already has its detector.
            setOnTouchListener(EdgeTapListener(this))

            // LOAD_NO_CACHE makes resource loads bypass the HTTP cache. clearCache below is
            // overridden to do nothing.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            webSettings.setAllowFileAccess(true)
            // File URLs may be loaded, but a page loaded from a file URL cannot read other file
            // URLs or cross-origin content.
            webSettings.setAllowFileAccessFromFileURLs(false)
            webSettings.setAllowUniversalAccessFromFileURLs(false)
        }
    }

    /**
     * Only stores the client; the platform keeps whatever wrapper loadHtml installed through
     * super.setWebViewClient. A client set here therefore takes effect only on the next loadHtml.
     */
    override fun setWebViewClient(client: WebViewClient) {
        this.client = client
    }

    /**
     * Calls to clearCache are ignored, whatever includeDiskFiles is.
     */
    override fun clearCache(includeDiskFiles: Boolean) {}

    /**
     * Wraps [html] in a styled document and posts it for loading. The stored WebViewClient is
     * wrapped so that the measured content height is passed to [onContentHeightMeasured].
     *
     * @param html The HTML to be rendered
     */
    @Synchronized
    fun loadHtml(
        html: String, textColor: Color?,
        backgroundColor: Color?,
        linkColor: Color?,
        fontSize: String?,
        height: Int,
        onContentHeightMeasured: Function1<Int?, Unit>
    ) {
        // @Synchronized locks this instance, so concurrent calls cannot interleave these steps.
        // html stays blank until the new wrapper client is installed.
        this.html = ""

        clearView()
        stopLoading()
        // Re-stores the same client through the override, which only sets the field. Throws if no
        // client was ever set.
        setWebViewClient(client!!)
        // Throws if backgroundColor is null; buildHtml below also needs it to be non-null.
        setBackgroundColor(backgroundColor!!.toArgb())

        // Replaces the wrapper of any earlier call, and with it the HeightCallback carrying that
        // call's height and onContentHeightMeasured.
        super.setWebViewClient(AdjustableWebViewClient(this, client, HeightCallback(this, height, 0, onContentHeightMeasured)) )

        // A null or empty fontSize falls back to 11pt. The composable passes, for example,
        // "11.0pt" for 11.sp.
        this.html = if (TextUtils.isEmpty(fontSize)) buildHtml(
            html,
            textColor,
            backgroundColor,
            linkColor,
            "11pt"
        ) else buildHtml(html, textColor, backgroundColor, linkColor, fontSize)
        this.contentKey = height

        // post queues the runnable on the UI thread, so it runs after this call returns, with html
        // and contentKey already set.
        post(AdjustableWebViewFlushRunnable(this))
    }

    /**
     * Edge-tap callbacks of the container; a null one leaves the tap to the web view.
     */
    interface AdjustableWebViewNavigationListener {
        val onPageStartCallback: (() -> Unit)?
        val onPageFinishCallback: (() -> Unit)?
    }

    companion object {
        /**
         * Wraps the HTML [snippet] in a complete document styled with the given colors and font size.
         *
         * @param snippet HTML snippet to be added to the raw HTML
         *
         * @return complete html document with the head and body tags formed
         */
        fun buildHtml(
            snippet: String,
            textColor: Color?,
            backgroundColor: Color?,
            linkColor: Color?,
            fontSize: String?
        ): String {
            // The snippet is passed as a %s argument rather than concatenated into the format
            // string, so any % in the HTML is copied literally. Every color must be non-null or
            // its !! throws. The style declares a font face named 'Times New Roman' loaded from
            // font/lora_regular.ttf and turns off text selection on the body.
            return String.format(
                Locale.US,
                "%s\n%s\n%s",
                "<html>\n" +
                        "\t<head>\n" +
                        "\t\t<style type=\"text/css\">\n" +
                        "\t\t\t@font-face {\n" +
                        "\t\t\t\tfont-family: 'Times New Roman';\n" +
                        "\t\t\t\tsrc: url(\"font/lora_regular.ttf\");\n" +
                        "\t\t\t}\n" +
                        "\t\t\tbody {\n" +
                        "\t\t\t\tpadding-bottom: 20px;\n" +
                        "\t\t\t\tpadding-left: 10px;\n" +
                        "\t\t\t\tpadding-right: 10px;\n" +
                        "\t\t\t\tbackground-color: " + backgroundColor!!.value.toLong().formatColorHex() + ";\n" +
                        "\t\t\t\tcolor: " + textColor!!.value.toLong().formatColorHex() + ";\n" +
                        "\t\t\t\tfont-family: 'Times New Roman';\n" +
                        "\t\t\t\tfont-size: " + fontSize + ";\n" +
                        "\t\t\t\t-webkit-user-select:none;-moz-user-select:none;-ms-user-select:none;user-select:none;" +
                        "\t\t\t}\n" +
                        "\t\t\ta {\n" +
                        "\t\t\t\ttext-align: center;\n" +
                        "\t\t\t\tcolor: " + linkColor!!.value.toLong().formatColorHex() + ";\n" +
                        "\t\t\t\tfont-weight:600;\n" +
                        "\t\t\t\tfont-family: 'Times New Roman';\n" +
                        "\t\t\t}\n" +
                        "\t\t</style>\n" +
                        "\t</head>\n" +
                        "\t<body>\n",
                snippet,
                "\t</body>\n" +
                        "</html>\n"
            )
        }

        @JvmField
        val lock: Any = Any()
    }
}

/**
 * Holds the measured heights of the HTML blocks (HTMLRenderer); the debug menu clears it.
 */
val Context.rendererPreferencesStore by preferencesDataStore("renderer_preferences")

/**
 * Reading it without a provider throws at composition time.
 */
val LocalHTMLRenderer = staticCompositionLocalOf<HTMLRenderer> { error("HTMLRenderer not provided") }

@JvmName("AdjustableWebViewContainer")
@Composable
fun AdjustableWebViewContainer(
    tag: String,
    htmlContent: HtmlBloc,
    fontTextSize: TextUnit = 11.sp,
    onPageStart: (() -> Unit)? = null,
    onPageFinish: (() -> Unit)? = null,
) {
    // Keying on uid and tag gives the same content shown under two tags separate web views and
    // state. A change in either part discards the remembered state and creates a new view.
    key("${htmlContent.uid}_$tag") {
        val coroutineScope = rememberCoroutineScope()
        val renderer = LocalHTMLRenderer.current
        // Collected as state, so a new height from the renderer recomposes this container.
        val localHeight = renderer.heightForHtml(htmlContent).collectAsState()
        val density = LocalDensity.current

        // Height applied to the web view, updated once the renderer knows it
        var displayedHeight by remember { mutableStateOf<Dp?>(null) }
        // displayedHeight is still null on the first composition, which leaves the view at
        // wrap-content until this effect copies a known height.
        LaunchedEffect(localHeight.value) {
            displayedHeight = localHeight.value
        }

        // rememberUpdatedState lets the load effect read the current theme colors when it runs. A
        // theme change alone does not restart that effect.
        val textColor by rememberUpdatedState(MaterialTheme.colorScheme.onBackground)
        val backgroundColor by rememberUpdatedState(MaterialTheme.colorScheme.background)
        val accentColor by rememberUpdatedState(MaterialTheme.colorScheme.secondary)

        val context = LocalContext.current
        var webview by remember { mutableStateOf<AdjustableWebView?>(null) }
        // One array per key, kept across recompositions and handed to the view as heights.
        val heightArrayPerPage = remember { SparseIntArray() }

        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            AndroidView(
                factory = {
                    AdjustableWebView(context, heightArrayPerPage).also {
                        // A plain client is set right away so loadHtml's non-null client
                        // requirement holds. It becomes the delegate of every wrapper.
                        it.webViewClient = object : WebViewClient() {}
                        // Storing the view in state triggers a recomposition that restarts the
                        // DisposableEffect keyed on webview.
                        webview = it
                    }
                },
                modifier = Modifier.fillMaxWidth().then(
                    if (displayedHeight != null) Modifier.height(displayedHeight!!)
                    else Modifier.wrapContentHeight()
                ),
            )
        }

        // Keyed on the view, so the listener is set once per view and captures onPageStart and
        // onPageFinish as they were at that moment. onDispose removes it when the view changes or
        // the key leaves composition.
        DisposableEffect(webview) {
            webview?.containerCallback = object : AdjustableWebView.AdjustableWebViewNavigationListener {
                override val onPageStartCallback = onPageStart

                override val onPageFinishCallback = onPageFinish
            }

            onDispose {
                webview?.containerCallback = null
            }
        }

        // Reloads when the content changes; the content hash goes to loadHtml with the HTML.
        LaunchedEffect(htmlContent) {
            // The measured pixel height is stored in the renderer as dp
            webview?.loadHtml(
                htmlContent.html, textColor,
                backgroundColor, accentColor, "${fontTextSize.value}pt", htmlContent.hashCode()
            ) { height: Int? ->
                coroutineScope.launch {
                    // A null height is dropped; otherwise pixels become dp at the current density,
                    // so 630 px at density 3.0 gives 210 dp. The work runs in the composition's
                    // scope, which is cancelled once this key leaves composition.
                    if (height != null) {
                        val heightDp = with(density) { height.toDp() }
                        renderer.setHeight(htmlContent, heightDp.value)
                    }
                }
            }
        }
    }
}

@Composable
fun rememberHtmlRenderer(
    context: Context,
    display: String
) : HTMLRenderer {
    // remember has no keys, so the renderer made on first composition is kept even if context or
    // display change later.
    return remember { HTMLRenderer(context, display) }
}
