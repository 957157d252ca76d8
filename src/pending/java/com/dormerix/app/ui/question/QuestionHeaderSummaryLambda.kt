/*
 * Renders the question's summary text, resolved with the Android Context taken from LocalContext.
 * QuestionHeaderTitleLambda uses it as the tooltip's text.
 */
package com.dormerix.app.ui.question

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.extension.summaryText
import com.dormerix.app.model.QuestionModel

class QuestionHeaderSummaryLambda(
    private val question: QuestionModel,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = question.summaryText(LocalContext.current),
        )
    }
}
