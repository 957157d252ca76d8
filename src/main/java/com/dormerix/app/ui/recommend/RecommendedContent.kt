/*
 * Shows a refreshable list of recommended users. RecommendedScreen gets the user list and loading
 * flag from a Koin-provided RecommendedViewModel as Compose state, builds remembered callbacks,
 * and passes them to RecommendedLayout inside a Box that also holds the options bottom sheet.
 * Tapping a user dismisses the recommended-user tutorial and navigates to that user's route. The
 * options action opens the sheet for that user, and the chosen option goes back to the view model.
 * RecommendedLayout wraps everything in pull-to-refresh driven by the loading flag and shows a
 * loading or empty screen when there are no users.
 */
package com.dormerix.app.ui.recommend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.ui.LocalTutorial
import com.dormerix.app.ui.dialog.OptionsBottomSheetHost
import com.dormerix.app.ui.dialog.rememberOptionsBottomSheetState
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.StatusBarColor
import org.koin.compose.viewmodel.koinViewModel
import androidx.navigation.NavController

@Composable
fun RecommendedScreen(
    modifier: Modifier,
    navController: NavController,
    singInRequest: Boolean
) {
    val tutorialManager = LocalTutorial.current
    val viewModel = koinViewModel<RecommendedViewModel>()
    // collectAsState recomposes this screen each time the view model's flows emit, so the list and
    // spinner follow its state.
    val usersList by viewModel.recommended.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    StatusBarColor(MaterialTheme.colorScheme.background, true)

    val optionsBottomSheetState = rememberOptionsBottomSheetState()

    // Remembering the bound reference keyed on viewModel passes the sheet host the same function
    // object on every recomposition.
    val optionsSelectionCallback = remember(viewModel) { viewModel::onOptionSelected }

    val refreshCallback = remember(viewModel) { {
        viewModel.reload()
    } }

    // Keyed on both dependencies so the lambda is rebuilt if either changes; for a user with id 42
    // the route becomes "user/42".
    val onClickUser: (UserModel) -> Unit = remember(tutorialManager, navController) {

        { user: UserModel ->

            tutorialManager.dismiss(Tutorial.recommendedUserTutorial)
            navController.navigate("user/${user.id}")
        }
    }

    // The host below gets this same state object, which is how show(user) reaches the sheet.
    val onClickOptions: (UserModel) -> Unit = remember(optionsBottomSheetState) { { user: UserModel ->
        optionsBottomSheetState.show(user)
    } }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        OptionsBottomSheetHost(
            state = optionsBottomSheetState,
            onOptionSelected = optionsSelectionCallback
        )
        RecommendedLayout(
            isLoading = isLoading,
            onRefresh = refreshCallback,
            items = usersList,
            onClickUser = onClickUser,
            onClickOptions = onClickOptions,
        )
    }
}

@Composable
fun RecommendedLayout(
    isLoading: Boolean,
    onRefresh: () -> Unit,
    items: List<UserModel>?,
    onClickUser: (UserModel) -> Unit,
    onClickOptions: (UserModel) -> Unit,
) {
    val context = LocalContext.current

    PullToRefreshBox(
        isRefreshing = isLoading,
        onRefresh = onRefresh
    ) {
        // A null list and an empty list are treated alike: loading shows the spinner, otherwise
        // the empty message.
        if (items.isNullOrEmpty()) {
            if (isLoading) LoadingScreen(Modifier.fillMaxSize())
            else EmptyScreen(
                modifier = Modifier.fillMaxSize(),
                icon = R.drawable.ic_people,
                message = context.getString(R.string.empty_recommend_list)
            )
        }

        // Keyed on items so a new list rebuilds the item lambda; a null list gives zero items.
        val content: LazyListScope.() -> Unit = remember(items, onClickUser, onClickOptions) {
            {
                this.items(items?.size ?: 0) { index ->
                    val user = items?.getOrNull(index)
                    if (user != null) {
                        RecommendCell(
                            modifier = Modifier.padding(0.dp),
                            recommend = user,
                            onClick = onClickUser,
                            onAction = onClickOptions
                        )
                    }
                }
            }
        }

        // With zero spacing and centred arrangement, a short list sits in the vertical middle
        // rather than at the top.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(
                space = 0.dp,
                alignment = Alignment.CenterVertically
            ),
            content = content
        )
    }
}
