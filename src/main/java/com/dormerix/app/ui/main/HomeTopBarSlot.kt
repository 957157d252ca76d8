/*
 * Assembles the home screen's top bar from the selected tab: it picks the content color and title,
 * then places HomeTopBarContent as the navigation icon and HomeTopBarActions as the actions, and
 * both use that color. Clicks on the navigation-side button go to onExploreClick, and the action
 * button calls onNavigate.
 */
package com.dormerix.app.ui.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.EntityModel
import com.dormerix.app.ui.main.model.HomeTab
import com.dormerix.app.ui.shared.DormerixTopBar
import com.dormerix.app.ui.theme.topBarContentColor
import androidx.navigation.NavController

@Composable
internal fun HomeTopBarSlot(
    context: Context,
    topPadding: Float,
    selectedTab: MutableState<HomeTab>,
    containerColor: State<Color>,
    entityModel: EntityModel,
    viewModel: NavController,
    onExploreClick: () -> Unit,
    badgeCount: State<Int>,
    onNavigate: () -> Unit
) {
    // On Explore the content uses the background color, elsewhere topBarContentColor; neither when
    // has an else, so a new HomeTab value won't compile until both are handled.
    val contentColor = when (selectedTab.value) {
        HomeTab.Explore -> MaterialTheme.colorScheme.background
        HomeTab.Recommended,
        HomeTab.Chat -> topBarContentColor
    }
    // Padding is applied before background, so the topPadding strip stays unpainted; with zero
    // window insets, that padding alone offsets the bar from the top.
    DormerixTopBar(
        title = when(selectedTab.value) {
            // Explore gets an empty title, so that bar shows no text.
            HomeTab.Explore -> ""
            HomeTab.Recommended -> context.getString(R.string.recommended)
            HomeTab.Chat -> context.getString(R.string.chat)
        },
        modifier = Modifier
            .padding(top = topPadding.dp)
            .background(containerColor.value, RectangleShape),

        navigationIcon = {
            Row { HomeTopBarContent(entityModel, viewModel, selectedTab, contentColor, onExploreClick, badgeCount) }
        },
        actions = {
            HomeTopBarActions(
                onClick = onNavigate,
                color = contentColor
            )
        },
        // The background is drawn by the modifier
        background = Color.Transparent,
        contentColor = contentColor,
        windowInsets = WindowInsets(0.dp)
    )
}
