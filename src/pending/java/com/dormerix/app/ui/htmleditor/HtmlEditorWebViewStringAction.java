/*
 * Turns a string reply into a call on one of twelve HtmlEditorWebView deliver helpers chosen by
 * mode. Each helper receives the raw string and the callback captured at construction. The helpers
 * cover HTML, markdown, plain text, bold, italic, header, unordered-list state and client height.
 * The string is only cast here; any parsing is left to the helper.
 */
package com.dormerix.app.ui.htmleditor;

import kotlin.jvm.functions.Function1;

public final class HtmlEditorWebViewStringAction implements Function1 {
    public final int mode;
    public final Function1 callback;

    public HtmlEditorWebViewStringAction(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Modes 0 to 10 each have a branch, and every other value reaches deliverItalicCheck.
        // Several topics have two helpers: mode 1 and the default for italic, 2 and 8 for bold, 3
        // and 6 for header, 4 and 7 for lists. The mode number, not the topic, decides which one
        // runs.
        switch (mode) {
            case 0: {
                // In every branch a non-String value throws ClassCastException at the cast, while
                // null passes through to the helper.
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverHtml((String) value, callback);
            }
            case 1: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverItalicState((String) value, callback);
            }
            case 2: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverBoldToggle((String) value, callback);
            }
            case 3: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverNextHeader((String) value, callback);
            }
            case 4: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverUnorderedListState((String) value, callback);
            }
            case 5: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverClientHeight((String) value, callback);
            }
            case 6: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverHeader((String) value, callback);
            }
            case 7: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverIsUnorderedList((String) value, callback);
            }
            case 8: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverBoldState((String) value, callback);
            }
            case 9: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverMarkdown((String) value, callback);
            }
            case 10: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverText((String) value, callback);
            }
            default: {
                Function1 callback = this.callback;
                return HtmlEditorWebView.deliverItalicCheck((String) value, callback);
            }
        }
    }
}
