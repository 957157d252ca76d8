/*
 * Tags this device's push channel and records authorization codes that arrive in push payloads.
 * Both tagging methods act only when UAirship reports it is flying, so calls made before then do
 * nothing. Message bundles feed a private MutableStateFlow, which is exposed read-only as
 * authorizationToken until resetAuthorizationToken sets it back to null.
 */
package com.dormerix.app.manager

import android.app.Application
import android.os.Bundle
import com.dormerix.app.model.LoginModel
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PushManagerImpl(
    appContext: Application,
    private val deviceManager: DeviceManager
) : PushManager {

    /**
     * Holds the last pauth_code seen; null means none has been received since creation or the last
     * reset.
     */
    private val authorizationTokenState = MutableStateFlow<String?>(null)

    override val authorizationToken: StateFlow<String?> = authorizationTokenState.asStateFlow()

    override suspend fun initializePushs() {
        if (UAirship.isFlying()) {
            UAirship.shared().channel.editTags()
                .addTag(deviceManager.getDeviceId())
                .apply()
        }
    }

    /**
     * Returns true only when the bundle carries a pauth_code string; any other bundle leaves the
     * current token unchanged and returns false.
     */
    override suspend fun processMessageSync(data: Bundle): Boolean {
        val authorizationToken = data.getString("pauth_code")
        return if (authorizationToken == null) {
            false
        } else {
            authorizationTokenState.value = authorizationToken
            true
        }
    }

    override fun resetAuthorizationToken() {
        authorizationTokenState.value = null
    }

    /**
     * Adds the device id, "user/<id>" and one "entity/<id>" tag per entity in one apply; e.g. user
     * 7 with entities 3 and 5 gets deviceId, user/7, entity/3, entity/5. Existing tags are not
     * removed, and true is returned even when nothing was tagged.
     */
    override fun subscribePushs(user: LoginModel): Boolean {
        if (UAirship.isFlying()) {
            val deviceId = deviceManager.getDeviceId()
            val userId = "user/" + user.id
            val entityIds = user.entities.map { "entity/" + it.id }
            val tagEditor = UAirship.shared().channel.editTags()
                .addTag(deviceId)
                .addTag(userId)
            entityIds.fold(tagEditor) { editor, entityId ->
                editor.addTag(entityId)
            }.apply()
        }
        return true
    }
}
