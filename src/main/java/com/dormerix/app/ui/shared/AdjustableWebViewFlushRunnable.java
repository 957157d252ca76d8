/*
 * Takes the pending html string of an AdjustableWebView and posts it to that view in a
 * WebViewRunnable, doing both while holding the shared AdjustableWebView.lock.
 */
package com.dormerix.app.ui.shared;

public final class AdjustableWebViewFlushRunnable implements Runnable {
    public final AdjustableWebView webView;

    public AdjustableWebViewFlushRunnable(AdjustableWebView webView) {
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object lock = AdjustableWebView.lock;
        AdjustableWebView adjustableWebView = this.webView;
        synchronized (lock) {
            String html = adjustableWebView.html;
            // The field is cleared under the lock, so a later flush before new html is set posts
            // null rather than the same string again.
            adjustableWebView.html = null;
            adjustableWebView.post(new WebViewRunnable(1, adjustableWebView, html));
        }
    }
}
