/*
 * Renders a centred, rounded, primary-coloured button whose label defaults to a string resource
 * and which calls onClick when tapped. A full-width Box centres the clickable Surface. Inside it,
 * providers set the content colour and the compact label text style, and a fixed-size Box holds
 * the Text.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.ui.theme.ButtonContentColor
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults

@Composable
fun LoadMoreButton(
    modifier: Modifier = Modifier,
    text: String = LocalContext.current.getString(R.string.screen_component_more_button),
    onClick: () -> Unit
) {
    // The caller's modifier goes to the Surface, not to this outer Box. It therefore styles the
    // button itself, while this Box always fills the width to centre it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Passing onClick to Surface makes the whole rounded area clickable, and the semantics add
        // an explicit Button role.
        Surface(
            onClick = onClick,
            modifier = modifier.semantics { role = Role.Button },
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.primary,
            contentColor = ButtonContentColor,
            shadowElevation = 1.dp
        ) {
            // Provide color and text style matching compact button style
            CompositionLocalProvider(LocalContentColor provides ButtonContentColor) {
                ProvideTextStyle(value = DormerixSmallButtonDefaults.labelTextStyle()) {
                    // The fixed 72 by 32 dp size with 16 dp horizontal padding leaves 40 dp of
                    // width for the label text.
                    Box(
                        modifier = Modifier
                            .size(width = 72.dp, height = 32.dp)
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The explicit 14 sp overrides the font size from the provided text style,
                        // while that style's other attributes still apply.
                        Text(
                            text = text,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
    }
}
