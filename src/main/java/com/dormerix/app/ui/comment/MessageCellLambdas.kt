/*
 * Holds composable content lambdas in top-level values for previews of message cells: plain
 * preview text, a text field placed inside a MessageSurface, and that surface wrapped in the light
 * theme.
 */
package com.dormerix.app.ui.comment

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.theme.LightColorScheme

private val previewCommentTextContent: @Composable BoxScope.() -> Unit = {
    Text("preview comment text", Modifier.padding(16.dp))
}

private val otherPreviewCommentTextContent: @Composable BoxScope.() -> Unit = {
    Text("preview comment text", Modifier.padding(16.dp))
}

private val commentTextFieldLambda: @Composable BoxScope.() -> Unit = {
    TextField(value = "comment text", onValueChange = {}, modifier = Modifier.fillMaxWidth())
}

/**
 * Passes no-op click and long-click handlers and uses the text field lambda as the surface's
 * content.
 */
private val messageCellPreviewLambda: @Composable () -> Unit = {
    MessageSurface(
        style = defaultSurfaceStyle(), modifier = Modifier.padding(32.dp),
        onClick = {}, onLongClick = {}, content = commentTextFieldLambda
    )
}

/**
 * Wraps the cell preview so it renders with LightColorScheme rather than any surrounding theme.
 */
private val themedMessageCellPreviewLambda: @Composable () -> Unit = {
    MaterialTheme(colorScheme = LightColorScheme, content = messageCellPreviewLambda)
}
