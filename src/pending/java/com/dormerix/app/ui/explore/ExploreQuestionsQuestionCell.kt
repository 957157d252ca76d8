/*
 * Composable lambda that renders QuestionCell for the question held in questionState, with the 8f
 * value given as the fourth number to a_2.p.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.question.QuestionCellKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.Unit
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier

private class ExploreQuestionsQuestionCell(
    val questionState: State<Any?>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int)
    {
        if ((changed and 3) == 2
            && (composer as Composer).skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val bottomPadding = 8f
            // The state is read on each run, and its value must be a non-null QuestionModel or the
            // cast throws.
            QuestionCellKt.QuestionCell(androidx.compose.foundation
                .layout.a_2.p(Modifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7),
                questionState.getValue() as QuestionModel, composer, 6)
        }
    }
}
