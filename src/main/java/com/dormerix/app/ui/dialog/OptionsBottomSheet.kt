/*
 * Turns the item held by an OptionsBottomSheetState into a modal sheet whose content depends on
 * the item's runtime type. The host collects the state's content flow, so nothing is drawn while
 * it holds null and the sheet shows once it holds an item; dismissing the sheet and closing it
 * from inside both call state.hide(). OptionsBottomSheet wraps each handler with onDismiss and the
 * item, then a chain of type checks picks the per-type sheet that receives those wrappers.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalModeration
import com.dormerix.app.ui.ModerationViewModel
import com.dormerix.app.ui.chat.ChatMessageBottomSheet
import com.dormerix.app.ui.comment.CommentBottomSheet
import com.dormerix.app.ui.idea.IdeaBottomSheet
import com.dormerix.app.ui.main.itemHandlerLocal
import com.dormerix.app.ui.profile.ProfileBottomSheet
import com.dormerix.app.ui.question.QuestionBottomSheet
import com.dormerix.app.ui.story.StoryBottomSheet

/**
 * Opens a bottom sheet with the options of the item shown in [state]; stats and invites go to the
 * item handler, a language choice to onLanguageSelected and every other choice (a user, a chat,
 * an edit, a share, a blocked item) to onOptionSelected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsBottomSheetHost(
    state: OptionsBottomSheetState,
    onOptionSelected: (Any?) -> Unit,
    onLanguageSelected: (Any?) -> Unit = {},
) {
    // Delegating through collectAsState subscribes the host to contentState, so each new item
    // recomposes it.
    val item by state.contentState.collectAsState()
    val itemHandler = itemHandlerLocal.current
    // Keyed on itemHandler, both actions survive recomposition and are rebuilt only when a
    // different handler is provided.
    val onClickStats = remember(itemHandler) { EnqueueItemAction(itemHandler) }
    val onClickInvite = remember(itemHandler) { EnqueueInviteAction(itemHandler) }
    item?.let { content ->
        ModalBottomSheet(onDismissRequest = { state.hide() }) {
            // The !! on the invite and stats arguments makes a null value throw instead of
            // reaching the item handler.
            OptionsBottomSheet(
                item = content,
                onDismiss = { state.hide() },
                moderationViewModel = LocalModeration.current,
                onClickUser = onOptionSelected,
                onClickUserChat = onOptionSelected,
                onClickEdit = onOptionSelected,
                onClickInvite = { onClickInvite(it!!) },
                onClickStats = { onClickStats(it!!) },
                onClickShare = onOptionSelected,
                onChangedPreferredLanguage = onLanguageSelected,
                onBlocked = onOptionSelected,
            )
        }
    }
}

/**
 * The options of one item, by its type; report and block go through the moderation view
 * model, and each choice first closes the sheet (onDismiss) and then calls its handler.
 */
@Composable
fun OptionsBottomSheet(
    item: Any?,
    onDismiss: (Any?) -> Unit,
    moderationViewModel: ModerationViewModel,
    onClickUser: (Any?) -> Unit,
    onClickUserChat: (Any?) -> Unit,
    onClickEdit: (Any?) -> Unit,
    onClickInvite: (Any?) -> Unit,
    onClickStats: (Any?) -> Unit,
    onClickShare: (Any?) -> Unit,
    onChangedPreferredLanguage: (Any?) -> Unit,
    onBlocked: (Any?) -> Unit,
) {
    val context = LocalContext.current
    val block = ModerationAction(onDismiss, item, moderationViewModel, onBlocked, 0)
    val report = ModerationAction(onDismiss, item, moderationViewModel, context, 2)
    // user and userId wrap the same onClickUser, typed UserModel and String; the question sheet
    // takes the String pair, while the story, idea, comment and chat message sheets take the
    // UserModel ones.
    val user = ChainedCallback<UserModel>(onDismiss, item, onClickUser)
    val userChat = ChainedCallback<UserModel>(onDismiss, item, onClickUserChat)
    val userId = ChainedCallback<String>(onDismiss, item, onClickUser)
    val userChatId = ChainedCallback<String>(onDismiss, item, onClickUserChat)
    val invite = ChainedCallback<Any>(onDismiss, item, onClickInvite)
    val stats = ChainedCallback<Any>(onDismiss, item, onClickStats)
    val share = ChainedCallback<Any>(onDismiss, item, onClickShare)
    val edit = ChainedCallback<StoryModel>(onDismiss, item, onClickEdit)
    val language = ChainedCallback<String>(onDismiss, item, onChangedPreferredLanguage)
    // Branches are tried top to bottom; an item matching none of these types draws nothing.
    when {
        item == null -> Unit
        item is StoryModel -> StoryBottomSheet(item, block, report, user, userChat, edit, invite, stats, language)
        // Invite and stats reach only the story and question sheets, and share reaches only the
        // question and idea sheets.
        item is QuestionModel -> QuestionBottomSheet(item, language, report, block, userId, userChatId, invite, stats, share)
        item is IdeaModel -> IdeaBottomSheet(Modifier, item, report, block, user, userChat, share)
        item is CommentModel -> CommentBottomSheet(item, block, report, user, userChat)
        item is ChatMessageModel -> ChatMessageBottomSheet(item, block, report, user)
        // Arguments are positional and the block and report order varies: story, comment and chat
        // message sheets take block first, while question, idea and profile sheets take report
        // first.
        item is UserModel -> ProfileBottomSheet(item, report, block)
    }
}
