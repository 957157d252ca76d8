/*
 * Shows an HTML string in an AdjustableWebView inside Compose, filling the width with the border
 * color painted behind the view.
 */
package com.dormerix.app.ui.shared

import android.util.SparseIntArray
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@JvmName("WebViewContainer")
@Composable
fun WebViewContainer(
    modifier: Modifier,
    htmlContent: String,
    backgroundColor: Color = MaterialTheme.colorScheme.onBackground,
    borderColor: Color
) {
    // Remembered, so every web view built across recompositions shares one heights table.
    val heights = remember { SparseIntArray() }
    // A new web view is built and loaded on every recomposition; only the one built when the
    // content or colors change reaches the view tree, because the factory runs once per key.
    val web = AdjustableWebView(LocalContext.current, heights).apply {
        webViewClient = ContainerWebViewClient()
        // The last argument is an empty height callback, so a newly measured height is never
        // reported back to the caller.
        loadHtml(
            htmlContent,
            backgroundColor,
            borderColor,
            MaterialTheme.colorScheme.secondary,
            "11pt",
            htmlContent.hashCode(),
            { newHeight -> }
        )
    }
    // The factory lambda is created once per key, and reading through this state gives it the
    // newest web view at the moment it runs.
    val webHolder = rememberUpdatedState(web)
    // When the content, a color or the theme's secondary color changes, the old AndroidView leaves
    // composition and a new one is made from the current web view.
    key(htmlContent, backgroundColor, borderColor, MaterialTheme.colorScheme.secondary) {
        AndroidView(
            factory = { webHolder.value },
            modifier = modifier
                .fillMaxWidth()
                .background(
                    borderColor,
                    RectangleShape
                )
        )
    }
}
