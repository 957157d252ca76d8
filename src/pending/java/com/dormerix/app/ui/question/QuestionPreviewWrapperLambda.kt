/*
 * Preview entry point that renders QuestionPreviewContentLambda as the content of MockWrapper.
 */
package com.dormerix.app.ui.question

import androidx.compose.runtime.Composable
import com.dormerix.app.ui.MockWrapper

class QuestionPreviewWrapperLambda {
    @Composable
    operator fun invoke() {
        MockWrapper {
            QuestionPreviewContentLambda()()
        }
    }
}
