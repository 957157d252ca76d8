/*
 * Adds one lazy-list item that shows the idea's question in a QuestionHeaderCell with 8 dp of
 * bottom padding.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.question.QuestionHeaderCell

fun LazyListScope.questionItem(
    idea: IdeaModel
) {
    item {
        QuestionHeaderCell(
            modifier = Modifier.padding(bottom = 8.dp),
            question = idea.question
        )
    }
}
