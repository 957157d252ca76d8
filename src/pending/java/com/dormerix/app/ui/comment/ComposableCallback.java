/*
 * Captures the arguments of one composable call, plus its changed and default flags, then replays
 * that call when Compose invokes it with a composer. Constructors fill five Object slots and set
 * kind. invoke switches on kind, casts each slot back to the type the chosen target expects and
 * forwards the flags. The meaning of each slot depends on kind, so the constructor used and the
 * kind it sets must agree with the casts in the matching branch; otherwise a ClassCastException is
 * thrown.
 */
package com.dormerix.app.ui.comment;

import style.ScreenStyle;

import com.dormerix.app.model.StatsOrientation;
import com.dormerix.app.model.StoryParagraphModel;
import com.dormerix.app.ui.dialog.ModeratedContentKt;
import com.dormerix.app.ui.dialog.PopupState;
import com.dormerix.app.ui.dialog.DormerixPopupsKt;
import com.dormerix.app.ui.shared.StatsKt;
import com.dormerix.app.ui.story.SingleImagePageKt;

import app.ui.compose.Button;
import app.ui.compose.StatsCallbacks;
import app.ui.compose.StatsOrientationState;

import layout.StatsScope;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

/* Composable lambda that forwards the captured arguments and default flags to one of several composables, chosen by kind. */
public final class ComposableCallback implements Function2 {

    /**
     * Slot names do not follow argument order for every target. For example, fifth feeds the third
     * parameter of both MessageSurface and Stats, while third feeds their fourth.
     */
    public final Object first;
    public final Object second;
    public final Object fifth;
    public final Object third;
    public final Object fourth;
    /**
     * flags holds the original changed bits, re-sent as flags | 1 through updateChangedFlags.
     * defaultFlags is passed through unchanged as the last argument of every target.
     */
    public final int flags;
    public final int defaultFlags;
    public final int kind;
    /**
     * Here the caller picks kind (n3) and so picks the branch. content is stored in fifth, buttons
     * in third and menuItems in fourth, which matches case 0 reading fifth as content, third as
     * longClick and fourth as the composable content.
     */
    public ComposableCallback(Modifier modifier, Object dropdownGap, Object content, Object buttons,Object menuItems, int n, int n2, int n3) {
        this.kind = n3;
        this.first = modifier;
        this.second = dropdownGap;
        this.fifth = content;
        this.third = buttons;
        this.fourth = menuItems;
        this.flags = n;
        this.defaultFlags = n2;
    }

    /**
     * Fixes kind 4. onSwipeRight goes into fifth and onSwipeLeft into third, and case 4 reads them
     * back from those slots in the order SingleImagePage takes.
     */
    public ComposableCallback(Modifier modifier, StoryParagraphModel data, Function1 onImageClick, Function0 onSwipeRight, Function0 onSwipeLeft, int flags, int defaultFlags) {
        this.kind = 4;
        this.first = modifier;
        this.second = data;
        this.fourth = onImageClick;
        this.fifth = onSwipeRight;
        this.third = onSwipeLeft;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }
    /**
     * Fixes kind 2. The alert function is stored in fifth, and case 2 reads it back as onDismiss.
     */
    public ComposableCallback(PopupState popupState, String content, String error, String dismissButtonText, Function0 alert, int n, int n2) {
        this.kind = 2;
        this.first = popupState;
        this.second = content;
        this.third = error;
        this.fourth = dismissButtonText;
        this.fifth = alert;
        this.flags = n;
        this.defaultFlags = n2;
    }
    @Override
    public Object invoke(Object composer, Object changed){
        // Kind 0 renders MessageSurface, 1 moderated content with a quit action, 2 a simple alert
        // popup, 3 Stats and 4 SingleImagePage. Every other value, such as 5 or -1, falls to
        // Button.Content.
        switch(this.kind){
            case 0: {
                Modifier modifier = (Modifier)this.first;
                MessageSurfaceStyle surfaceStyle = (MessageSurfaceStyle)this.second;
                Function0 content = (Function0)this.fifth;
                Function0 longClick = (Function0)this.third;
                ComposableLambda contentComposable = (ComposableLambda)this.fourth;

                Composer composer2 = (Composer)composer;
                ((Number)changed).intValue();
                // Each branch ORs bit 1 into the stored flags before conversion; for example,
                // flags 0x30 becomes 0x31 and then goes through updateChangedFlags.
                MessageCellKt.MessageSurface(modifier,surfaceStyle,content,longClick,contentComposable,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) first;
                Function0 onQuit = (Function0) third;
                ComposableLambda content = (ComposableLambda)fourth;
                Function0 onReport = (Function0) fifth;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
               // second is forwarded without a cast. onReport is taken from fifth and onQuit from
               // third, and they are passed to the target in that order.
               ModeratedContentKt.showModeratedContentWithQuit(modifier, second, onReport, onQuit, content, composer2, changed2, defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                PopupState popupState = (PopupState) first;
                String content = (String) second;
                String error = (String) third;
                String dismissButtonText = (String) fourth;
                Function0 onDismiss = (Function0) fifth;

                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                DormerixPopupsKt.SimpleAlertPopup(popupState,content,error,dismissButtonText,onDismiss,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1),defaultFlags);
                return Unit.INSTANCE;
            }
            case 3:{
                Modifier modifier = (Modifier) first;
                // Same slot order as case 0: first, second, fifth, third, fourth map to the five
                // parameters of Stats.
                StatsOrientation color = (StatsOrientation)this.second;
                List statsItems = (List)this.fifth;
                Function1 height = (Function1)this.third;
                StatsScope width = (StatsScope)this.fourth;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                StatsKt.Stats(modifier,color,statsItems,height,width,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1),defaultFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier modifier = (Modifier)this.first;
                StoryParagraphModel data = (StoryParagraphModel)this.second;
                Function1 onImageClick = (Function1)this.fourth;
                Function0 onSwipeRight = (Function0)this.fifth;
                Function0 onSwipeLeft = (Function0)this.third;
                Composer composer2 = (Composer)composer;
                ((Number)changed).intValue();
                SingleImagePageKt.SingleImagePage(modifier,data,onImageClick,onSwipeRight,onSwipeLeft,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1),defaultFlags);
                return Unit.INSTANCE;
            }
            // Handles any kind outside 0 to 4, so in this branch the slots must hold the button
            // style, orientation state, callbacks and content lambda.
            default: {
                Modifier selectedModifier = (Modifier)this.first;
                ScreenStyle style = (ScreenStyle)this.second;
                StatsOrientationState orientation = (StatsOrientationState)this.fifth;
                StatsCallbacks callbacks = (StatsCallbacks)this.third;
                ComposableLambda buttonContent = (ComposableLambda)this.fourth;
                Composer buttonComposer = (Composer)composer;
                ((Number)changed).intValue();
                Button.Content(selectedModifier,style,orientation,callbacks,buttonContent,buttonComposer,RecomposeScopeImplKt.updateChangedFlags(flags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
