/*
 * Hosts a rich-text editor page, loaded from the app's assets, inside a WebView and connects it to
 * Kotlin callers and listeners. The page signals by navigating to a callback-scheme URL, and the
 * view client intercepts that navigation. It then fetches a JSON array of command strings from the
 * page and runs each through performCommand, which refreshes the cached HTML, Markdown and height
 * and notifies listeners. Every script goes through runJS, which posts to the view's queue, so
 * scripts run in posting order and results arrive later through callbacks. Until the page sends
 * its first ready command, setHtml and the getters work on cached fields, and ready then pushes
 * that cached state into the page.
 */
package com.dormerix.app.ui.htmleditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.http.SslError
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.ui.graphics.toArgb

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.ui.theme.EditorBackground

import reporting.ErrorReporterHolder

import java.net.URL
import java.util.Locale

import org.apache.commons.text.StringEscapeUtils

@KeepForKoin
@SuppressLint("SetJavaScriptEnabled")
class HtmlEditorWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {
    companion object {
        private const val DEBUG = false
    }
    /**
     * Receives every client callback the inner client does not handle itself; while it is null,
     * the WebViewClient defaults apply.
     */
    private var wrappedWebViewClient: WebViewClient? = null
    /**
     * Last value read from the editor element's clientHeight; it is written only through
     * setEditorHeight, which also notifies listeners.
     */
    private var editorHeight = 0
    private var editingEnabledVar = true
    /**
     * Cached HTML: written by setHtml and refreshed from the page on input and action commands,
     * served by getHtml before the page is loaded, and pushed into the page on the first ready.
     */
    private var contentHTML = ""
    /**
     * Cached Markdown, refreshed after ready and action commands and returned by getMarkdown while
     * the page is not loaded.
     */
    private var contentMarkdown = ""
    /**
     * Listeners are notified in insertion order, and one added twice gets each callback twice.
     * Adding or removing a listener from inside a callback during a dispatch loop makes the
     * ArrayList iterator throw ConcurrentModificationException.
     */
    private var listeners = ArrayList<HtmlEditorViewListener>()
    private var placeholderText = ""
    /**
     * False until the page's first ready command; it decides whether setHtml, the getters and
     * setContentEditable talk to the page or use the cache.
     */
    private var isEditorLoaded = false

    /**
     * Every method has a default body, so an implementer overrides only the events it needs.
     */
    @KeepForKoin
    interface HtmlEditorViewListener {
        fun lostFocus(editor: HtmlEditorWebView) {}
        fun tookFocus(editor: HtmlEditorWebView) {}
        fun handleAction(editor: HtmlEditorWebView, action: String) {}
        fun htmlEditorDidLoad(editor: HtmlEditorWebView) {}
        fun heightDidChange(editor: HtmlEditorWebView, height: Int) {}
        fun contentDidChange(editor: HtmlEditorWebView, html: String) {}
        fun shouldInteractWith(editor: HtmlEditorWebView, url: URL): Boolean {return false}
        fun selectionDidChange(editor: HtmlEditorWebView, content: String?) {}

    }

    init {
        // Settings are skipped in layout-preview edit mode. Outside it, JavaScript must be on,
        // because the whole bridge runs through evaluateJavascript.
        if (!isInEditMode) {
            with(getSettings()) {
                setDomStorageEnabled(true)
                setAllowFileAccess(true)
                setJavaScriptEnabled(true)
                setBuiltInZoomControls(false)
            }
        }
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY)
        // toArgb turns the Compose theme color into the ARGB Int that setBackgroundColor takes.
        setBackgroundColor(EditorBackground.toArgb())
        // Each override forwards to wrappedWebViewClient when one is present and otherwise falls
        // back to the WebViewClient default. Only the two shouldOverrideUrlLoading overloads act
        // on their own first.
        setWebViewClient(object: WebViewClient() {
            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.doUpdateVisitedHistory(view, url, isReload)
                }
                return super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onFormResubmission(view, dontResend, resend)
                }
                return super.onFormResubmission(view, dontResend, resend)
            }

            override fun onLoadResource(view: WebView, url: String) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onLoadResource(view, url)
                }
                return super.onLoadResource(view, url)
            }

            @SuppressLint("NewApi")
            override fun onPageCommitVisible(view: WebView, url: String) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onPageCommitVisible(view, url)
                }
                return super.onPageCommitVisible(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onPageFinished(view, url)
                }
                return super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onPageStarted(view, url, favicon)
                }
                return super.onPageStarted(view, url, favicon)
            }

            @SuppressLint("NewApi")
            override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onReceivedClientCertRequest(view, request)
                }
                return super.onReceivedClientCertRequest(view, request)
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onReceivedError(view, errorCode, description, failingUrl)
                }
                return super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
                return super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }

            @SuppressLint("NewApi")
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onReceivedHttpError(view, request, errorResponse)
                }
                return super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedLoginRequest(view: WebView, realm: String, account: String?, args: String) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onReceivedLoginRequest(view, realm, account, args)
                }
                return super.onReceivedLoginRequest(view, realm, account, args)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onReceivedSslError(view, handler, error)
                }
                return super.onReceivedSslError(view, handler, error)
            }

            @SuppressLint("NewApi")
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onRenderProcessGone(view, detail)
                }
                return super.onRenderProcessGone(view, detail)
            }

            @SuppressLint("NewApi")
            override fun onSafeBrowsingHit(view: WebView, request: WebResourceRequest, threatType: Int, callback: SafeBrowsingResponse) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onSafeBrowsingHit(view, request, threatType, callback)
                }
                return super.onSafeBrowsingHit(view, request, threatType, callback)
            }

            override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onScaleChanged(view, oldScale, newScale)
                }
                return super.onScaleChanged(view, oldScale, newScale)
            }

            @Deprecated("Deprecated in Java")
            override fun onTooManyRedirects(view: WebView, cancelMsg: Message, continueMsg: Message) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onTooManyRedirects(view, cancelMsg, continueMsg)
                }
                return super.onTooManyRedirects(view, cancelMsg, continueMsg)
            }

            override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onUnhandledKeyEvent(view, event)
                }
                return super.onUnhandledKeyEvent(view, event)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.shouldInterceptRequest(view, url)
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.shouldOverrideKeyEvent(view, event)
                }
                return super.shouldOverrideKeyEvent(view, event)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (DEBUG) ErrorReporterHolder.logDebug()
                // The editor page signals queued commands by navigating to the callback scheme
                if (url.startsWith("dormerix-callback://")) {
                    // Only the URL prefix is checked; the commands themselves are pulled from the
                    // page's queue.
                    runJS("dormerix.getCommandQueue();") {
                        try {
                            val jsonStr = it
                            // The unescaped result must be a JSON array of strings. For example,
                            // ["ready","updateHeight"] runs the ready handling and then a height
                            // refresh, in that order. Malformed JSON throws and is logged, and
                            // that batch is dropped.
                            val arrayCommands: ArrayList<*> = Gson().fromJson(jsonStr, object : TypeToken<ArrayList<String>>() {}.type)
                            for (cmd in arrayCommands) {
                                performCommand(cmd as String)
                            }
                        } catch (e: Exception) {
                            ErrorReporterHolder.logError()
                        }
                    }
                    // Returning true cancels the navigation, so the editor page stays loaded.
                    return true
                }
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.shouldOverrideUrlLoading(view, url)
                }
                return super.shouldOverrideUrlLoading(view, url)

            }

            @SuppressLint("NewApi")
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.onReceivedError(view, request, error)
                }
                return super.onReceivedError(view, request, error)
            }

            @SuppressLint("NewApi")
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.shouldInterceptRequest(view, request)
                }
                return super.shouldInterceptRequest(view, request)
            }

            @SuppressLint("NewApi")
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // This overload reads the request's URL, so a navigation to the callback scheme
                // is treated as a callback.
                val url = request.url.toString()
                if (url != null && url.startsWith("dormerix-callback://")) {
                    // Same handling as the deprecated overload, so callbacks work whichever
                    // overload the WebView calls.
                    runJS("dormerix.getCommandQueue();") {
                        try {
                            val arrayCommands: ArrayList<*> = Gson().fromJson(it, object : TypeToken<ArrayList<String>>() {}.type)
                            for (cmd in arrayCommands) {
                                performCommand(cmd as String)
                            }
                        } catch (e: Exception) {
                            ErrorReporterHolder.logError()

                        }
                    }
                    return true
                }
                if(wrappedWebViewClient != null) {
                    return wrappedWebViewClient!!.shouldOverrideUrlLoading(view, request)
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        })
        setVerticalScrollBarEnabled(true)
        // Cleared before loading, so commands are treated as not loaded until the new page reports
        // ready.
        isEditorLoaded = false
        // Once this page sends ready, performCommand copies the cached HTML and placeholder into
        // it.
        loadUrl("file:///android_asset/htmleditor/html_editor.html")
        if (DEBUG) ErrorReporterHolder.logDebug()
    }

    override fun onCheckIsTextEditor(): Boolean {
        // Reporting a text editor lets the input method accept this view as a target, which
        // showSoftKeyboard depends on.
        return true
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // Posted so the keyboard is requested after the focus change has finished.
            post {
                showSoftKeyboard(this)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The selection script is posted, so it runs after super.onTouchEvent has passed this lift
        // to the page. performClick keeps click handling for accessibility.
        if (event.action == MotionEvent.ACTION_UP) {
            runJS("dormerix.updateSelection();")
            performClick()
        }
        if (DEBUG) ErrorReporterHolder.logDebug()
        return super.onTouchEvent(event)
    }

    private fun showSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as a non-forced request, which the input method may
        // decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun addListener(listener: HtmlEditorViewListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: HtmlEditorViewListener) {
        listeners.remove(listener)
    }

    fun removeListeners() {
        listeners.clear()
    }

    /**
     * The flag is stored, and the script is posted through setEditingEnabledVar. Once loaded, the
     * script is posted a second time with a callback, so focus() runs only after the page has
     * applied the change.
     */
    fun setContentEditable(value: Boolean) {
        setEditingEnabledVar(value)
        if (isEditorLoaded) {
            runJS(
                "dormerix.editor.contentEditable = ${if(value) "true" else "false"};"
            ) {
                focus()
            }
        }
    }

    private fun setEditingEnabledVar(value: Boolean) {
        editingEnabledVar = value
        runJS("dormerix.editor.contentEditable = ${if(editingEnabledVar) "true" else "false"};")
    }

    /**
     * Listeners are notified on every call, even when the value is unchanged.
     */
    private fun setEditorHeight(value: Int) {
        editorHeight = value
        for (lis in listeners) {
            lis.heightDidChange(this, value)
        }
    }

    private fun updateHeight() {
        // The read is asynchronous, so listeners hear the new height only after the page answers.
        clientHeight { height ->
            // -1 means the height could not be read
            if (height != -1) {
                setEditorHeight(height)
            }
        }
    }

    fun setPlaceholder(newValue: String) {
        placeholderText = newValue
        // escapeEcmaScript keeps quotes and backslashes from ending the single-quoted literal; for
        // example, it's is sent as it\'s.
        runJS(String.format(Locale.getDefault(), "dormerix.setPlaceholderText('%s');", StringEscapeUtils.escapeEcmaScript(newValue)))
    }
    fun getPlaceholder(): String {
        return placeholderText
    }

    /**
     * Commands are matched by prefix in this order, so a command such as readyX still counts as
     * ready. Commands matching no prefix are ignored.
     */
    private fun performCommand(method: String) {
        if (DEBUG) ErrorReporterHolder.logDebug()
        if (method.startsWith("ready")) {
            if (!isEditorLoaded) {
                // The flag is set before setHtml, so setHtml takes its loaded branch and pushes
                // the cached HTML into the page.
                isEditorLoaded = true
                setHtml(contentHTML)
                setPlaceholder(placeholderText)
                for (lis in listeners) {
                    lis.htmlEditorDidLoad(this)
                }
                setContentEditable(true)
                focus()
                // post followed by runJS's own post queues the Markdown read behind the scripts
                // posted above.
                post{
                    runJS("dormerix.getMarkdown()") {
                        contentMarkdown = it
                    }

                }
            }
            // Runs on every ready, including repeats after the first.
            updateHeight()
        } else if (method.startsWith("input")) {
            updateHeight()
            // Listeners get the new HTML only after contentHTML has been updated with it.
            runJS("dormerix.getHtml()") {
                contentHTML = it
                for (lis in listeners) {
                    lis.contentDidChange(this, it)
                }
            }
        } else if (method.startsWith("updateHeight")) {
            updateHeight()
        } else if (method.startsWith("focus")) {
            for (lis in listeners) {
                lis.tookFocus(this)
            }
        } else if (method.startsWith("blur")) {
            for (lis in listeners) {
                lis.lostFocus(this)
            }
        } else if (method.startsWith("action/")) {
            runJS(
                "dormerix.getHtml()"
            ) {
                contentHTML = it
                // replace removes every occurrence, so action/bold yields bold.
                val action = method.replace("action/", "")
                for (lis in listeners) {
                    lis.handleAction(this, action)
                }
                // Markdown is refreshed only after listeners have handled the action.
                post {
                    runJS("dormerix.getMarkdown()") {
                        contentMarkdown = it
                    }
                }
            }
        } else if (method.startsWith("message/")) {
            method.replace("message/", "")
            ErrorReporterHolder.logDebug()
        }
    }

    /**
     * Posting keeps scripts in call order on the UI thread; the result is discarded.
     */
    private fun runJS(js: String) {
        post {
            if (DEBUG) ErrorReporterHolder.logDebug()
            evaluateJavascript(js, null)
        }
    }

    /**
     * The callback runs on the UI thread with the result passed through unescapeJson, so callers
     * get the decoded value rather than the raw JSON-encoded text.
     */
    private fun runJS(js: String, callback: ((String) -> Unit)?) {
        post {
            if (DEBUG) ErrorReporterHolder.logDebug()
            evaluateJavascript(js) { result ->
                if (callback != null) {
                    callback(result!!.unescapeJson)
                }
            }
        }
    }

    @JvmOverloads
    fun setHtml(html: String, callback: (() -> Unit)? = null) {
        contentHTML = html
        if (isEditorLoaded) {
            // The escaped HTML sits inside a single-quoted script literal; the height is refreshed
            // and the callback runs only after the page has run the script.
            this.runJS(
                "dormerix.setHtml('${contentHTML.escapeJson}');"
            ) {
                updateHeight()
                if (callback != null) {
                    callback()
                }
            }
        } else {
            // Before load, the callback runs at once, and the page gets the HTML only when ready
            // arrives.
            if (callback != null) {
                callback()
            }
        }
    }

    fun getHtml(callback: ((String) -> Unit)?) {
        if (isEditorLoaded) {
            // The extra post queues the read behind scripts already posted, such as a pending
            // setHtml.
            post {
                runJS("dormerix.getHtml();") { result ->
                    if (callback != null) {
                        callback(result)
                    }
                }
            }
        } else {
            if (callback != null) {
                // While not loaded, the cached value is passed back synchronously, on the caller's
                // thread.
                callback(contentHTML)
            }
        }
    }

    fun getMarkdown(callback: ((String) -> Unit)?) {
        if (isEditorLoaded) {
            post {
                runJS("dormerix.getMarkdown();") { result ->
                    if (callback != null) {
                        callback(result)
                    }
                }
            }
        } else {
            if (callback != null) {
                // Before load this is the Markdown cached from the last read, which is empty until
                // one has happened.
                callback(contentMarkdown)
            }
        }
    }

    fun getText(callback: ((String?) -> Unit)?) {
        if (isEditorLoaded) {
            runJS("dormerix.getText();") { result ->
                if (callback != null) {
                    callback(result)
                }
            }
        } else {
            if (callback != null) {
                // Unlike getHtml and getMarkdown, there is no cache here, so an unloaded editor
                // reports an empty string.
                callback("")
            }
        }
    }

    fun focus() {
        runJS("toguna.focus();", null)
        // requestFocus triggers onFocusChanged, which posts the soft-keyboard request.
        this.requestFocus()
    }

    fun bold(callback: ((Boolean) -> Unit)? = null) {
        runJS("dormerix.setBold();") { active ->
            callback?.invoke("true" == active)
        }
    }

    fun italic(callback: ((Boolean) -> Unit)? = null) {
        runJS("dormerix.setItalic();") { active ->
            callback?.invoke("true" == active)
        }
    }

    fun getHeader(callback: ((Int) -> Unit)) {
        runJS("dormerix.getHeading();") { result ->
            try {
                // Any result that is not a plain integer, such as 2.0 or an empty string, is
                // reported as 0.
                callback(result.toInt())
            } catch (e: NumberFormatException) {
                callback(0)
            }
        }
    }

    fun setTextColor(color: Int) {
        // Both scripts are posted, so this one runs before the color script.
        runJS("dormerix.prepareInsert();")
        // The ARGB integer is rotated to the RRGGBBAA order that CSS reads and padded to eight
        // digits, so an opaque red 0xFFFF0000 is sent as #ff0000ff.
        runJS(String.format(Locale.ROOT, "toguna.setTextColor('#%08x');", (color shl 8) or (color ushr 24)))
    }

    fun setUnorderedList(callback: ((Boolean) -> Unit)? = null) {
        runJS("dormerix.setUnorderedList();") { active ->
            callback?.invoke("true" == active)
        }
    }

    fun isUnorderedList(callback: ((Boolean) -> Unit)? = null) {
        // Only reads the state; a result other than true gives false.
        runJS("dormerix.isUnorderedList();") { active ->
            callback?.invoke("true" == active)
        }
    }
    fun isBold(callback: ((Boolean) -> Unit)? = null) {
        runJS("dormerix.isBold();") { active ->
            callback?.invoke("true" == active)
        }
    }
    fun isItalic(callback: ((Boolean) -> Unit)? = null) {
        runJS("dormerix.isItalic();") { active ->
            callback?.invoke("true" == active)
        }
    }
    fun nextHeader(callback: ((Int) -> Unit)){
        runJS("dormerix.nextHeading();") { result ->
            try {
                callback(result.toInt())
            } catch (e: NumberFormatException) {
                callback(0)
            }
        }

    }
    private fun clientHeight(callback: ((Int) -> Unit)?) {
        runJS("document.getElementById('editor').clientHeight;") { heightString ->
            try {
                val height = heightString.toInt()
                callback?.invoke(height)
            } catch (e: NumberFormatException) {
                callback?.invoke(-1)
            }
        }
    }

}
