/*
 * Reports a WebView's scaled content height to the one-shot WebViewCallback held by an
 * AdjustableWebviewPreDrawListener. It then clears that callback, so a later run reports nothing
 * until a new callback is set.
 */
package com.dormerix.app.ui.shared;

import android.webkit.WebView;

public final class AdjustableWebviewPreDrawRunnable implements Runnable {
    public final AdjustableWebviewPreDrawListener listener;
    public final float scale;

    public AdjustableWebviewPreDrawRunnable(AdjustableWebviewPreDrawListener listener, float scale) {
        this.listener = listener;
        this.scale = scale;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdjustableWebviewPreDrawListener listener = this.listener;
        if (listener.callback != null) {
            float scale = this.scale;
            WebView webView = listener.webView;
            // The height is rounded half up by adding 0.5 before the int cast: a content height of
            // 120 at scale 2.5 gives 300.5, which truncates to 300, and 121 at 2.5 gives 303.0,
            // which becomes 303.
            int contentHeight = (int) ((webView.getContentHeight() * scale) + 0.5f);
            // A scaled height of zero falls back to the view's measured height, so the callback
            // receives that instead of 0.
            if (contentHeight == 0) {
                contentHeight = webView.getMeasuredHeight();
            }
            Object lock = AdjustableWebView.lock;
            WebViewCallback callback = listener.callback;
            if (callback != null) {
                callback.invoke(Integer.valueOf(contentHeight));
            }
            // Cleared after the report, which keeps the callback to one delivery per assignment.
            listener.callback = null;
        }
    }
}
