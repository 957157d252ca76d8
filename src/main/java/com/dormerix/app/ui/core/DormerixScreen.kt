/*
 * Builds the app's Compose root in layers. DormerixApp collects user, entity and loading state
 * from DormerixViewModel. It wraps everything in the theme, the manager locals from
 * DormerixContext, a Surface and error handling, and composes DormerixScreen once both user and
 * entity are non-null. DormerixScreen adds the session locals, creates the navigation controller
 * and runs the NavHost inside the onboarding, privacy policy, tutorial and item handler wrappers.
 * Managers are resolved from Koin once per scope and shared through composition locals, so any
 * screen below can read them. NavigationObserver is a separate helper that runs a callback on
 * destination changes for as long as it stays composed.
 */
package com.dormerix.app.ui.core

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.FileManager
import com.dormerix.app.manager.ThemeManager
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.repository.LocalStorage
import com.dormerix.app.ui.LocalAnalytics
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.LocalDevice
import com.dormerix.app.ui.LocalEntity
import com.dormerix.app.ui.LocalError
import com.dormerix.app.ui.LocalFileManager
import com.dormerix.app.ui.LocalLocalStorage
import com.dormerix.app.ui.LocalModeration
import com.dormerix.app.ui.LocalNavigation
import com.dormerix.app.ui.LocalTheme
import com.dormerix.app.ui.LocalTutorial
import com.dormerix.app.ui.LocalUser
import com.dormerix.app.ui.LocalWebAppSession
import com.dormerix.app.ui.ModerationViewModel
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.main.WithItemHandler
import com.dormerix.app.ui.main.model.HomeTab
import com.dormerix.app.ui.misc.PrivacyPolicyGate
import com.dormerix.app.ui.onboarding.WithOnboarding
import com.dormerix.app.ui.shared.identifyAnalytics
import com.dormerix.app.ui.error.WithErrorManagement
import com.dormerix.app.ui.theme.DormerixTheme
import com.dormerix.app.ui.tuto.WithTutorials
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope

/**
 * Composable bound to the navigation controller; it currently renders nothing.
 */
@Composable
fun NavigationHost(navController: NavController) {
}

/**
 * Observes navigation destination changes and fires a callback when the route changes.
 */
@Composable
fun NavigationObserver(navController: NavController, onDestinationChanged: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Keyed on the current context, so the listener is removed and a new one added only when the
    // context changes, not on every recomposition.
    DisposableEffect(LocalContext.current) {
        // The callback runs in a coroutine on this composition's scope. It therefore runs after
        // the listener returns rather than inside the navigation call, and it is cancelled if the
        // observer leaves composition first.
        val listener = NavController.OnDestinationChangedListener { _, _, _ ->
            scope.launch {
                onDestinationChanged()
            }
        }

        navController.addOnDestinationChangedListener(listener)

        // Removing the same listener instance on dispose stops the controller from calling into a
        // composable that is gone. Without it, each re-key would stack another listener.
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}

/**
 * The root Composable for the entire Dormerix application.
 *
 * Wraps the content in the theme and the manager providers, and renders
 * [DormerixScreen] once a user and an entity are available, with the loading
 * screen on top while loading.
 *
 * @param intent Launch intent, may be null
 * @param viewModel The root application ViewModel managing session state
 */
@Composable
fun DormerixApp(intent: Intent?, viewModel: DormerixViewModel) {
  // Each collectAsState recomposes DormerixApp when its flow emits. A user or entity turning null
  // removes DormerixScreen and everything under it.
  val currentUser by viewModel.currentUser.collectAsState()
  val currentEntity by viewModel.currentEntity.collectAsState()
  val isLoading by viewModel.isLoading.collectAsState()

  var pendingDeepLinkData by remember { mutableStateOf<Any?>(null) }

  DormerixTheme {
    DormerixContext {
      Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        identifyAnalytics()
        WithErrorManagement(viewModel) {
          // Delegated state properties cannot be smart-cast, hence the !! after the null check.
          // Both values are read in the same recomposition.
          if (currentUser != null && currentEntity != null) {
            DormerixScreen(currentUser!!, currentEntity!!, viewModel)
          }
          // This check is independent of the one above. With a user and entity present and loading
          // true, DormerixScreen stays composed and keeps its navigation state while LoadingScreen
          // is drawn over it.
          if (isLoading) {
            LoadingScreen()
          }
        }
      }
    }
  }
}

/**
 * Composition root providing all manager and utility instances to the subcomposition.
 *
 * Every descendant can access these through their composition locals without prop passing.
 * All managers are resolved from the current Koin scope.
 */
@Composable
fun DormerixContext(content: @Composable () -> Unit) {
    // The scope provided to this composition is the key of every remember below.
    val scope = currentKoinScope()

    // remember(scope) resolves each manager once and reuses it across recompositions; only a
    // different scope object causes a new lookup. A missing Koin definition makes get throw during
    // composition.
    val contentLocalizationManager = remember(scope) {
        scope.get<ContentLocalization>()
    }

    val analyticsManager = remember(scope) {
        scope.get<AnalyticsManager>()
    }

    val errorManager = remember(scope) {
        scope.get<ErrorManager>()
    }

    val themeManager = remember(scope) {
        scope.get<ThemeManager>()
    }

    val fileManager = remember(scope) {
        scope.get<FileManager>()
    }

    val deviceManager = remember(scope) {
        scope.get<DeviceManager>()
    }

    val tutorialManager = remember(scope) {
        scope.get<TutorialManager>()
    }

    val localStorage = remember(scope) {
        scope.get<LocalStorage>()
    }

    // Only these eight locals are provided here; user, entity, session, navigation and moderation
    // are provided by DormerixScreen.
    CompositionLocalProvider(
        LocalContentLocalization provides contentLocalizationManager,
        LocalAnalytics provides analyticsManager,
        LocalFileManager provides fileManager,
        LocalTheme provides themeManager,
        LocalError provides errorManager,
        LocalDevice provides deviceManager,
        LocalTutorial provides tutorialManager,
        LocalLocalStorage provides localStorage
    ) {
        content()
    }
}

/**
 * Main application screen: provides the session locals and hosts the navigation
 * graph inside the onboarding, privacy policy, tutorial and item handler wrappers.
 */
@Composable
fun DormerixScreen(
    currentUser: LoginModel,
    currentEntity: EntityModel,
    viewModel: DormerixViewModel,
) {
    // The controller is remembered inside DormerixScreen. When the screen leaves composition, for
    // example because the user becomes null, the back stack is dropped, and a later session starts
    // again at the start destination.
    val navigationNavController = rememberNavController()
    // Collected here so a new session value recomposes and updates LocalWebAppSession for every
    // destination.
    val webAppSession by viewModel.webAppSession.collectAsState()

    // Obtained outside the NavHost, so it belongs to the surrounding ViewModelStoreOwner rather
    // than to a back stack entry. Every destination reads the same instance through
    // LocalModeration.
    val moderationViewModel = koinViewModel<ModerationViewModel>()

    CompositionLocalProvider(
        LocalUser provides currentUser,
        LocalEntity provides currentEntity,
        LocalWebAppSession provides webAppSession,
        LocalNavigation provides navigationNavController,
        LocalModeration provides moderationViewModel,
    ) {
        // Wrapper order sets nesting: onboarding is outermost, then the privacy policy gate,
        // tutorials and the item handler, with the NavHost as their innermost content.
        WithOnboarding(viewModel = viewModel) {
            PrivacyPolicyGate {
                WithTutorials(navController = navigationNavController) {
                    // The one handler from WithItemHandler goes to both the navigation graph and
                    // DormerixItemHandler, so the routes and DormerixItemHandler work with the
                    // same instance.
                    WithItemHandler { handler ->
                        NavHost(
                            navController = navigationNavController,
                            startDestination = "home?tab=${HomeTab.Explore.name}",
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // A new NavGraphBuilderLambda is built each time the graph builder
                            // runs, and it is applied to this NavGraphBuilder to register the
                            // destinations.
                            NavGraphBuilderLambda(
                                navController = navigationNavController,
                                itemHandler = handler,
                                viewModel = viewModel,
                                activeUser = currentUser,
                            ).invoke(this)
                        }

                        // Composed beside the NavHost rather than inside a destination, so it
                        // stays in composition whichever route is showing.
                        DormerixItemHandler(
                            handler = handler,
                            navController = navigationNavController,
                            viewModel = viewModel
                        )

                        NavigationHost(navController = navigationNavController)
                    }
                }
            }

        }
    }
}
