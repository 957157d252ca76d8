/*
 * Wraps another WebViewClient so that every callback it overrides goes to that delegate, or to the
 * default WebViewClient behavior when the delegate is null. The one addition is in onPageFinished,
 * which schedules a WebViewRunnable 50 ms later on the view before forwarding the event. That
 * runnable is given this client, through which it can reach onContentHeightMeasured and
 * viewTreeObserver. AdjustableWebView.loadHtml creates a new instance for each load and installs
 * it directly on the platform WebView, with its stored client as the delegate.
 */
package com.dormerix.app.ui.shared

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.view.ViewTreeObserver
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

/**
 * Whenever a delegate is present, its return values come back unchanged. URL overriding, request
 * interception and key handling are therefore decided by the delegate, not by this wrapper.
 */
internal class AdjustableWebViewClient(
    val webView: AdjustableWebView,
    val delegate: WebViewClient?,
    val onContentHeightMeasured: HeightCallback
) :
    WebViewClient() {
    /**
     * Captured once in init; nothing in this class reassigns it.
     */
    var viewTreeObserver: ViewTreeObserver

    /**
     * Starts null, and this class never assigns it itself.
     */
    var preDrawListener: AdjustableWebviewPreDrawListener? = null

    init {
        this.viewTreeObserver = webView.viewTreeObserver
    }

    /**
     * The delegate's response, null included, is returned as is. A null response lets the WebView
     * load the resource normally.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (delegate != null) return delegate.shouldInterceptRequest(view, request)
        return super.shouldInterceptRequest(view, request)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (delegate != null) delegate.doUpdateVisitedHistory(view, url, isReload)
        else super.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * With no delegate, the default sends the dontResend message, so the form is not posted again.
     */
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        if (delegate != null) delegate.onFormResubmission(view, dontResend, resend)
        else super.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        if (delegate != null) delegate.onLoadResource(view, url)
        else super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        if (delegate != null) delegate.onPageCommitVisible(view, url)
        else super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // postDelayed queues the runnable 50 ms later on the view's thread, so the delegate below
        // is always notified first. A null view skips the runnable but still forwards the event.
        if (view != null) view.postDelayed(WebViewRunnable(0, this, view), 50)
        if (delegate != null) delegate.onPageFinished(view, url)
        else super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (delegate != null) delegate.onPageStarted(view, url, favicon)
        else super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        if (delegate != null) delegate.onReceivedClientCertRequest(view, request)
        else super.onReceivedClientCertRequest(view, request)
    }



    /**
     * Both onReceivedError overloads are forwarded separately, so the delegate's own defaults
     * decide how the request-based and error-code versions chain.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (delegate != null) delegate.onReceivedError(view, request, error)
        else super.onReceivedError(view, request, error)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (delegate != null) delegate.onReceivedError(view, errorCode, description, failingUrl)
        else super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        if (delegate != null) delegate.onReceivedHttpAuthRequest(view, handler, host, realm)
        else super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (delegate != null) delegate.onReceivedHttpError(view, request, errorResponse)
        else super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        if (delegate != null) delegate.onReceivedLoginRequest(view, realm, account, args)
        else super.onReceivedLoginRequest(view, realm, account, args)
    }

    /**
     * With no delegate the default handling applies, which cancels the load on an SSL error.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (delegate != null) delegate.onReceivedSslError(view, handler, error)
        else super.onReceivedSslError(view, handler, error)
    }

    /**
     * The delegate's boolean is returned as is; false tells the platform that the app did not
     * handle the lost render process.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        if (delegate != null) return delegate.onRenderProcessGone(view, detail)
        return super.onRenderProcessGone(view, detail)
    }

    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        if (delegate != null) delegate.onSafeBrowsingHit(view, request, threatType, callback)
        else super.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        if (delegate != null) delegate.onScaleChanged(view, oldScale, newScale)
        else super.onScaleChanged(view, oldScale, newScale)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        if (delegate != null) delegate.onTooManyRedirects(view, cancelMsg, continueMsg)
        else super.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        if (delegate != null) delegate.onUnhandledKeyEvent(view, event)
        else super.onUnhandledKeyEvent(view, event)
    }

    /**
     * The legacy URL-based overloads are kept alongside the request-based ones, and each forwards
     * to the matching overload of the delegate.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (delegate != null) return delegate.shouldInterceptRequest(view, url)
        return super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        if (delegate != null) return delegate.shouldOverrideKeyEvent(view, event)
        return super.shouldOverrideKeyEvent(view, event)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (delegate != null) return delegate.shouldOverrideUrlLoading(view, url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * Returning true cancels the navigation in this view, and false lets it load. With the plain
     * client the container installs as delegate, the default answer applies.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (delegate != null) return delegate.shouldOverrideUrlLoading(view, request)
        return super.shouldOverrideUrlLoading(view, request)
    }
}
