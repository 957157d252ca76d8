package com.dormerix.app.service;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.push.PushMessage;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs on a message received by DormerixMessagingService and hands it to the coroutine scope only
 * when its data carries Airship keys; other messages are ignored here.
 */
public final class AirshipMessageRunnable implements Runnable {
    public final RemoteMessage remoteMessage;
    public final DormerixMessagingService service;

    public AirshipMessageRunnable(RemoteMessage remoteMessage, DormerixMessagingService dormerixMessagingService) {
        this.remoteMessage = remoteMessage;
        this.service = dormerixMessagingService;
    }

    @Override
    public final void run() {
        int flag = DormerixMessagingService.defaultFlag;
        RemoteMessage remoteMessage = this.remoteMessage;
        // The push is built from the data map alone, so notification fields of the RemoteMessage
        // play no part in the key check.
        PushMessage pushMessage = new PushMessage(remoteMessage.getData());
        if (pushMessage.containsAirshipKeys()) {
            DormerixMessagingService dormerixMessagingService = this.service;
            // The launcher's own defaults (empty context, default start) apply to both.
            BuildersKt.launch(dormerixMessagingService.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DormerixMessagingService$onMessageReceived$1$1(dormerixMessagingService, pushMessage, remoteMessage, null));
        }
    }
}
