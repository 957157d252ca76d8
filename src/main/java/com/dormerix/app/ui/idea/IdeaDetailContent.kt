/*
 * Adds the idea detail rows to a lazy list in a fixed order: question, stats, author, language
 * link and votes. The stats and language rows share sheetState, so either can drive the same
 * sheet.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel

fun LazyListScope.IdeaDetailContent(
    showOwnerActions: Boolean,
    idea: IdeaModel,
    expandedState: MutableState<Boolean>,
    sheetState: MutableState<Boolean>,
    context: Context,
    onUserClick: (UserModel) -> Unit,
    onTagClick: (UserModel) -> Unit,
    linkState: MutableState<Boolean>,
) {
    // The question row appears only when showOwnerActions is set and the idea has a question.
    if (showOwnerActions && idea.question != null) {
        questionItem(idea)
    }
    statsItem(idea, expandedState, sheetState, context)
    idea.user?.let { user ->
        userItem(context, user, onUserClick, onTagClick)
    }
    idea.lang?.let { link ->
        languageItem(context, link, linkState, sheetState)
    }
    votesItem(idea, context)
}
