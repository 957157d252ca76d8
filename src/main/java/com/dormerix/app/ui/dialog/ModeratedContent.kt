/*
 * Puts a replacement screen in front of moderated items. The two public composables check a
 * question, idea, story or comment for a blocked item, or for an author whose active flag is true.
 * The quit variant also checks a user. When a check matches, they render a replacement; otherwise
 * they fall through to the caller's content lambda. showModeratedContent swaps in a tappable label
 * through showModeratedLabel, while showModeratedContentWithQuit swaps in a full panel through
 * showBlockedContent with unblock and quit buttons. For each type the item check is tried before
 * the author check, so a blocked item always gets the blocked-content text.
 */
package com.dormerix.app.ui.dialog

import android.content.ContentValues
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dormerix.app.R
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.LocalModeration
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.BottomButtonPadding
import com.dormerix.app.ui.theme.ModeratedBackground
import com.dormerix.app.ui.theme.ModeratedText

/**
 * Draws centred text on the moderated background. A tap hands back the same content object it was
 * given, which is either the item or its author, depending on which branch of the caller matched.
 */
@Composable
private fun showModeratedLabel(modifier: Modifier, content: Any,
                       text: String,
                       onClick: (Any) -> Unit) {

    Box(
        modifier = modifier
            .background(ModeratedBackground, RectangleShape)
            .clickable(onClick = { onClick(content) })
        , contentAlignment = Alignment.Center
    ) {

        Text(text = text, color = ModeratedText)
    }
}

@Composable
private fun showBlockedContent(modifier: Modifier, content: Any,
                       text: String,
                       onClickQuit: () -> Unit,
                       onUnblock: (Any) -> Unit) {
    // Anything other than the five model types keeps Unknown; for example, a plain String gives
    // type Unknown.
    var arg = "Unknown"
    when (content) {
        is UserModel -> arg = "User"
        is StoryModel -> arg = "Story"
        is QuestionModel -> arg = "Question"
        is IdeaModel -> arg = "Idea"
        is CommentModel -> arg = "Comment"
    }
    // Logged on each composition of this panel. A StoryModel logs screen BlockedContent with type
    // Story, and a UserModel logs BlockedUser with type User.
    trackScreen(
        if (content is UserModel) "BlockedUser" else "BlockedContent",
        ContentValues().apply { put("type", arg) })
    // Both columns below are stacked in the same Box. The message block sits at the top centre,
    // and the second column lays its quit button over the same area.
    Box(
        modifier = modifier
            .background(ModeratedBackground, RectangleShape)
            .systemBarsPadding()
        , contentAlignment = Alignment.TopCenter
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = text, color = ModeratedText)
            // The unblock callback receives the object shown here, which the caller may have
            // swapped for the item's author.
            Button(onClick = { onUnblock(content) }) {
                Text(text = stringResource(id = R.string.unblock))
            }
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // The weighted spacer takes the column's leftover height, which pushes the quit button
            // below it toward the bottom.
            Spacer(Modifier.fillMaxHeight(1f).weight(1f))
            Button(onClick = { onClickQuit() }, modifier = Modifier.padding(BottomButtonPadding)
                .fillMaxWidth(),
                shape = RectangleShape,
                colors = bottomButtonDefaultColors()
            ) {
                Text(text = stringResource(id = R.string.quit))
            }
        }
    }
}

/**
 * When any branch matches, moderatedContent is not composed at all. A UserModel passed in directly
 * matches no branch here, so it falls through and its content shows normally.
 */
@Composable
fun showModeratedContent(modifier: Modifier, content: Any,
                         onClickBlockedContent: (Any) -> Unit, moderatedContent: @Composable () -> Unit) {
    val context = (LocalContext.current)
    val blockedContentText = context.getString(R.string.blocked_content)
    val blockedUserText = context.getString(R.string.blocked_user_content)
    // For each type the isBlocked branch comes first. The author branch runs only when
    // user?.active == true, which also means user was non-null when checked, so user!!
    // dereferences a value just tested. In the author branch the click receives the author, not
    // the item.
    when {
        (content is QuestionModel) && content.isBlocked
        -> showModeratedLabel(modifier, content, blockedContentText, onClickBlockedContent)
        (content is QuestionModel) && content.user?.active == true
        -> showModeratedLabel( modifier, content.user!!, blockedUserText, onClickBlockedContent)

        (content is IdeaModel) && content.isBlocked
        -> showModeratedLabel(modifier, content, blockedContentText, onClickBlockedContent)
        (content is IdeaModel) && content.user?.active == true
        -> showModeratedLabel(modifier, content.user!!, blockedUserText, onClickBlockedContent)

        (content is StoryModel) && content.isBlocked
        -> showModeratedLabel(modifier, content, blockedContentText, onClickBlockedContent)
        (content is StoryModel) && content.user?.active == true
        -> showModeratedLabel( modifier, content.user!!, blockedUserText, onClickBlockedContent)

        (content is CommentModel) && content.isBlocked
        -> showModeratedLabel(modifier, content, blockedContentText, onClickBlockedContent)
        (content is CommentModel) && content.user?.active == true
        -> showModeratedLabel( modifier, content.user!!, blockedUserText, onClickBlockedContent)


        else -> moderatedContent()
    }

}

/**
 * content may be null; null or an unlisted type falls through to moderatedContent. Author branches
 * show the author in the panel, but each UnblockAction is built from the original content, the
 * view model from LocalModeration, onContentUnblocked and a distinct integer per branch.
 */
@Composable
fun showModeratedContentWithQuit(modifier: Modifier = Modifier, content: Any?,
                                 onContentUnblocked: () -> Unit,
                                 onClickQuit: () -> Unit,
                                 moderatedContent: @Composable () -> Unit) {

    val viewModel = LocalModeration.current
    val context = (LocalContext.current)
    val blockedContentText = context.getString(R.string.blocked_content)
    val blockedUserText = context.getString(R.string.blocked_user_content)
    // Branch order decides the text: a blocked item whose author is also active shows the
    // blocked-content text. Only a bare UserModel reaches the last branch, where it is checked on
    // its own active flag.
    when {
        (content is QuestionModel) && content.isBlocked
        -> showBlockedContent(modifier, content, blockedContentText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 0)
        )
        (content is QuestionModel) && content.user?.active == true
        -> showBlockedContent(modifier, content.user!!, blockedUserText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 1)
        )

        (content is IdeaModel) && content.isBlocked
        -> showBlockedContent(modifier, content, blockedContentText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 2)
        )
        (content is IdeaModel) && content.user?.active == true
        -> showBlockedContent( modifier,content.user!!, blockedUserText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 3)
        )

        (content is StoryModel) && content.isBlocked
        -> showBlockedContent(modifier, content, blockedContentText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 4)
        )
        (content is StoryModel) && content.user?.active == true
        -> showBlockedContent(modifier, content.user!!, blockedUserText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 5)
        )
        (content is CommentModel) && content.isBlocked
        -> showBlockedContent(modifier, content, blockedContentText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 6)
        )
        (content is CommentModel) && content.user?.active == true
        -> showBlockedContent( modifier, content.user!!, blockedUserText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 7)
        )

        (content is UserModel) && content.active
        -> showBlockedContent(modifier, content, blockedUserText, onClickQuit,
            UnblockAction(viewModel, content, onContentUnblocked, 8)
        )


        else -> moderatedContent()
    }
}
