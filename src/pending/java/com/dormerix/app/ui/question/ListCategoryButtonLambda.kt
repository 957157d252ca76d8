/*
 * Composes one category button from three layers: a fade-animated selection layer, an icon button
 * that grows while bool1 is true, and a small dot in the corner while bool2 is true. A click hands
 * back this instance's category, and the icon and its tint come from ListCategoryButtonIconLambda
 * using str2Index and colorState. The dot is placed through the BoxScope passed to invoke, so the
 * caller must compose this inside that Box.
 */
package com.dormerix.app.ui.question

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.question.model.ListCategory

class ListCategoryButtonLambda(
    private val bool1: Boolean,
    private val category: ListCategory,
    private val onClick: (ListCategory) -> Unit,
    private val bool2: Boolean,
    private val str2Index: Int,
    private val colorState: MutableState<Color>,
) {
    // scope is the BoxScope of the surrounding TutorialAnchor
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Both transitions are 300 ms opacity fades: the content fades in when bool1 turns true
        // and fades out when it turns false.
        val alphaChange = fadeIn(
            animationSpec = tween(300),
        )

        val scaleChange = fadeOut(
            animationSpec = tween(300),
        )

        // The selectedContent from `ComposableSingletons$QuestionScreenKt` stays composed while
        // bool1 is true, and for the length of the exit fade after it turns false.
        AnimatedVisibility(
            bool1,
            enter = alphaChange,
            exit = scaleChange,
            content = `ComposableSingletons$QuestionScreenKt`.selectedContent,
        )

        // The scale animates toward its target rather than jumping. When bool1 flips from false to
        // true it moves from 1f to 1.2f, and it moves back on the reverse. The label only names
        // the animation for tooling.
        val scale by animateFloatAsState(
            targetValue = if (bool1) 1.2f else 1f,
            label = category.toString() + "scale"
        )

        // The scale comes after fillMaxWidth, so it only changes how the button is drawn. The
        // button looks 20% larger around its centre, while its measured width and the position of
        // its neighbours stay the same.
        val modifier = Modifier.fillMaxWidth().scale(scale)

        // Each click reports this instance's category, so a parent can share one onClick handler
        // across all the buttons.
        IconButton(
            onClick = { onClick(category) },
            modifier = modifier,
        ) {
            ListCategoryButtonIconLambda(str2Index, colorState)()
        }

        if (bool2) {
            // align is only available inside BoxScope, hence with(scope). Applying padding first
            // keeps the dot 6 dp in from the top-end corner.
            val redDotModifier = with(scope) {
                Modifier.padding(6.dp).align(Alignment.TopEnd)
            }

            // The outer Box carries the placement, and the inner 6 dp Box draws the circle in the
            // theme's primary colour with an empty content block.
            Box(redDotModifier) {
                Box(
                    Modifier
                        .size(6.dp)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                ) {}
            }
        }
    }
}
