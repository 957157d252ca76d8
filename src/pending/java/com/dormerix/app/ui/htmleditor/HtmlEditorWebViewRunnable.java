/*
 * Runnable that fetches content from an HtmlEditorWebView and hands it to a captured callback.
 * Mode 0 calls fetchMarkdownAsync, and any other mode calls fetchHtml. Holding both as fields lets
 * the fetch run wherever a Runnable is accepted.
 */
package com.dormerix.app.ui.htmleditor;

import kotlin.jvm.functions.Function1;

public final class HtmlEditorWebViewRunnable implements Runnable {
    public final int mode;
    public final HtmlEditorWebView webView;
    public final Function1 callback;

    public HtmlEditorWebViewRunnable(HtmlEditorWebView webView, Function1 callback, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                HtmlEditorWebView.fetchMarkdownAsync(webView, callback);
                return;
            default:
                HtmlEditorWebView.fetchHtml(webView, callback);
                return;
        }
    }
}
