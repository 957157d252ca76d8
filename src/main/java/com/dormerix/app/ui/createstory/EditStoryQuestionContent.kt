/*
 * Shows a question in the editor: its text in large type in the inverse-surface color, then, 16 dp
 * below, its remaining-time line in the small label style.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.model.QuestionModel

@Composable
fun EditStoryQuestionContent(question: QuestionModel) {
    // A null question text falls back to an empty string, because Text needs a non-null value. In
    // that case only the date line has visible content.
    val questionText = question.text ?: ""

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    ) {

        Text(
            text = questionText,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 20.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // labelSmall becomes the default style for the date Text, which sets only its own color.
        ProvideTextStyle(MaterialTheme.typography.labelSmall) {
            EditStoryQuestionDateText(question = question)
        }
    }
}
