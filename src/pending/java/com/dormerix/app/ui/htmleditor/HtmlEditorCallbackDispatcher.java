/*
 * Routes a single-argument callback to one of nine HtmlEditor handlers chosen by the integer mode
 * fixed at construction, unboxing the argument to the type that handler takes. Mode 0 applies an
 * HtmlEditorCommand. Modes 1 to 4 forward bold, header, italic and list status through the
 * listener helpers. Modes 5 to 7 and the default apply header level, list, bold and italic to the
 * HtmlEditorState.
 */
package com.dormerix.app.ui.htmleditor;

import com.dormerix.app.ui.htmleditor.model.HtmlEditorCommand;

import kotlin.jvm.functions.Function1;

public final class HtmlEditorCallbackDispatcher implements Function1 {
    public final int mode;
    public final HtmlEditorState state;

    public HtmlEditorCallbackDispatcher(HtmlEditorState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Any mode outside 0 to 7, negatives included, takes the default branch and is treated as
        // an italic update.
        switch (mode) {
            case 0:
                return HtmlEditorKt$HtmlEditorCommands$2$1$1$1.applyCommand(state, (HtmlEditorCommand) value);
            case 1:
                {
                    // Unboxing a null Boolean throws NullPointerException, and a value of another
                    // type throws ClassCastException.
                    boolean booleanValue = (Boolean) value;
                    return HtmlEditorKt$HtmlEditor$listener$2.notifyBoldStatus(state, booleanValue);
                }
            case 2:
                {
                    // The header modes expect an Integer; passing a Boolean here throws
                    // ClassCastException.
                    int intValue = (Integer) value;
                    return HtmlEditorKt$HtmlEditor$listener$2.notifyHeaderStatus(state, intValue);
                }
            case 3:
                {
                    boolean booleanValue = (Boolean) value;
                    return HtmlEditorKt$HtmlEditor$listener$2.notifyItalicStatus(state, booleanValue);
                }
            case 4:
                {
                    boolean booleanValue = (Boolean) value;
                    return HtmlEditorKt$HtmlEditor$listener$2.notifyListStatus(state, booleanValue);
                }
            case 5:
                {
                    int intValue = (Integer) value;
                    return HtmlEditorState.applyHeaderLevel(state, intValue);
                }
            case 6:
                {
                    boolean booleanValue = (Boolean) value;
                    return HtmlEditorState.applyListState(state, booleanValue);
                }
            case 7:
                {
                    boolean booleanValue = (Boolean) value;
                    return HtmlEditorState.applyBoldState(state, booleanValue);
                }
            default:
                {
                    boolean booleanValue = (Boolean) value;
                    return HtmlEditorState.applyItalicState(state, booleanValue);
                }
        }
    }
}
