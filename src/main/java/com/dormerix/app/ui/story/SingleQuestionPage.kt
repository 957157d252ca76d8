/*
 * Shows a story paragraph that carries a question by placing QuestionCell in a box padded for
 * system bars and page margins. Each callback is forwarded unchanged: user, options and question
 * taps go to QuestionCell, and start- and end-side taps go to storyNavigation. The paragraph's
 * question must be non-null, or composing this page throws.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.question.QuestionCell
import com.dormerix.app.ui.theme.pageBottomPadding
import com.dormerix.app.ui.theme.pageTopPadding

@Composable
fun SingleQuestionPage(
    paragraph: StoryParagraphModel,
    onClickUser: (UserModel) -> Unit,
    onClickOptions: (QuestionModel) -> Unit,
    onClickQuestion: (QuestionModel) -> Unit,
    onClickStartSide: () -> Unit,
    onClickEndSide: () -> Unit,
) {
    // There is no caller modifier and no contentAlignment, so the cell sits at the box's default
    // top-start position, unlike the centred image page.
    Box(
        modifier =
            Modifier
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(top = pageTopPadding, bottom = pageBottomPadding)
                .fillMaxWidth()
                .storyNavigation(onClickStartSide, onClickEndSide),
    ) {
        // The !! throws NullPointerException when question is null, so it fails composition
        // instead of showing an empty page.
        QuestionCell(
            question = paragraph.question!!,
            onClickUser = onClickUser,
            onClickQuestionOptions = onClickOptions,
            onClickQuestion = onClickQuestion,
        )
    }
}
