/*
 * Adapts an android.webkit ValueCallback to a WebViewCallback by casting each received value to
 * String and forwarding it; a value of another type throws ClassCastException.
 */
package com.dormerix.app.ui.shared;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {
    public final WebViewCallback callback;

    public StringValueCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        Object lock = AdjustableWebView.lock;
        this.callback.invoke(result);
    }
}
