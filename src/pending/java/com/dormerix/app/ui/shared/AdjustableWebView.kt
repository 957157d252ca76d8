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

/**
 * WebView that renders an HTML snippet inside a styled document, reports the measured content
 * height, and lets taps inside exclusion rects fall through.
 */
class AdjustableWebView : WebView {

    var containerCallback: AdjustableWebViewNavigationListener? = null

    var html: String = ""
    var client: WebViewClient? = null
    var exclusionRects: ArrayList<RectF>? = null
    val heights: SparseIntArray
    var contentHeight: Int = -1
    lateinit var gestureDetector: GestureDetectorCompat

    constructor(context: Context, heights: SparseIntArray) : super(context, null, android.R.attr.webViewStyle) {
        this.heights = heights
        if (!isInEditMode()) {

            val webSettings = getSettings()
            webSettings.setDomStorageEnabled(true)
            setBackgroundColor(WebViewBackground.toArgb())
            webSettings.setAllowFileAccess(true)
            webSettings.setJavaScriptEnabled(true)

            val detector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
                // Exclusion rects are in content coordinates, so the tap point is shifted by the
                // current scroll before testing.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Taps that fall inside one of the exclusion rects are left unconsumed
                    if (exclusionRects != null && exclusionRects!!.size > 0) {
                        val x = e.x
                        val offsetX = scrollX.toFloat()
                        val y = e.y
                        val offsetY = scrollY.toFloat()
                        for (rect in exclusionRects!!) {
                            if (rect.contains(x + offsetX, y + offsetY)) {
                                return false
                            }
                        }
                    }
                    // With no rects, or none hit, every single tap is consumed.
                    return true
                }
            })

            // Kept as a property so other code can feed touch events to the same detector that
            // reads the exclusion rects.
            gestureDetector = detector;

            setOnTouchListener(EdgeTapListener(this))

            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            webSettings.setAllowFileAccess(true)
            webSettings.setAllowFileAccessFromFileURLs(false)
            webSettings.setAllowUniversalAccessFromFileURLs(false)
        }
    }

    /**
     * Stores the client instead of installing it, so loadHtml can wrap it; a client set from
     * outside never reaches WebView directly.
     */
    override fun setWebViewClient(client: WebViewClient) {
        this.client = client
    }

    /**
     * Left empty, so callers cannot clear this view's cache through it.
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
        onContentHeightMeasured: Function1<Int, Unit>
    ) {
        // Cleared before the reset so a flush that runs in between sees nothing to load.
        this.html = ""

        clearView()
        stopLoading()
        // Passes through the override, so this only re-stores the current client; it throws if no
        // client was set before the first load.
        setWebViewClient(client!!)
        setBackgroundColor(backgroundColor!!.toArgb())

        // The real client is the wrapper, which forwards every callback to the stored client and
        // also reports the height.
        super.setWebViewClient(AdjustableWebViewClient(this, client, HeightCallback(this, height, 0, onContentHeightMeasured)) )

        // An empty or null font size falls back to 11pt.
        this.html = if (TextUtils.isEmpty(fontSize)) buildHtml(
            html,
            textColor,
            backgroundColor,
            linkColor,
            "11pt"
        ) else buildHtml(html, textColor, backgroundColor, linkColor, fontSize)
        this.contentHeight = height

        // Loading is posted rather than done inline so it runs on the view's message queue after
        // this reset.
        post(AdjustableWebViewFlushRunnable(this))
    }

    interface AdjustableWebViewNavigationListener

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
            // The snippet goes in through a %s argument, so any % in it is not read as a format
            // code.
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
                        "\t\t\t\tbackground-color: " + formatColorHex(backgroundColor!!) + ";\n" +
                        "\t\t\t\tcolor: " + formatColorHex(textColor!!) + ";\n" +
                        "\t\t\t\tfont-family: 'Times New Roman';\n" +
                        "\t\t\t\tfont-size: " + fontSize + ";\n" +
                        "\t\t\t\t-webkit-user-select:none;-moz-user-select:none;-ms-user-select:none;user-select:none;" +
                        "\t\t\t}\n" +
                        "\t\t\ta {\n" +
                        "\t\t\t\ttext-align: center;\n" +
                        "\t\t\t\tcolor: " + formatColorHex(linkColor!!) + ";\n" +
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

        /**
         * Shared by all instances; loadHtml itself synchronizes on the instance, not on this.
         */
        val lock: Any = Any()
    }
}
