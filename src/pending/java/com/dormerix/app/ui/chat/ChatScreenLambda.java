/*
 * Captures every argument of one composable call so Compose can replay it as a restart lambda:
 * mode 0 renders ChatLayout for a message list, mode 1 renders ConfirmPopup. The constructor used
 * fixes the mode and the real type in each shared field, and invoke casts the fields back to those
 * types. Both modes forward the stored changed mask, with its lowest bit set, through
 * updateChangedFlags, together with the stored defaults mask.
 */
package com.dormerix.app.ui.chat;

import com.dormerix.app.model.ChatMessageModel;
import com.dormerix.app.ui.dialog.PopupState;
import com.dormerix.app.ui.dialog.DormerixPopupsKt;

import kotlin.jvm.functions.Function3;

import kotlin.Function;

import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

/**
 * Fields are shared between two layouts, so their names fit mode 0 only: in mode 1 messages,
 * previousMessage and nextMessage hold strings, onClick holds the icon Function3, and
 * onLongPress, onReply and onVote hold the popup's callbacks and content.
 */
public final class ChatScreenLambda implements Function2 {
    /**
     * 0 when built by the ChatLayout constructor and 1 by the ConfirmPopup one; no other value is
     * set.
     */
    public final int mode;
    /**
     * Caller's changed mask as given to the constructor; defaultFlags holds the caller's defaults
     * mask.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean isEnabled;
    public final boolean isLoading;
    /**
     * Typed as Object or Function so both layouts' values fit; only the cast in invoke matching
     * the mode is valid.
     */
    public final Object messages;
    public final Object nextMessage;
    public final Function onClick;
    public final Function0 onDismiss;
    public final Function onLongPress;
    public final Function onReply;
    public final Function onVote;
    public final Object previousMessage;
    public final Object state;

    /**
     * Mode 0 keeps the previous and next messages and the five callbacks in argument order, and
     * the last two ints become the changed and defaults masks.
     */
    public ChatScreenLambda(Modifier modifier, List list, boolean loading, boolean enabled, ChatMessageModel chatMessageModel, ChatMessageModel chatMessageModel2, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i, int i2) {
        this.mode = 0;
        this.state = modifier;
        this.messages = list;
        this.isLoading = loading;
        this.isEnabled = enabled;
        this.previousMessage = chatMessageModel;
        this.nextMessage = chatMessageModel2;
        this.onDismiss = function0;
        this.onClick = function1;
        this.onLongPress = function12;
        this.onReply = function13;
        this.onVote = function14;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        int defaults = this.defaultFlags;
        int changed = this.changedFlags;
        switch (i) {
            case 0:
                Modifier modifier = (Modifier) this.state;
                List messages = (List) this.messages;
                ChatMessageModel chatMessageModel = (ChatMessageModel) this.previousMessage;
                ChatMessageModel chatMessageModel2 = (ChatMessageModel) this.nextMessage;
                Function1 function12 = (Function1) this.onClick;
                Function1 function13 = (Function1) this.onLongPress;
                Function1 function14 = (Function1) this.onReply;
                Function1 function15 = (Function1) this.onVote;
                // Compose invokes with the Composer first. The int second argument is read and
                // dropped, because the stored masks replace it.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing 1 sets the lowest bit whatever was stored, e.g. a stored mask of 4
                // becomes 5 before it goes to updateChangedFlags.
                int changedArg = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Both modes pass the defaults mask unchanged.
                int defaultArg = defaults;
                // ChatLayout receives onDismiss before the four Function1 callbacks, the same
                // order the constructor took them in.
                ChatScreenKt.ChatLayout(modifier, messages, this.isLoading, this.isEnabled, chatMessageModel, chatMessageModel2, this.onDismiss, function12, function13, function14, function15, composer, changedArg, defaultArg);
                return Unit.INSTANCE;
            default:
                // Mode 1 never reads the int argument and casts the Composer inline in the call.
                PopupState popupState = (PopupState) this.state;
                String str = (String) this.messages;
                String str2 = (String) this.previousMessage;
                String str3 = (String) this.nextMessage;
                Function3 animateFloatSpecLambda = (Function3) this.onClick;
                Function0 function0 = (Function0) this.onLongPress;
                boolean loading = this.isLoading;
                boolean enabled = this.isEnabled;
                Function0 function02 = this.onDismiss;
                Function0 function03 = (Function0) this.onReply;
                ComposableLambda composableLambda = (ComposableLambda) this.onVote;
                // Callbacks reach ConfirmPopup as the constructor's function0, function02 and
                // function03 in that order, even though they pass through onDismiss, onLongPress
                // and onReply.
                DormerixPopupsKt.ConfirmPopup(popupState, str, str2, str3, animateFloatSpecLambda, loading, enabled, function02, function0, function03, composableLambda, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1: loading and enabled sit between the icon Function3 and the three Function0
     * callbacks, matching ConfirmPopup's own argument order.
     */
    public ChatScreenLambda(PopupState popupState, String str, String str2, String str3, Function3 animateFloatSpecLambda, boolean loading, boolean enabled, Function0 function0, Function0 function02, Function0 function03, ComposableLambda composableLambda, int i, int i2) {
        this.mode = 1;
        this.state = popupState;
        this.messages = str;
        this.previousMessage = str2;
        this.nextMessage = str3;
        this.onClick = animateFloatSpecLambda;
        this.isLoading = loading;
        this.isEnabled = enabled;
        this.onDismiss = function0;
        this.onLongPress = function02;
        this.onReply = function03;
        this.onVote = composableLambda;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
