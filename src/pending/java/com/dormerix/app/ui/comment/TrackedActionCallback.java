/*
 * Captures the arguments of one composable call and its changed flags, then replays that call when
 * Compose invokes it with a composer. Constructors fill four Object slots and set kind. invoke
 * switches on kind, casts the slots to the target's parameter types and passes flags | 1 through
 * updateChangedFlags. Unlike ComposableCallback there is no default-flags argument, so every
 * target takes only the composer and the changed bits after its own parameters. The constructor
 * chosen and the kind it sets must match the casts in the corresponding branch, or a
 * ClassCastException follows.
 */
package com.dormerix.app.ui.comment;

import com.dormerix.app.model.MessageModel;
import com.dormerix.app.repository.model.QuestionDraft;
import com.dormerix.app.ui.createstory.CreateQuestionsScreenKt;
import com.dormerix.app.ui.createstory.EditStoryBottomSheetKt;
import com.dormerix.app.ui.dialog.ModeratedContentKt;
import com.dormerix.app.ui.idea.IdeaDetailScreenKt;
import com.dormerix.app.ui.idea.model.IdeaDetailTab;
import com.dormerix.app.ui.shared.StatsKt;

import app.ui.compose.StoryActions;

import storypage.StoryPageScreen;

import layout.StatsList;
import layout.StatsState;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import screen.StoryScreenState;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambda that forwards the captured arguments to one of several composables, chosen by kind.
public final class TrackedActionCallback implements Function2 {
    /**
     * Slot types depend on kind. For example, second is a MessageModel in case 0, a Function0 in
     * case 1 and a List in case 6.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Holds the original changed bits. Every branch except the default one converts flags | 1
     * through updateChangedFlags.
     */
    public final int flags;
    public final int kind;

    /**
     * Fixes kind 1. onDraftChange is stored in third and onDismiss in second, which is where case
     * 1 reads them.
     */
    public TrackedActionCallback(QuestionDraft draft, Function1 onDraftChange, Function0 onDismiss, Function0 onSave, int flags) {
        this.kind = 1;
        this.first = draft;
        this.third = onDraftChange;
        this.second = onDismiss;
        this.fourth = onSave;
        this.flags = flags;
    }

    /**
     * Fixes kind 9 and stores its four arguments in slot order, matching the parameter order of
     * StoryPageScreen.Content.
     */
    public TrackedActionCallback(StoryScreenState storyScreenState, ComposableLambda composableLambda, StoryActions storyActions, ComposableLambda composableLambda2, int lambdaSlot1) {
        this.kind = 9;
        this.first = storyScreenState;
        this.second = composableLambda;
        this.third = storyActions;
        this.fourth = composableLambda2;
        this.flags = lambdaSlot1;
    }

    /**
     * Caller-chosen kind. The fourth constructor argument is stored in fifth-free layout as
     * fourth, and the Function1 in third. This fits branches such as 6, which read fourth as the
     * selected tab and third as the callback.
     */
    public TrackedActionCallback(Modifier modifier, Object contentTabLabel, Object onTabSelected, Function1 invoke, int lambdaSlot1, int n) {
        this.kind = n;
        this.first = modifier;
        this.second = contentTabLabel;
        this.fourth = onTabSelected;
        this.third = invoke;
        this.flags = lambdaSlot1;
    }

    /**
     * Caller-chosen kind, with all four values stored in argument order. This fits branches such
     * as the default, which forwards second, third and fourth in that order.
     */
    public TrackedActionCallback(Object input, Object paddingValues, Object onTextChange, Object onSend, int content, int n) {
        this.kind = n;
        this.first = input;
        this.second = paddingValues;
        this.third = onTextChange;
        this.fourth = onSend;
        this.flags = content;
    }
    @Override
    public Object invoke(Object composer, Object changed){
        // Kind 0 renders a message cell, 1 the question draft dialog, 2 the inline draft editor, 3
        // the story edit sheet, 4 and 5 moderated content and label, 6 the detail tabs, 7 and 8
        // horizontal and vertical stats, and 9 the story page. Any other value renders through the
        // ComposableLambda held in first.
        switch(this.kind){
            case 0: {
                Modifier modifier = (Modifier)this.first;
                MessageModel message = (MessageModel)this.second;
                Function1 onSelect = (Function1)this.third;
                Function1 onDelete = (Function1)this.fourth;

                Composer composer2 = (Composer)composer;
                ((Number)changed).intValue();
                // Example: with flags 0x06, the value 0x07 is passed through updateChangedFlags
                // before reaching MessageCell.
                MessageCellKt.MessageCell(modifier, message, onSelect, onDelete,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                QuestionDraft draft = (QuestionDraft) this.first;
                Function1 onDraftChange = (Function1) this.third;
                Function0 onDismiss = (Function0) this.second;
                Function0 onSave = (Function0) this.fourth;

                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // Reads the slots back as draft, onDraftChange, onDismiss, onSave, undoing the
                // mixed order the kind-1 constructor used.
                CreateQuestionsScreenKt.EditQuestionDraftDialog(draft,onDraftChange,onDismiss,onSave,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2:{
                QuestionDraft draft = (QuestionDraft) this.first;
                Function2 removeButton = (Function2)this.second;
                Function1 onQuestionChanged = (Function1)this.third;
                Function0 editQuestionDialog = (Function0)this.fourth;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // second must hold a Function2 here, and fourth a Function0 used as the dialog
                // opener.
                CreateQuestionsScreenKt.EditQuestionDraft(draft,removeButton,onQuestionChanged,editQuestionDialog,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Modifier modifier = (Modifier) first;
                String text = (String) this.second;
                List emojiList = (List)this.fourth;
                Function1 onRemoveImage = (Function1) this.third;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // fourth holds the List and third the Function1, yet the list is passed before the
                // callback, as EditStoryBottomSheet expects.
                EditStoryBottomSheetKt.EditStoryBottomSheet(
                    modifier, text, emojiList,
                    onRemoveImage, composer2,
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier modifier = (Modifier) first;
                Function1 onEdit = (Function1) this.third;
                ComposableLambda content = (ComposableLambda) this.fourth;

                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // second is passed without a cast, so any object stored there reaches the target
                // as is.
                ModeratedContentKt.showModeratedContent(modifier, this.second,onEdit,content,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 5:{
                Modifier modifier = (Modifier) first;
                String screenLabel = (String)this.fourth;
                Function1 onAcknowledge = (Function1) this.third;

                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // second again goes through uncast, and fourth must hold a String label.
                ModeratedContentKt.showModeratedLabel(modifier, this.second, screenLabel, onAcknowledge, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 6:
            {
                Modifier modifier = (Modifier)this.first;
                List detailTabs = (List) this.second;
                IdeaDetailTab detailTab = (IdeaDetailTab)this.fourth;
                Function1 onTabSelected = (Function1) this.third;

                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // fourth is cast to the selected IdeaDetailTab and passed before the third-slot
                // callback.
                IdeaDetailScreenKt.IdeaDetailDialogTabs(modifier,detailTabs,detailTab,onTabSelected,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 7:{
                Modifier lavendarPinkLight = (Modifier)this.first;
                List questionSetOffset = (List)this.second;
                Function1 onStatClick = (Function1)this.third;
                StatsState stats = (StatsState)this.fourth;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // Passes first, second, third, fourth in slot order; fourth must be a StatsState.
                StatsKt.HorizontalStats(lavendarPinkLight,questionSetOffset,onStatClick,stats,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Modifier modifier = (Modifier)this.first;
                List statsList = (List)this.second;
                StatsList stats = (StatsList)this.fourth;
                Function1 onStatClick = (Function1)this.third;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // Unlike case 7, fourth (a StatsList) comes before the third-slot callback.
                StatsKt.VerticalStats(modifier,statsList,stats,onStatClick,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                StoryScreenState screenState = (StoryScreenState) this.first;
                ComposableLambda composableLambda = (ComposableLambda) this.second;
                StoryActions storyActions = (StoryActions) this.third;
                ComposableLambda composableLambda2 = (ComposableLambda) this.fourth;

                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                StoryPageScreen.Content(screenState,composableLambda,storyActions,composableLambda2,composer2,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Any kind not handled above lands here, so first must be a ComposableLambda.
            default:{
                ComposableLambda adaptCallback = (ComposableLambda) this.first;
                Composer content = (Composer) composer;
                ((Number) changed).intValue();
                int n2 = flags;
                Object it = this.second;
                Object adaptResponse = this.third;
                Object buttonStyle = this.fourth;
                // Bit 1 is ORed after the conversion here, not before. For example, flags 6
                // becomes updateChangedFlags(6) | 1.
                adaptCallback.render(it, adaptResponse, buttonStyle, content, RecomposeScopeImplKt.updateChangedFlags(n2) | 1);
                return Unit.INSTANCE;
            }
        }
    }
}
