/*
 * Runnable whose kind picks a web view task. Kind 0 registers a pre-draw listener that measures
 * the content height. Kind 1 loads an HTML string. Any other kind runs a script that gathers link
 * bounds and passes the result to a WebViewCallback.
 */
package com.dormerix.app.ui.shared

import android.webkit.ValueCallback
import android.webkit.WebView

class WebViewRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val client = target as AdjustableWebViewClient
                val view = payload as WebView
                val callback = WebViewCallback(client, 0)
                // The observer is stored on the client before the listener is added through it.
                client.viewTreeObserver = view.viewTreeObserver
                // The kind 0 WebViewCallback given here reports the height and then unregisters
                // this same listener.
                val listener = AdjustableWebviewPreDrawListener(client.webView, callback)
                view.addOnAttachStateChangeListener(listener)
                client.viewTreeObserver?.addOnPreDrawListener(listener)
                // Forces a layout pass so that a pre-draw callback follows.
                view.requestLayout()
                // The listener is kept on the client so that the kind 0 callback can remove it
                // later.
                client.preDrawListener = listener
            }

            1 -> {
                val view = target as AdjustableWebView
                val html = payload as String
                // The android_res base URL lets relative references in the HTML resolve to app
                // resources.
                view.loadDataWithBaseURL("file:///android_res/", html, "text/html", "utf-8", null)
            }

            else -> {
                val view = target as AdjustableWebView
                val callback = payload as WebViewCallback
                // Collects the bounds of every link as a flat list of left, top, width, height values.
                view.evaluateJavascript(
                    "var links = document.getElementsByTagName('a');" +
                        "var values = [];" +
                        "for (var i = 0; i < links.length; i++) {" +
                        "var rect = links[i].getBoundingClientRect();" +
                        "values = values.concat(rect.left, rect.top, rect.width, rect.height);" +
                        "};" +
                        "values;",
                    StringValueCallback(callback) as ValueCallback<String>,
                )
            }
        }
    }
}
