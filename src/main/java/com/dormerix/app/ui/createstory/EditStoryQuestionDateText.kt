/*
 * Shows how much time a question has left, as formatted by formatTimeRemaining, in the
 * inverse-surface color. Size and weight come from the surrounding text style.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.util.formatTimeRemaining

@Composable
fun EditStoryQuestionDateText(question: QuestionModel) {
    val context = LocalContext.current
    Text(
        text = question.formatTimeRemaining(context),
        modifier = Modifier,
        color = MaterialTheme.colorScheme.inverseOnSurface
    )
}
