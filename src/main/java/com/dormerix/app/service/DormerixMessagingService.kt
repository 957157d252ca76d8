/*
 * Receives Firebase messages and tokens and routes them between the app's PushManager and Airship.
 * Each message crosses two threads: it is posted to the main looper to build the PushMessage, then
 * handled on an IO coroutine. onMessageReceived therefore returns before any handling happens.
 * Tokens skip PushManager and go straight to Airship.
 */
package com.dormerix.app.service

import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dormerix.app.manager.PushManager
import com.urbanairship.push.PushMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Firebase messaging service that lets [PushManager] handle incoming messages first
 * and passes the ones it does not handle on to [AirshipFirebaseIntegration].
 */
public class DormerixMessagingService : FirebaseMessagingService(), KoinComponent {

    private val pushManager : PushManager = get()

    /**
     * SupervisorJob keeps one failing message coroutine from cancelling the scope that later
     * messages launch into.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The PushMessage is built on the main thread, while processMessageSync runs later on an
        // IO thread.
        Handler(Looper.getMainLooper()).post {
            val pushMessage = PushMessage(remoteMessage.data)
            scope.launch {
                // A false result sends the original RemoteMessage to Airship, not the bundle
                // PushManager saw.
                if (!pushManager.processMessageSync(pushMessage.pushBundle)) {
                    AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        AirshipFirebaseIntegration.processNewToken(applicationContext, token)
    }

}
