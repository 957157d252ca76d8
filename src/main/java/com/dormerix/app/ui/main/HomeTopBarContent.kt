/*
 * Builds the left side of the home top bar: an optional story-creation button, then an icon button
 * with a small badge dot. Both parts read Compose state (selectedTab, badgeCount), so the row
 * recomposes when the tab or the count changes. The caller supplies the tint and the click handler
 * for the second button.
 */
package com.dormerix.app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.EntityModel
import com.dormerix.app.ui.main.model.HomeTab
import com.dormerix.app.ui.theme.topBarIconSize
import androidx.navigation.NavController

@Composable
internal fun RowScope.HomeTopBarContent(
    entityModel: EntityModel,
    viewModel: NavController,
    selectedTab: MutableState<HomeTab>,
    contentColor: Color,
    onClick: () -> Unit,
    badgeCount: State<Int>
) {
    // The creation button appears only on the Explore tab and only when entityModel has publicMode
    // or privateMode set; with both false, nothing is added here.
    if (selectedTab.value == HomeTab.Explore && (entityModel.publicMode || entityModel.privateMode)) {
        // The click action is remembered per viewModel, so one instance survives recomposition
        // until the navigator changes; it opens story creation.
        IconButton(
            onClick = remember(viewModel) { { viewModel.navigate("create_story") } },
            modifier = Modifier
                .padding(end = 8.dp)
                .size(topBarIconSize, topBarIconSize)
        ) { TintedVectorIcon(contentColor) }
    }

    // The fixed-size Box lets the badge overlay the button's top-end corner without changing the
    // row's layout.
    Box(
        modifier = Modifier.padding(end = 8.dp).size(topBarIconSize, topBarIconSize),
        contentAlignment = Alignment.Center
    ) {

        IconButton(
            onClick = { onClick() },
            modifier = Modifier.fillMaxSize()
        ) {
            TintedPainterIcon(contentColor)
        }

        // The dot only flags a count above zero; zero or a negative count hides it, and the number
        // itself is never shown.
        if (badgeCount.value > 0) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .size(6.dp)
                    .align(Alignment.TopEnd)
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
            }
        }
    }
}
