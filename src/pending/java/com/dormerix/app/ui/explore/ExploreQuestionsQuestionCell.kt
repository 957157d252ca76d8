package com.dormerix.app.ui.explore

import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.question.QuestionCellKt
import j1.n_2
import j1.s_2
import j1.v2_2
import kotlin.Unit
import kotlin.jvm.functions.Function2
import v1.o_2

private class ExploreQuestionsQuestionCell(
    val questionState: v2_2<Any?>
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int)
    {
        if ((changed and 3) == 2
            && (composer as s_2).z()
        ) {
            composer.Q()
        } else {
            val bottomPadding = 8f
            // Only bottom padding of 8 is applied. The cast throws unless the state currently
            // holds a QuestionModel.
            QuestionCellKt.QuestionCell(androidx.compose.foundation
                .layout.a_2.p(o_2.a, 0.0f, 0.0f, 0.0f, bottomPadding, 7),
                questionState.getValue() as QuestionModel, composer, 6)
        }
    }
}
