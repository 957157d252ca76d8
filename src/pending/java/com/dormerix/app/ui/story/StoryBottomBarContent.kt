/*
 * Shows the full-width app bottom bar, raised by the bottom inset, and fills it with the story
 * action content for the navigator.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.dormerix.app.ui.shared.DormerixBottomBar
import androidx.navigation.NavController

@Composable
fun StoryBottomBarContent(
    bottomInset: Dp,
    navigator: NavController
) {
    DormerixBottomBar(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = bottomInset),
    ) { StoryActionLambda(navigator)() }
}
