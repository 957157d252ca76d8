/*
 * Builds the shared bottom-bar pieces: a full-width rectangular button bar and two Box wrappers
 * that layer a faint gradient shadow strip over their content. DormerixBottomBar places its button
 * inside DormerixBottomBarBox, which paints the strip just above its top edge.
 * DormerixBottomBarPanel paints a similar strip just below its bottom edge. Both wrappers take the
 * shadow colour from the theme's onSurface and declare the strip after the content, with zIndex 1,
 * so it draws on top.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dormerix.app.R
import com.dormerix.app.ui.dialog.bottomButtonDefaultColors
import com.dormerix.app.ui.theme.bottomBarHeight
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows one button sized to bottomBarHeight with square corners, labelled with the cancel string
 * resource unless text is given.
 */
@Composable
fun DormerixBottomBar(
    modifier: Modifier = Modifier,
    text: String = LocalContext.current.getString(R.string.cancel),
    colors: ButtonColors = bottomButtonDefaultColors(),
    onClick: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts true, so the remember block below reads true on first composition.
    var navigating by remember { mutableStateOf(true) }
    // This block runs once, when the composable enters composition. It captures navigating (true
    // here) as the initial enabled value, sets navigating to false, and launches a coroutine that
    // sets it back to true after 200 ms. Nothing else in this function assigns buttonEnabled.
    var buttonEnabled by remember {
        val buttonValue = navigating
        navigating = false
        coroutineScope.launch {
            delay(200)
            navigating = true
        }
        mutableStateOf(buttonValue)
    }
    // The full-width modifier makes the shadow strip span the whole bar.
    DormerixBottomBarBox(modifier = modifier.fillMaxWidth()) {
        // The click lambda checks buttonEnabled itself before forwarding to onClick, as well as
        // passing it as enabled.
        Button(
            onClick = { if (buttonEnabled) onClick() },
            modifier = Modifier.height(bottomBarHeight).fillMaxWidth(),
            enabled = buttonEnabled,
            colors = colors,
            shape = RectangleShape,
        ) {
            Text(text = text)
        }
    }
}

/**
 * The strip is 4 dp tall, aligned to the top and offset up by 4 dp, so it lies entirely above the
 * content. Its alpha runs from 0 to 0.12 at 80% and back to 0, so it is darkest about 0.8 dp above
 * the edge.
 */
@Composable
fun DormerixBottomBarBox(
    modifier: Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    val bottombarGradient = MaterialTheme.colorScheme.onSurface
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // Content is drawn first, so the strip declared after it paints over it.
        content()
        // Shadow strip drawn just above the top edge of the bar
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(1f)
                .fillMaxWidth()
                .height(4.dp)
                .offset(y = -4.dp)
                .background(
                    Brush.verticalGradient(
                        0f to bottombarGradient.copy(alpha = 0f),
                        0.8f to bottombarGradient.copy(alpha = 0.12f),
                        1f to bottombarGradient.copy(alpha = 0f)
                    )
                ),
            contentAlignment = alignment
        ) {}
    }
}

/**
 * Mirrors DormerixBottomBarBox with a 6 dp strip aligned to the bottom and pushed down 6 dp,
 * outside the panel. Its 0.12 alpha peak sits at 20%, about 1.2 dp below the edge.
 */
@Composable
fun DormerixBottomBarPanel(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    val bottombarGradient = MaterialTheme.colorScheme.onSurface
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        content()
        // Shadow strip drawn just below the bottom edge of the panel
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .zIndex(1f)
                .fillMaxWidth()
                .height(6.dp)
                .offset(y = 6.dp)
                .background(
                    Brush.verticalGradient(
                        0f to bottombarGradient.copy(alpha = 0f),
                        0.2f to bottombarGradient.copy(alpha = 0.12f),
                        1f to bottombarGradient.copy(alpha = 0f)
                    )
                ),
            contentAlignment = alignment
        ) {}
    }
}
