/*
 * Holds composables for profile progress. One is a fixed-height spacer for lazy lists. The others
 * are a preview that renders two QuestionProgressCell rows built from random mock questions. The
 * themed lambda wraps that preview in MaterialTheme with AppColorScheme, so the cells resolve app
 * colours instead of the library defaults.
 */
package com.dormerix.app.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.QuestionProgressModel
import com.dormerix.app.ui.Mock
import com.dormerix.app.ui.theme.AppColorScheme

/**
 * Adds 52 dp of vertical space, usable as a lazy-list item because of its LazyItemScope receiver.
 */
internal val profileProgressSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(52.dp))
}

internal val profileProgressPreviewContent: @Composable () -> Unit = {
    Column(modifier = Modifier) {
        // myIdeas equals everyIdeas, 100 of 100, so this row shows a fully completed question.
        val completedModel = QuestionProgressModel(
            question = Mock.randomQuestionModel(),
            completedLabel = "fdsfads",
            everyIdeas = 100,
            myIdeas = 100
        )
        // remember keeps the same no-op click lambda across recompositions, so the cell is not
        // handed a new instance each time.
        QuestionProgressCell(model = completedModel, onClick = remember { {} })
        // Here myIdeas is 10 of 100, giving a partially completed row to compare with the first.
        val model = QuestionProgressModel(
            question = Mock.randomQuestionModel(),
            completedLabel = "fdsfads",
            everyIdeas = 100,
            myIdeas = 10
        )
        QuestionProgressCell(model = model, onClick = remember { {} })
    }
}

/**
 * The preview content is passed as the theme's content, so it reads colours from AppColorScheme.
 */
internal val profileProgressThemedContent: @Composable () -> Unit = {
    MaterialTheme(colorScheme = AppColorScheme, content = profileProgressPreviewContent)
}
