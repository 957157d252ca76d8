/*
 * Captures the arguments of one of six composable calls so Compose can replay it: ChatListLayout,
 * ItemListIdeaPage, InternalUserJoinPopup, StickyTooltip, IdeaTextAlphaState.Content or
 * QuestionDialog. Each constructor fixes the mode and stores its values in the generic slots
 * state, user, data and onFirst to onThird, in a layout of its own. invoke switches on the mode,
 * casts each slot back to its real type and passes the enabled flag where that call expects it.
 * Every mode forwards the stored changed mask, with its lowest bit set, through
 * updateChangedFlags.
 */
package com.dormerix.app.ui.chat;

import com.dormerix.app.model.IdeaModel;
import com.dormerix.app.model.UserModel;
import com.dormerix.app.ui.dialog.PopupState;
import com.dormerix.app.ui.dialog.TooltipState;
import com.dormerix.app.ui.idea.IdeaListKt;
import com.dormerix.app.ui.onboarding.UserJoinPopupKt;
import com.dormerix.app.ui.question.Voting;
import com.dormerix.app.ui.tuto.TutorialPopup;

import alpha.AlphaState;

import button.ButtonColors;

import compose.IdeaTextAlphaState;
import compose.QuestionDialogState;
import compose.QuestionDialogs;
import compose.QuestionListContent;

import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import text.IdeaTextState;

import androidx.compose.ui.Modifier;

public final class ScreenLambda implements Function2 {
    /**
     * 0 to 5, set only by the constructors and never changed; it is the sole guide to what each
     * Object slot holds.
     */
    public final int mode;
    /**
     * The generic slots hold different types per mode, e.g. state is a List in mode 0 but a
     * PopupState in mode 2, so a slot must only be read under the matching case.
     */
    public final Object state;
    public final Object user;
    public final Object data;
    public final boolean enabled;
    public final Object onFirst;
    public final Object onSecond;
    public final Object onThird;
    /**
     * Caller's changed mask; each case ORs it with 1, e.g. 6 becomes 7, before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Mode 0 puts the list in state, the user in user, the Function0 in data and the three
     * Function1 callbacks in onFirst to onThird in argument order.
     */
    public ScreenLambda(boolean enabled, List list, UserModel userModel, Function0 function0, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.mode = 0;
        this.enabled = enabled;
        this.state = list;
        this.user = userModel;
        this.data = function0;
        this.onFirst = function1;
        this.onSecond = function12;
        this.onThird = function13;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                List list = (List) this.state;
                UserModel userModel = (UserModel) this.user;
                Function0 function0 = (Function0) this.data;
                Function1 function1 = (Function1) this.onFirst;
                Function1 function12 = (Function1) this.onSecond;
                Function1 function13 = (Function1) this.onThird;
                // Compose passes the Composer first. The int second argument is read and dropped
                // and the stored mask is used instead; every case follows this pattern.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // enabled comes first here, unlike in the other modes, matching ChatListLayout's
                // argument order.
                UserChatsListContentKt.ChatListLayout(this.enabled, list, userModel, function0, function1, function12, function13, composer, changed);
                return Unit.INSTANCE;
            case 1:
                IdeaModel ideaModel = (IdeaModel) this.state;
                UserModel userModel2 = (UserModel) this.user;
                Voting voting = (Voting) this.data;
                Function1 function14 = (Function1) this.onFirst;
                Function1 function15 = (Function1) this.onSecond;
                Function1 function16 = (Function1) this.onThird;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The enabled flag sits after Voting, between the idea data and its three
                // callbacks.
                IdeaListKt.ItemListIdeaPage(ideaModel, userModel2, voting, this.enabled, function14, function15, function16, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                PopupState popupState = (PopupState) this.state;
                UserModel userModel3 = (UserModel) this.user;
                // Mode 2 keeps its second user in onFirst and its three Function0 callbacks in
                // data, onSecond and onThird, so its slot order differs from mode 0.
                UserModel userModel4 = (UserModel) this.onFirst;
                Function0 function03 = (Function0) this.data;
                Function0 function04 = (Function0) this.onSecond;
                Function0 function05 = (Function0) this.onThird;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Callbacks arrive in constructor order: function0 from data, then function02 and
                // function03.
                UserJoinPopupKt.InternalUserJoinPopup(popupState, this.enabled, userModel3, userModel4, function03, function04, function05, composer3, changed3);
                return Unit.INSTANCE;
            case 3:
                // Mode 3 calls StickyTooltip on the stored TutorialPopup instance rather than a
                // static function, and the three text slots hold strings.
                TutorialPopup tutorialPopup = (TutorialPopup) this.state;
                Modifier modifier = (Modifier) this.user;
                TooltipState tooltipState = (TooltipState) this.data;
                String str = (String) this.onFirst;
                String str2 = (String) this.onSecond;
                String str3 = (String) this.onThird;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // enabled goes between the second and third string, as the constructor received
                // it.
                tutorialPopup.StickyTooltip(modifier, tooltipState, str, str2, this.enabled, str3, composer4, changed4);
                return Unit.INSTANCE;
            case 4:
                IdeaTextState ideaTextState = (IdeaTextState) this.state;
                Function0 function06 = (Function0) this.data;
                // Mode 4 stores the Function0 in data and the two AlphaStates in user and onFirst,
                // so the call reads data before user.
                AlphaState alphaState = (AlphaState) this.user;
                AlphaState alphaState2 = (AlphaState) this.onFirst;
                Modifier modifier2 = (Modifier) this.onSecond;
                QuestionListContent questionListContent = (QuestionListContent) this.onThird;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                IdeaTextAlphaState.Content(ideaTextState, function06, alphaState, alphaState2, modifier2, this.enabled, questionListContent, composer5, changed5);
                return Unit.INSTANCE;
            default:
                // Mode 5 and any other value reach here. Only the mode-5 constructor leads here,
                // and it keeps the composable content in state and the Function2 in onFirst.
                ComposableLambda composableLambda = (ComposableLambda) this.state;
                Function0 function07 = (Function0) this.data;
                Modifier modifier3 = (Modifier) this.user;
                Function2 function2 = (Function2) this.onFirst;
                QuestionDialogState questionDialogState = (QuestionDialogState) this.onSecond;
                ButtonColors buttonColors = (ButtonColors) this.onThird;
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                QuestionDialogs.QuestionDialog(composableLambda, function07, modifier3, function2, this.enabled, questionDialogState, buttonColors, composer6, changed6);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1: the idea, user and Voting fill state, user and data, and the callbacks keep argument
     * order in onFirst to onThird.
     */
    public ScreenLambda(IdeaModel ideaModel, UserModel userModel, Voting voting, boolean enabled, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.mode = 1;
        this.state = ideaModel;
        this.user = userModel;
        this.data = voting;
        this.enabled = enabled;
        this.onFirst = function1;
        this.onSecond = function12;
        this.onThird = function13;
        this.changedFlags = i;
    }

    /**
     * Mode 2 stores the second UserModel in onFirst, which in other modes holds a callback, a
     * string or a state object.
     */
    public ScreenLambda(PopupState popupState, boolean enabled, UserModel userModel, UserModel userModel2, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.mode = 2;
        this.state = popupState;
        this.enabled = enabled;
        this.user = userModel;
        this.onFirst = userModel2;
        this.data = function0;
        this.onSecond = function02;
        this.onThird = function03;
        this.changedFlags = i;
    }

    /**
     * Mode 3 takes the TutorialPopup that invoke calls StickyTooltip on; the Modifier goes into
     * user and the TooltipState into data.
     */
    public ScreenLambda(TutorialPopup tutorialPopup, Modifier modifier, TooltipState tooltipState, String str, String str2, boolean enabled, String str3, int i) {
        this.mode = 3;
        this.state = tutorialPopup;
        this.user = modifier;
        this.data = tooltipState;
        this.onFirst = str;
        this.onSecond = str2;
        this.enabled = enabled;
        this.onThird = str3;
        this.changedFlags = i;
    }

    /**
     * Mode 4 keeps the Function0 in data and the Modifier in onSecond.
     */
    public ScreenLambda(IdeaTextState ideaTextState, Function0 function0, AlphaState alphaState, AlphaState alphaState2, Modifier modifier, boolean enabled, QuestionListContent questionListContent, int i) {
        this.mode = 4;
        this.state = ideaTextState;
        this.data = function0;
        this.user = alphaState;
        this.onFirst = alphaState2;
        this.onSecond = modifier;
        this.enabled = enabled;
        this.onThird = questionListContent;
        this.changedFlags = i;
    }

    /**
     * Mode 5 keeps the composable content in state, the Modifier in user and the button colours in
     * onThird.
     */
    public ScreenLambda(ComposableLambda composableLambda, Function0 function0, Modifier modifier, Function2 function2, boolean enabled, QuestionDialogState questionDialogState, ButtonColors buttonColors, int i) {
        this.mode = 5;
        this.state = composableLambda;
        this.data = function0;
        this.user = modifier;
        this.onFirst = function2;
        this.enabled = enabled;
        this.onSecond = questionDialogState;
        this.onThird = buttonColors;
        this.changedFlags = i;
    }
}
