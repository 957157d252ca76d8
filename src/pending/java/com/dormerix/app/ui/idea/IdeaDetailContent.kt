package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel

class IdeaDetailContent(
    val showOwnerActions: Boolean,
    val idea: IdeaModel,
    val expandedState: MutableState<Boolean>,
    val sheetState: MutableState<Boolean>,
    val context: Context,
    val onUserClick: (UserModel) -> Unit,
    val onTagClick: Function1<Any?, Unit>,
    val linkState: MutableState<*>,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any {
        val scope = p0 as LazyListScope
        // Owner actions appear only when enabled and the idea belongs to a question.
        if (showOwnerActions && idea.question != null) {
            scope.item(
                content = composableLambdaInstance(
                    1132891385,
                    true,
                    `IdeaDetailScreenKt$IdeaDetail$2$1$1`(idea)
                )
            )
        }
        // Item order here sets the on-screen order: header, author, link, then footer.
        scope.item(
            content = composableLambdaInstance(
                279391902,
                true,
                `IdeaDetailScreenKt$IdeaDetail$2$1$2`(idea, expandedState, sheetState, context)
            )
        )
        // Author and link items are added only when those fields are present, so the item count
        // varies per idea.
        idea.user?.let { user ->
            scope.item(
                content = composableLambdaInstance(
                    27976983,
                    true,
                    `IdeaDetailScreenKt$IdeaDetail$2$1$3$1`(context, user, onUserClick, onTagClick)
                )
            )
        }
        idea.link?.let { link ->
            scope.item(
                content = composableLambdaInstance(
                    -564706891,
                    true,
                    `IdeaDetailScreenKt$IdeaDetail$2$1$4$1`(context, link, linkState, sheetState)
                )
            )
        }
        scope.item(
            content = composableLambdaInstance(
                1178572501,
                true,
                `IdeaDetailScreenKt$IdeaDetail$2$1$5`(idea, context)
            )
        )
        return Unit
    }
}
