/*
 * Copies each login emitted by the database flow into the repository's login state, switching to
 * the main thread for every write.
 */
package com.dormerix.app.repository

import com.dormerix.app.model.LoginModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class LoginCollector(
    private val impl: AuthRepositoryImpl
) : FlowCollector<LoginModel?> {
    override suspend fun emit(value: LoginModel?) {
        withContext(Dispatchers.Main) {
            impl._login.value = value
        }
    }
}
