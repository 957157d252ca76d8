/*
 * Turns reported failures into one current HandledError, published through a state flow. The UI
 * clears it by reporting it handled. push skips coroutine cancellations, picks a message and a
 * status code, and emits. errorHandled clears the flow only if that error is still current, then
 * runs its retry if asked.
 */
package com.dormerix.app.manager

import android.content.Context
import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.HandledError
import com.dormerix.app.repository.model.BaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import java.util.UUID
import java.util.concurrent.CancellationException
import reporting.ErrorReporterHolder

@KeepForKoin
class ErrorManagerImpl constructor(private val appContext: Context) : ErrorManager {

    val _errorEvent = MutableStateFlow<HandledError?>(null)
    override val errorEvent: StateFlow<HandledError?> = _errorEvent.asStateFlow()
    val scope = CoroutineScope(Dispatchers.IO)

    private fun emit(error: HandledError?) {
        if (error != null) {
            // Log the handled error
            ErrorReporterHolder.warn()
        }
        _errorEvent.value = error
    }

    override fun errorHandled(error: HandledError, shouldRetry: Boolean) {
        // A newer error pushed in the meantime stays in place, while the handled one's retry still
        // runs.
        if (errorEvent.value == error) {
            emit(null)
        }
        if (shouldRetry) {
            error.retry?.invoke()
        }
    }

    override fun push(message: String?, isFatal: Boolean?, isCancelable: Boolean?, statusCode: Int?, error: Throwable?, retry: (() -> Unit)?) {
        error?.printStackTrace()

        // When Coroutine is canceled there is a CancellationException thrown,
        // it is informational, not an actual, error and it can be safely ignored
        if (error is CancellationException) {
            // A cancellation is logged as info and nothing is emitted.
            ErrorReporterHolder.info()
            return
        }

        if (error != null) {
            ErrorReporterHolder.warn()
        }

        // The message comes from the BaseException first, then the message argument, then a
        // generic resource string; a BaseException whose message is null falls through.
        val errorMessage = (error as? BaseException)?.message ?: run {
            message ?: appContext.getString(R.string.errors_handled_error_hasnt_been_handled)
        }

        val errorStatusCode = when (error) {
            is HttpException -> error.code()
            is BaseException -> error.statusCode
            else -> null
        }

        // An explicit statusCode argument wins over the error's own: an HttpException 404 pushed
        // with statusCode 500 reports 500. A null isFatal counts as false.
        HandledError(
            requestId = UUID.randomUUID().toString(),
            isFatal = isFatal ?: false,
            statusCode = statusCode ?: errorStatusCode,
            errorMessage = errorMessage,
            error = error,
            retry = retry
        ).also { emit(it) }
    }
}
