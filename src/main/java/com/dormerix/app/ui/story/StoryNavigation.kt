package com.dormerix.app.ui.story

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

fun Modifier.storyNavigation(onClickStartSide: () -> Unit, onClickEndSide: () -> Unit): Modifier {
    // Captured by both modifiers below so the tap handler reads the last measured width.
    var size: IntSize? = null

    return this
        .pointerInput(onClickStartSide, onClickEndSide) {
            detectTapGestures(onTap = { offset ->
                val width = size?.width ?: return@detectTapGestures
                // A tap on the first half of the story goes back, on the second half goes forward
                if (offset.x < width / 2f) onClickStartSide() else onClickEndSide()
            })
        }
        .onSizeChanged { size = it }
        .then(Modifier)
}
