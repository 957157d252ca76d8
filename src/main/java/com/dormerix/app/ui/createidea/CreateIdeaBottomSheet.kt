/*
 * Wraps caller-supplied composable content in a full-width surface with rounded top corners, the
 * shared container colour and a shadow, inside an AnimatedVisibility with 100 ms fades. The
 * content sits in a Column with vertical padding of sheetPadding plus the navigation bar inset, so
 * the bottom of the sheet stays clear of the system navigation bar.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Vertical padding in dp, kept as a Float and turned into Dp with .dp where it is used.
 */
val sheetPadding = 16f

@Composable
fun CreateIdeaBottomSheet(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = true,
        enter = fadeIn(animationSpec = tween(100)),
        exit = fadeOut(animationSpec = tween(100))
    ) {
        // animateContentSize animates the surface's height when content() grows or shrinks,
        // instead of jumping to the new size.
        Surface(
            modifier =modifier
                .fillMaxWidth()
                .animateContentSize(),
            shape = RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp, topEnd = 24.dp, topStart = 24.dp),
            color = CreateIdeaDefaults.containerColor,
            shadowElevation = 4.dp
        ) {

            Column(
                modifier = Modifier
                    .padding(vertical = sheetPadding.dp)
                    .navigationBarsPadding()
            )  {
                content()
            }
        }
    }
}
