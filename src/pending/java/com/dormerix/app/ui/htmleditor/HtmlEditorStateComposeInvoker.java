/*
 * Reruns an HtmlEditor composable with a captured state, a modifier and two ints, passing the
 * composer and its changed number straight through. The constructor used decides which composable
 * runs. The state-first overload selects recomposeHtmlEditorCommands, and the modifier-first
 * overload selects recomposeHtmlEditor.
 */
package com.dormerix.app.ui.htmleditor;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class HtmlEditorStateComposeInvoker implements Function2 {
    public final int mode;
    public final HtmlEditorState state;
    public final Modifier modifier;
    public final int flags;
    public final int flags2;

    /**
     * Passing the state before the modifier selects this overload and sets mode 1.
     */
    public HtmlEditorStateComposeInvoker(HtmlEditorState state, Modifier modifier, int flags, int flags2) {
        this.mode = 1;
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) composerValue;
                    // Unlike the Explore invokers, the supplied number is used directly as the
                    // mask. Unboxing a null throws NullPointerException.
                    int changed = (Integer) changedValue;
                    return HtmlEditorKt.recomposeHtmlEditor(state, modifier, flags, flags2, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return HtmlEditorKt.recomposeHtmlEditorCommands(state, modifier, flags, flags2, composer, changed);
                }
        }
    }

    /**
     * The modifier-first overload sets mode 0, so invoke calls recomposeHtmlEditor.
     */
    public HtmlEditorStateComposeInvoker(Modifier modifier, HtmlEditorState state, int flags, int flags2) {
        this.mode = 0;
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
        this.flags2 = flags2;
    }
}
