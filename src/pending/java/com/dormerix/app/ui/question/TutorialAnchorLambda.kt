/*
 * Wraps a click callback in a composable that shows an icon button sized SearchPadding on both
 * axes, with its icon taken from a shared composable lambda.
 */
package com.dormerix.app.ui.question

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormerix.app.ui.question.ComposableSingletons

/**
 * Content of the tutorial anchor: an icon button that calls [onClick].
 */
internal class TutorialAnchorLambda(
    private val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        val contentPadding = Modifier.size(SearchPadding, SearchPadding)

        // Each press invokes the onClick passed in when this object was constructed.
        IconButton(
            onClick = { onClick() },
            modifier = contentPadding,
            content = ComposableSingletons.QuestionScreenKt.tutorialAnchorContent
        )
    }

}
