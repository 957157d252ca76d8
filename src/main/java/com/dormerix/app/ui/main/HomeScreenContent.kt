/*
 * Builds the home screen as a two-drawer layout with a menu drawer, a notifications drawer and the
 * main content, all fed from state held by the constructor. Each invoke call creates a pager sized
 * from the current tab list and an activity launcher. It then hands them, with the captured
 * dependencies, to the three slots, which all share one drawer state.
 */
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
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.ui.LocalDevice
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.dialog.PopupState
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.graphics.Color
import com.dormerix.app.ui.main.model.HomeTab
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController

internal class HomeScreenContent(
    private val drawerState: DoubleDrawerState,
    private val itemsState: MutableState<List<HomeTab>>,
    private val scope: CoroutineScope,
    private val navigator: NavController,
    private val viewModel: DormerixViewModel,
    private val loginModel: LoginModel,
    private val entityModel: EntityModel,
    private val context: Context,
    private val popupState: PopupState,
    private val openItemHandler: OpenItemHandler,
    private val notificationsState: MutableState<Boolean>,
    private val contentPadding: Float,
    private val tabState: MutableState<HomeTab>,
    private val containerColor: State<Color>,
    private val onMessagesClick: () -> Unit,
    private val unreadMessages: State<Int>,
    private val onOpenMenu: () -> Unit,
    private val bottomPadding: Float
) {

    /**
     * [tabRow] is the row that picks the tab, drawn between the top bar and the tab's page.
     */
    @Composable
    operator fun invoke(tabRow: @Composable () -> Unit) {
        val itemCount = itemsState.value.size
        // The pager reads its page count through this lambda, which returns the tab count captured
        // in this composition, so three tabs give three pages.
        val itemsPagerState = rememberPagerState { itemCount }
        val resultContract = ActivityResultContracts.StartActivityForResult()
        // Results from launched activities are ignored, and remember keeps the same callback
        // object across recompositions.
        val onLauncherResult = remember { { _: ActivityResult -> } }
        val launcher = rememberLauncherForActivityResult(resultContract, onLauncherResult)
        // The composition local can only be read inside a composable, so it is read here and then
        // passed down to the menu drawer.
        val deviceManager = LocalDevice.current
        val menuContent: @Composable BoxScope.() -> Unit = {
            HomeDrawerContent(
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
            )
        }
        // The notifications panel gets the drawer state, the item handler and the notifications
        // flag held by this class.
        val notificationsContent: @Composable BoxScope.() -> Unit = {
            HomeDrawerNotifications(drawerState, openItemHandler, notificationsState)
        }
        // The main content receives the pager state created above together with the tab row passed
        // in by the caller.
        val mainContent: @Composable BoxScope.() -> Unit = {
            HomeMainContent(
                context,
                contentPadding,
                tabState,
                containerColor,
                entityModel,
                navigator,
                onMessagesClick,
                unreadMessages,
                onOpenMenu,
                bottomPadding,
                itemsState,
                itemsPagerState,
                tabRow
            )
        }
        // The slots are passed in the order menu, notifications, main, and all three share the
        // same drawerState.
        DoubleDrawerLayout(
            drawerState,
            menuContent,
            notificationsContent,
            mainContent
        )
    }

}
