// Stand-in for Urban Airship's PushManager (the Airship SDK is served by no registry); not the real SDK.
package com.urbanairship.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the user's notification opt-in, the push token and the listeners the app sets, and delivers
 * each push: a push with an alert is shown as a notification when the user has opted in (opening it
 * starts the app's launch activity with the push data under {@link #EXTRA_PUSH_MESSAGE_BUNDLE}),
 * then every push listener hears of the push.
 */
public class PushManager {

    public static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";

    static final String DEFAULT_CHANNEL = "com.urbanairship.default";

    private final Context context;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger lastNotificationId = new AtomicInteger();
    /**
     * This stub keeps the opt-in in memory only, so every new instance starts opted out; Airship
     * stores it in its preference store so it survives restarts.
     */
    private volatile boolean userNotificationsEnabled;
    private volatile NotificationListener notificationListener;
    private volatile String pushToken;

    public PushManager(Context context) {
        this.context = context;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    /** The token of the push provider, null until one arrives. */
    public String getPushToken() {
        return pushToken;
    }

    /** Takes the provider's new token. */
    public void onTokenChanged(String token) {
        pushToken = token;
    }

    /** Shows the push when it has an alert and the user has opted in, then tells the push listeners. */
    public void onPushReceived(PushMessage message) {
        boolean posted = false;
        NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
        if (userNotificationsEnabled && message.getAlert() != null && notifications.areNotificationsEnabled()) {
            int id = lastNotificationId.incrementAndGet();
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            open.putExtra(EXTRA_PUSH_MESSAGE_BUNDLE, message.getPushBundle());
            notifications.createNotificationChannel(new NotificationChannelCompat.Builder(
                    DEFAULT_CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .build());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentText(message.getAlert())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id, open,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            notifications.notify(id, builder.build());
            posted = true;
            NotificationListener listener = notificationListener;
            if (listener != null) {
                listener.onNotificationPosted(new NotificationInfo(message, id));
            }
        }
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, posted);
        }
    }
}
