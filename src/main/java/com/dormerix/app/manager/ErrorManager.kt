package com.dormerix.app.manager

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.HandledError
import kotlinx.coroutines.flow.StateFlow
import reporting.ErrorReporterHolder

@KeepForKoin
interface ErrorManager {

    /**
     * Post error.
     *
     * @param message: for showing to the user, when error becomes from effects
     * @param isFatal: represents that we couldn't recover from error
     * @param retry: action invoked when the error is handled with a retry
     * @param error: provides error object itself
     *
     */
    fun push(message: String? = null, isFatal: Boolean? = false, isCancelable: Boolean? = false, statusCode: Int? = null, error: Throwable?, retry: (() -> Unit)? = null)
    /**
     * Holds only the latest error; a new push replaces one that has not been handled yet.
     */
    val errorEvent: StateFlow<HandledError?>
    /**
     * Clears the event only if it is still current, and runs retry only when asked.
     */
    fun errorHandled(error: HandledError, shouldRetry: Boolean)

    /**
     * Pushes a failure; a retryable one blocks the app with the error screen and its retry.
     */
    fun handleError(error: Throwable?, isRetryable: Boolean = false, onRetry: (() -> Unit)? = null) =
        push(isFatal = isRetryable, error = error, retry = onRetry)

    /**
     * Reports a failure without showing it.
     */
    fun reportError(exception: Throwable) = ErrorReporterHolder.reportError(exception)
}
