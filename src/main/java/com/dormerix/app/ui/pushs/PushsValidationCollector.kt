/*
 * Passes each non-null emitted string to the view model after resetting the authorization token;
 * null emissions do nothing.
 */
package com.dormerix.app.ui.pushs

import kotlinx.coroutines.flow.FlowCollector

internal class PushsValidationCollector<T>(private val viewModel: PushsValidationViewModel) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        value?.let {
            viewModel.pushManager.resetAuthorizationToken()
            viewModel.onReceivedPushMessage(it)
        }
    }
}
