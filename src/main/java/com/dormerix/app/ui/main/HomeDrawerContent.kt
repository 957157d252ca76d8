/*
 * Builds the left drawer's menu by wiring each MenuDrawer callback to an action. Most callbacks
 * launch a coroutine on the given scope that first hides the left drawer through
 * DoubleDrawerState. It then navigates, switches the selected entity through the view model, or
 * shows the popup. The contact callback is instead the FeedbackEmailAction built from the
 * remaining parameters.
 */
package com.dormerix.app.ui.main

import android.content.Context
import androidx.compose.runtime.Composable
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.stats.GameStatsTab
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.BoxScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController

@Composable
internal fun BoxScope.HomeDrawerContent(
    scope: CoroutineScope,
    navigator: NavController,
    state: DoubleDrawerState,
    viewModel: DormerixViewModel,
    loginModel: LoginModel,
    entity: EntityModel,
    deviceManager: DeviceManager,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    popupState: PopupState
) {
    // The stats callback's index must lie within GameStatsTab.entries, or the lookup throws. Each
    // tab becomes the route game_stats?tab=NAME.
    MenuDrawer(
        onClickProfile = { user: LoginModel ->
            scope.launch {
                state.hideLeft()
                // The drawer is hidden before this navigation, and the route embeds the user's id,
                // so an id of 7 gives user/7.
                navigator.navigate("user/${user.id}")
            }
        },
        onClickEntityStats = { index ->
            scope.launch { navigateToGameStats(state, navigator, GameStatsTab.entries[index]) }
        },
        onClickEntity = { selected: EntityModel ->
            scope.launch { switchEntityAndHideLeft(state, viewModel, selected) }
        },
        onClickScanner = {
            scope.launch { closeDrawerOne(state) }
            navigator.navigate("scanner")
        },
        onClickManual = {
            scope.launch { navigateManual(state, navigator) }
        },
        onClickContact = FeedbackEmailAction(scope, state, launcher, loginModel, entity, deviceManager, context),
        onClickPrivacyPolicy = {
            scope.launch { closeDrawerTwo(state) }
            navigator.navigate("privacy_policy")
        },
        onClickFunction = {
            scope.launch { showPopupAfterClose(state, popupState) }
        }
    )
}
