/*
 * Wraps screen content and reacts to each error event published by the LocalError manager. It
 * first turns the event into a numeric code, then opens the push-permission screen, shows a full
 * error screen for fatal errors, or shows a toast. Finally it reports the event as handled. Three
 * remembered states keep the fatal error, the pending push requirement and the retry callback
 * across recompositions. While a fatal error is set, its screen replaces the content entirely.
 */
package com.dormerix.app.ui.error

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.model.HandledError
import com.dormerix.app.repository.model.ApiAccessDeniedException
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.model.CompatibilityException
import com.dormerix.app.repository.model.NeedPushException
import com.dormerix.app.repository.model.SignInException
import com.dormerix.app.repository.model.TooMuchCallsException
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.pushs.PushsValidationScreen
import com.dormerix.app.ui.LocalError

@Composable
fun WithErrorManagement(
    viewModel: DormerixViewModel, content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val manager = LocalError.current
    val errorState = manager.errorEvent.collectAsState()
    val handledErrorState: MutableState<HandledError?> = remember {
        mutableStateOf(null)
    }
    val retryAction: MutableState<(() -> Unit)?> = remember {
        mutableStateOf(null)
    }
    val needPushState: MutableState<NeedPushException?> = remember {
        mutableStateOf(null)
    }
    LaunchedEffect(errorState.value) {
        errorState.value?.let { error ->
            val baseErrorCode: Int? = error.statusCode
            // An explicit statusCode wins; otherwise the exception type decides, with branches
            // checked in order. For example, a TooMuchCallsException with no statusCode gives 429,
            // and an unrecognised throwable gives 500.
            val handledCode: Int = baseErrorCode ?: when (val throwable = error.error) {
                is CompatibilityException -> 426
                is ApiAccessDeniedException -> 403
                is SignInException -> 500
                is TooMuchCallsException -> 429
                is NeedPushException -> 449
                is BaseException -> throwable.statusCode
                else -> 500
            }
            when {
                // 449: push notifications must be enabled before continuing
                handledCode == 449 -> {
                    // The retry is held until the user validates pushes, and it is dropped if the
                    // push screen is dismissed instead.
                    retryAction.value = error.retry
                    // A new NeedPushException is used when the 449 came from statusCode on some
                    // other exception.
                    needPushState.value = (error.error as? NeedPushException) ?: NeedPushException()
                }
                error.isFatal -> handledErrorState.value = HandledError(error.requestId, true, handledCode, error.errorMessage, error.error, error.retry)
                else -> {
                    val message = error.errorMessage ?: "Internal error"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
            // Runs after every branch, so each event is reported back to the manager exactly once.
            manager.errorHandled(error, false)
        }
    }
    handledErrorState.value?.also { error ->
        ErrorScreenWithReport(
            errorCode = error.statusCode ?: 500,
            viewModel = viewModel,
            onDismiss = { handledErrorState.value = null },
        )
    } ?: run {
        // Unlike the fatal screen, the push screen leaves the content composed alongside it.
        needPushState.value?.also {
            PushsValidationScreen(
                onDismissed = {
                    needPushState.value = null
                    retryAction.value = null
                },
                onPushValidated = {
                    needPushState.value = null
                    retryAction.value?.invoke()
                }
            )
        }
        content()
    }
}
