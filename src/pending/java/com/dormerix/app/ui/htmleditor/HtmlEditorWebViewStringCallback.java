/*
 * Receives a value and applies it to the captured HtmlEditorWebView through one of seven helpers
 * chosen by mode. The helpers store HTML or markdown, apply a height, focus the editor, or run
 * commands from JSON.
 */
package com.dormerix.app.ui.htmleditor;

import kotlin.jvm.functions.Function1;

public final class HtmlEditorWebViewStringCallback implements Function1 {
    public final int mode;
    public final HtmlEditorWebView webView;

    public HtmlEditorWebViewStringCallback(HtmlEditorWebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                return HtmlEditorWebView.storeHtmlAndNotify(webView, (String) value);
            case 1:
                return HtmlEditorWebView.storeMarkdown(webView, (String) value);
            case 2:
                {
                    // Mode 2 is the only branch that expects an Integer. Giving it a String throws
                    // ClassCastException, and every other branch throws on an Integer.
                    int intValue = (Integer) value;
                    return HtmlEditorWebView.applyHeight(webView, intValue);
                }
            case 3:
                return HtmlEditorWebView.focusAfterEditable(webView, (String) value);
            case 4:
                return HtmlEditorWebView.storeMarkdownContent(webView, (String) value);
            case 5:
                // Mode 5 and the default both hand a JSON string to the client wrapper, but
                // through two separate helpers.
                return HtmlEditorWebView$webViewClientWrapper$1.runCommandsFromJson(webView, (String) value);
            default:
                return HtmlEditorWebView$webViewClientWrapper$1.runCommandsFromJsonSecond(webView, (String) value);
        }
    }
}
