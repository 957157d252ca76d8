/*
 * Adapts a Kotlin Function1 to the WebView ValueCallback interface. The result given to
 * onReceiveValue is passed, together with that function, to
 * HtmlEditorWebView.deliverUnescapedJson.
 */
package com.dormerix.app.ui.htmleditor;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

public final class HtmlEditorEvaluateCallback implements ValueCallback {
    public final Function1 callback;

    public HtmlEditorEvaluateCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        Function1 callback = this.callback;
        // A non-String value throws ClassCastException here; a null passes the cast and reaches
        // the helper as null.
        HtmlEditorWebView.deliverUnescapedJson((String) value, callback);
    }
}
