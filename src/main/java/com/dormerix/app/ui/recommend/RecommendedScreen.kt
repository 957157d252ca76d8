/*
 * Shows the users recommended for one story, with data from a view model resolved through Koin.
 * The loading flag and the recommendation list are collected as Compose state. They drive both the
 * one-time initial load and the list layout. Refresh asks the view model to load again with a
 * second argument of 0, and the options sheet's action calls reload for the same story. Tapping a
 * user navigates to "user/<id>", and the bottom bar pops the back stack.
 */
package com.dormerix.app.ui.recommend

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.R
import com.dormerix.app.ui.LocalTutorial
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.DormerixBottomBar
import com.dormerix.app.ui.theme.DormerixScaffold
import org.koin.compose.viewmodel.koinViewModel
import androidx.navigation.NavController

@Composable
fun RecommendedScreen(
    storyId: String,
    navController: NavController
) {
    // koinViewModel ties the instance to the nearest ViewModelStoreOwner, so recomposition gets
    // the same view model back.
    val viewModel = koinViewModel<RecommendedPerStoryViewModel>()
    val isLoading = viewModel.isLoading.collectAsState(false)
    // The null initial value stands for nothing loaded yet, which the effect below checks.
    val recommended = viewModel.recommended.collectAsState(null)
    val context = LocalContext.current
    val tutorial = LocalTutorial.current

    // Load the first page only when nothing is loaded yet and no request is running.
    LaunchedEffect(Unit) {
        // Because the key is Unit, this check runs only when the screen enters composition, so a
        // retained list is not fetched again.
        if (recommended.value == null && !isLoading.value) {
            viewModel.loadMoreRecommendedUsers(storyId)
        }
    }
    StatusBarColor(MaterialTheme.colorScheme.surface, true)

    DormerixScaffold(
        title = context.getString(R.string.account_recommended_by_festvlr),
        containerColor = MaterialTheme.colorScheme.surface,
        bottomBar = {
            DormerixBottomBar(
                Modifier.fillMaxWidth(1f),
                text = context.getString(R.string.generic_back),
                onClick = { navController.popBackStack() }
            )
        }
    ) { it ->
        Box(Modifier.padding(it)) {

            // The same sheet state goes to the host and to onClickOptions, so show(options) opens
            // this host's sheet.
            val optionsBottomHostState = rememberOptionsBottomSheetState()

            OptionsBottomSheetHost(
                optionsBottomHostState,
                { viewModel.reload(storyId) }
            )

            RecommendedLayout(
                isLoading = isLoading.value,
                onRefresh = { viewModel.loadMoreRecommendedUsers(storyId, 0) },
                items = recommended.value,
                onClickUser = { user -> navController.navigate("user/${user.id}") },
                onClickOptions = { options -> optionsBottomHostState.show(options) }
            )
        }
    }
}
