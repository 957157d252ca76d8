/*
 * Runnable bound to one HtmlEditorWebView, with a mode that picks a no-argument action. Mode 0
 * triggers a markdown fetch, mode 1 shows the soft keyboard, and any other value calls
 * fetchMarkdown.
 */
package com.dormerix.app.ui.htmleditor;

public final class HtmlEditorWebViewTask implements Runnable {
    public final int mode;
    public final HtmlEditorWebView webView;

    public HtmlEditorWebViewTask(HtmlEditorWebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // No callback is captured, so each action works only through the helpers' own handling of
        // the WebView.
        switch (mode) {
            case 0:
                HtmlEditorWebView.triggerMarkdownFetch(webView);
                return;
            case 1:
                HtmlEditorWebView.showSoftKeyboard(webView);
                return;
            default:
                HtmlEditorWebView.fetchMarkdown(webView);
                return;
        }
    }
}
