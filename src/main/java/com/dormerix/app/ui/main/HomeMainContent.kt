/*
 * Composes the home tabs: the caller's tab row, a pager with one page per entry of items, and the
 * top bar slot. The selected tab drives the pager through an effect, and the Chat page is told
 * whether it is the active tab.
 */
package com.dormerix.app.ui.main

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dormerix.app.model.EntityModel
import com.dormerix.app.ui.chat.ChatListContent
import com.dormerix.app.ui.main.model.HomeTab
import com.dormerix.app.ui.recommend.RecommendedScreen
import com.dormerix.app.ui.stories.StoriesContent

/**
 * The home's main content: the tab row over a pager of the community's tabs, with the top bar
 * drawn above them. The pager follows the selected tab; swiping between pages is off.
 */
@Composable
internal fun HomeMainContent(
    context: Context,
    topPadding: Float,
    selectedTab: MutableState<HomeTab>,
    containerColor: State<Color>,
    entityModel: EntityModel,
    navigator: NavController,
    onMessagesClick: () -> Unit,
    unreadMessages: State<Int>,
    onMenuClick: () -> Unit,
    bottomPadding: Float,
    items: MutableState<List<HomeTab>>,
    pagerState: PagerState,
    tabRow: @Composable () -> Unit
) {
    // Keyed on both the selection and the tab list, so a changed list also moves the pager. With
    // items [Explore, Chat] and Chat selected, page is 1. A tab missing from the list gives -1 and
    // leaves the pager where it is.
    LaunchedEffect(selectedTab.value, items.value) {
        val page = items.value.indexOf(selectedTab.value)
        if (page >= 0) pagerState.scrollToPage(page)
    }
    Column(Modifier.fillMaxSize()) {
        tabRow()
        HorizontalPager(pagerState, Modifier.weight(1f), userScrollEnabled = false) { page ->
            when (items.value[page]) {
                HomeTab.Explore -> StoriesContent(navigator, PaddingValues(bottom = bottomPadding.dp))
                HomeTab.Recommended -> RecommendedScreen(Modifier, navigator, false)
                // The flag is true only while Chat is the selected tab.
                HomeTab.Chat -> ChatListContent(Modifier, navigator, selectedTab.value == HomeTab.Chat)
            }
        }
    }
    HomeTopBarSlot(context, topPadding, selectedTab, containerColor, entityModel, navigator, onMessagesClick, unreadMessages, onMenuClick)
}
