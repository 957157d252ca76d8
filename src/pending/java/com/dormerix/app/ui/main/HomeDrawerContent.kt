package com.dormerix.app.ui.main

import android.content.Context
import androidx.compose.runtime.Composable
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.stats.GameStatsTab
import e.i_2
import h0.s_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w5.o_2

@Composable
internal fun s_2.HomeDrawerContent(
    scope: CoroutineScope,
    navigator: o_2,
    state: DoubleDrawerState,
    viewModel: DormerixViewModel,
    loginModel: LoginModel,
    entity: EntityModel,
    deviceManager: DeviceManager,
    context: Context,
    launcher: i_2,
    popupState: PopupState
) {
    MenuDrawer(
        onNavigate = { route: String ->
            scope.launch {
                // Hiding and navigating share one coroutine, so navigation waits for hideLeft to
                // return.
                state.hideLeft()
                o_2.a(navigator, route)
            }
        },
        onGameStats = { tab: GameStatsTab? ->
            scope.launch { navigateToGameStats(state, navigator, tab) }
        },
        onEntitySelected = { selected: EntityModel ->
            scope.launch { switchEntityAndHideLeft(state, viewModel, selected) }
        },
        onHome = {
            scope.launch { closeDrawerOne(state) }
            o_2.a(navigator, "main")
        },
        onManual = {
            scope.launch { navigateManual(state, navigator) }
        },
        onLogout = {
            scope.launch { closeDrawerTwo(state) }
            loginModel.clear()
            entity.remove()
            deviceManager.logout()
            backToLogin(context, launcher)
        },
        onStats = {
            scope.launch { closeDrawerThree(state) }
            o_2.a(navigator, "monthly_waste")
        },
        onInvite = {
            scope.launch { showPopupAfterClose(state, popupState) }
        }
    )
}
