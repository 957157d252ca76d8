package com.dormerix.app.ui.main

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.activity.result.contract.ActivityResultContracts
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.ui.LocalDeviceManager
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.idea.IdeaCallback
import com.dormerix.app.ui.main.model.HomeTab
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

/**
 * Holds the home screen's state and wires it into a two-sided drawer layout. Each invoke() builds
 * the menu, notifications and main content from these fields.
 */
internal class HomeScreenContent(
    private val drawerState: DoubleDrawerState,
    private val itemsState: MutableState<List<Any>>,
    private val scope: CoroutineScope,
    private val navigator: NavController,
    private val viewModel: DormerixViewModel,
    private val loginModel: LoginModel,
    private val entityModel: EntityModel,
    private val context: Context,
    private val popupState: PopupState,
    private val openItemHandler: OpenItemHandler,
    private val tabState: MutableState<HomeTab>,
    private val contentPadding: Float,
    private val searchState: MutableState<Boolean>,
    private val offsetState: State<*>,
    private val onClose: () -> Unit,
    private val pagerState: State<*>,
    private val onOpenMenu: () -> Unit,
    private val elevation: Float,
    private val tutorialManager: TutorialManager,
    private val notificationsState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        // Read during composition so the pager's page count follows the current size of itemsState
        // whenever the list changes and this recomposes.
        val itemCount = itemsState.value.size
        val itemsPagerState = rememberPagerState { itemCount }
        val resultContract = ActivityResultContracts.StartActivityForResult()
        // remember keeps one callback instance across recompositions instead of creating a new one
        // each pass.
        val onLauncherResult = remember { IdeaCallback(24) }
        // Created at this level, outside the menu lambda, and passed down so the menu content uses
        // this one launcher.
        val launcher = rememberLauncherForActivityResult(resultContract, onLauncherResult)
        // The composition local is read here, in composable scope, and handed to the menu as a
        // plain value.
        val deviceManager = LocalDeviceManager.current
        val menuContent: @Composable () -> Unit = {
            HomeMenuContent(
                scope,
                navigator,
                drawerState,
                viewModel,
                loginModel,
                entityModel,
                deviceManager,
                context,
                launcher,
                popupState
            )()
        }
        val notificationsContent: @Composable () -> Unit = {
            HomeNotificationsContent(drawerState, openItemHandler, tabState)()
        }
        val mainContent: @Composable () -> Unit = {
            HomeMainContent(
                context,
                contentPadding,
                searchState,
                offsetState,
                entityModel,
                navigator,
                onClose,
                pagerState,
                onOpenMenu,
                elevation,
                itemsState,
                itemsPagerState,
                tutorialManager,
                notificationsState
            )()
        }
        // The slots are ordered menu, notifications, then main content. The left and right drawers
        // of drawerState map to the first two.
        DoubleDrawerLayout(
            drawerState,
            menuContent,
            notificationsContent,
            mainContent
        )
    }

}
