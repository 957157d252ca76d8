/*
 * Push contract: holds the authorization token as a StateFlow, initializes, processes message
 * Bundles, subscribes a LoginModel user, and resets the token.
 */
package com.dormerix.app.manager

import android.os.Bundle
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.LoginModel
import kotlinx.coroutines.flow.StateFlow

@KeepForKoin
interface PushManager {

    val authorizationToken: StateFlow<String?>

    suspend fun initializePushs()

    suspend fun processMessageSync(data: Bundle) : Boolean

    fun subscribePushs(user: LoginModel): Boolean

    fun resetAuthorizationToken()

}
