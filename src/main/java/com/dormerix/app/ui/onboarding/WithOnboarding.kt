/*
 * Chooses what to render from the OnboardingStep that the Koin-injected OnboardingViewModel
 * exposes, and falls through to content for any other step. Each onboarding step installs its own
 * BackHandler, so back presses go to the model instead of the system. In the Scanner step, a
 * remembered deeplink holder is handed to the model on each scan and on popup dismissal or
 * confirmation. The join popup is shown only while that holder is non-null.
 */
package com.dormerix.app.ui.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.model.Deeplink
import com.dormerix.app.ui.core.OnboardingStep
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.scanner.ScannerScreen
import reporting.ErrorReporterHolder
import org.koin.compose.koinInject

@Composable
fun WithOnboarding(viewModel: DormerixViewModel, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val model = koinInject<OnboardingViewModel>()
    val stage = model.onboardingStep.collectAsState()
    val user = model.currentUser.collectAsState()
    when(stage.value) {
        OnboardingStep.Landing -> {
            // The empty handler consumes back presses, so the system back action is not run on the
            // landing step.
            BackHandler {}
            LandingScreen(
                onClickScanQRCode = { model.onScanSelected() },
                onClickContinue = { model.onWithoutSelected() }
            )
        }

        OnboardingStep.Welcome -> {
            // Reads the current user at the moment of the press and passes it with the context, so
            // a later user change is taken into account.
            BackHandler {
                model.onWelcomeBack(context, user.value)
            }
            WelcomeScreen(
                onClickContinue = { model.onJoinSystem() }
            )
        }

        OnboardingStep.Scanner -> {
            BackHandler { model.onBackClicked() }
            // Survives recomposition but starts again at null whenever the Scanner step leaves
            // composition and returns.
            val joinDeeplink = remember { mutableStateOf<Deeplink.JoinUserDeeplink?>(null) }
            ScannerScreen(
                onClickJoinByCode = { model.onJoinScanned() },
                onClickCancel = { model.onSegmentsScanned() },
                onDeeplinkScanned = { scanned ->
                    model.onDeeplinkScanned(viewModel, joinDeeplink, scanned)
                }
            )
            // The popup exists only while a deeplink is held; clearing the holder removes it.
            joinDeeplink.value?.let { deeplink ->
                LaunchedEffect(Unit) { ErrorReporterHolder.instance.g() }
                UserJoinPopup(
                    deeplink = deeplink,
                    onCancelJoin = { model.requestJoinDismissal(joinDeeplink) },
                    onUserJoint = { confirmed -> model.requestJoinConfirmation(joinDeeplink, confirmed) }
                )
            }
        }

        OnboardingStep.JoinByCode -> {
            BackHandler { model.onBackClicked() }
            JoinTopicContent(
                onJointTopic = { key, value -> model.startDemoMode(key, value) },
                onClickBack = { model.onSegmentsScanned() }
            )
        }

        OnboardingStep.Segments -> {
            BackHandler { model.onBackConfirmed() }
            SegmentsScreen(
                onClickContinue = { model.onSegmentsSelected() }
            )
        }

        else -> content()
    }
}
