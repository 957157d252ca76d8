/*
 * Wraps home-screen navigation helpers as click callbacks. Each returned lambda starts a coroutine
 * in the caller's scope, passing the drawer state and NavController along.
 */
package com.dormerix.app.ui.main

import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.stats.GameStatsTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

fun UserStatsClickHandler(
    scope: CoroutineScope,
    drawerState: DoubleDrawerState,
    navigator: NavController
): (UserModel) -> Unit = { user ->
    scope.launch { homeScreenUserStats(navigator, user, drawerState) }
}

/**
 * A null startTab is forwarded unchanged to homeScreenGameTab.
 */
fun HomeStatsClickHandler(
    scope: CoroutineScope,
    drawerState: DoubleDrawerState,
    navigator: NavController
): (GameStatsTab?) -> Unit = { startTab ->
    scope.launch { homeScreenGameTab(drawerState = drawerState, navigator = navigator, startTab = startTab) }
}
