/*
 * Shows notifications inside a circular reveal and leaves the destination when a message or the
 * close action is chosen. A clicked message is handed to the shared OpenItemHandler after this
 * route is popped, so the item is opened from the previous screen. Both exits set the visibility
 * flag to false before popping.
 */
package com.dormerix.app.ui.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.ui.notifications.NotificationsScreen
import com.dormerix.app.ui.shared.CircularReveal

class NotificationsRoute(private val navController: NavHostController, private val handler: OpenItemHandler) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Plain remember, not rememberSaveable, so the flag is false on every fresh composition of
        // this destination.
        val isVisible = remember { mutableStateOf(false) }

        // Runs once, after the first composition, so the reveal is first composed hidden and then
        // switched to visible.
        LaunchedEffect(Unit) {
            isVisible.value = true
        }

        CircularReveal(
            modifier = Modifier.fillMaxSize(),
            visible = isVisible.value,
            center = Offset(1f, 0f),
        ) {
            // shouldLoad is always true here, so the list loads whenever this destination is
            // shown.
            NotificationsScreen(
                shouldLoad = true,
                onClickMessage = { item ->
                    isVisible.value = false
                    navController.popBackStack()
                    handler.enqueueItem(item)
                },
                onClickClose = {
                    isVisible.value = false
                    navController.popBackStack()
                },
            )
        }
    }
}
