package com.dormerix.app.ui.shared

import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.delay

/**
 * Shows [text]; while a [changeText] is given, it takes the text's place in [changeStyle] for a
 * moment, then the text comes back and [onChangeShown] tells the caller the change was seen.
 */
@JvmName("TextWithAnimatedChange")
@Composable
fun TextWithAnimatedChange(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    style: TextStyle = LocalTextStyle.current,
    changeText: String? = null,
    changeStyle: TextStyle = style,
    onChangeShown: () -> Unit = {},
) {
    // Keyed on changeText: a new change restarts the timer, and null starts nothing.
    LaunchedEffect(changeText) {
        if (changeText != null) {
            // After 1.5 seconds the caller is told; the text comes back only once the caller sets
            // changeText to null.
            delay(1500)
            onChangeShown()
        }
    }
    AnimatedContent(targetState = changeText, modifier = modifier, label = "text_change") { change ->
        if (change != null) {
            // fontWeight is not applied to the change; changeStyle's own weight shows.
            Text(text = change, color = color, fontSize = fontSize, lineHeight = lineHeight, style = changeStyle)
        } else {
            Text(text = text, color = color, fontSize = fontSize, lineHeight = lineHeight, fontWeight = fontWeight, style = style)
        }
    }
}
