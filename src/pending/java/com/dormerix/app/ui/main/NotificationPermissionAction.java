/*
 * Handles two notification steps behind one no-argument call. Kind 0 starts a coroutine on the
 * given scope that receives the drawer state and the popup state. Any other kind asks for
 * notification access. On API 33 and above it launches the POST_NOTIFICATIONS permission request,
 * and below that it opens the app's notification settings through a second launcher. The three
 * untyped fields are cast differently for each kind.
 */
package com.dormerix.app.ui.main;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dormerix.app.ui.dialog.PopupState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class NotificationPermissionAction implements Function0 {
    public final int kind;
    /**
     * A CoroutineScope for kind 0, and otherwise the permission request launcher.
     */
    public final Object scope;
    /**
     * A DoubleDrawerState for kind 0, and otherwise the Context that supplies the package name and
     * uid.
     */
    public final Object context;
    /**
     * A PopupState for kind 0, and otherwise the launcher for the settings intent.
     */
    public final Object launcher;

    public NotificationPermissionAction(Object scope, Object context, Object launcher, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.launcher = launcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                DoubleDrawerState doubleDrawerState = (DoubleDrawerState) this.context;
                PopupState popupState = (PopupState) this.launcher;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$6$1$8$1$1(doubleDrawerState, popupState, null));
                return Unit.INSTANCE;
            }
            default: {
                ManagedActivityResultLauncher permissionLauncher = (ManagedActivityResultLauncher) this.scope;
                Context context = (Context) this.context;
                ManagedActivityResultLauncher settingsLauncher = (ManagedActivityResultLauncher) this.launcher;
                // POST_NOTIFICATIONS is a runtime permission only from API 33 onward. On older
                // versions, notifications can only be changed in system settings, so that screen
                // is opened instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The launcher is given a String array, so it must be registered for a
                    // multiple-permission request.
                    permissionLauncher.launch(new String[]{"android.permission.POST_NOTIFICATIONS"});
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.addFlags(268435456);
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    // These are the same extras as in the settings intent of HomeScreenAction: the
                    // older package and uid keys plus android.provider.extra.APP_PACKAGE.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    settingsLauncher.launch(intent);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
