/*
 * Stands in for PushManager without side effects: initialization and token reset do nothing, and
 * subscribing or processing a message always reports true.
 */
package com.dormerix.app.ui

import android.os.Bundle
import com.dormerix.app.manager.PushManager
import com.dormerix.app.model.LoginModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TestPushManager: PushManager {
    /**
     * Each read builds a new flow holding null.
     */
    override val authorizationToken: StateFlow<String?>
        get() = MutableStateFlow(null)

    override suspend fun initializePushs() {
    }

    override fun subscribePushs(user: LoginModel): Boolean {
        return true
    }

    override fun resetAuthorizationToken() {
    }

    override suspend fun processMessageSync(bundle: Bundle): Boolean {
        return true
    }

}
