/*
 * Keeps the latest error in a state flow: push sets a new HandledError and errorHandled clears it
 * back to null, whatever error or shouldRetry it gets.
 */
package com.dormerix.app.ui

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.model.HandledError
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

@KeepForKoin
class TestErrorManager : ErrorManager {
    override val errorEvent: MutableStateFlow<HandledError?> = MutableStateFlow(null)

    override fun errorHandled(error: HandledError, shouldRetry: Boolean) {
        errorEvent.value = null
    }

    override fun push(
        message: String?,
        isFatal: Boolean?,
        isCancelable: Boolean?,
        statusCode: Int?,
        error: Throwable?,
        retry: (() -> Unit)?
    ) {
        // Only error is forwarded; the random id makes each push a distinct value, while the other
        // arguments and retry are ignored.
        errorEvent.value = HandledError(UUID.randomUUID().toString(), true, 500, null, error, null)
    }
}
