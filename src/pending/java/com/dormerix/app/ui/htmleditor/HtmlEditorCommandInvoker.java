/*
 * Zero-argument action bound to one HtmlEditorCommand and its handler. Invoking it hands both to
 * HtmlEditorKt: onCommandSelected when mode is 0, and invokeCommandCallback for every other mode.
 */
package com.dormerix.app.ui.htmleditor;

import com.dormerix.app.ui.htmleditor.model.HtmlEditorCommand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HtmlEditorCommandInvoker implements Function0 {
    public final int mode;
    public final Function1 onCommand;
    public final HtmlEditorCommand command;

    /**
     * The constructor takes the handler, the command and then the mode; both helpers receive the
     * handler before the command.
     */
    public HtmlEditorCommandInvoker(Function1 onCommand, HtmlEditorCommand command, int mode) {
        this.mode = mode;
        this.onCommand = onCommand;
        this.command = command;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return HtmlEditorKt.onCommandSelected(this.onCommand, this.command);
            default:
                return HtmlEditorKt.invokeCommandCallback(this.onCommand, this.command);
        }
    }
}
