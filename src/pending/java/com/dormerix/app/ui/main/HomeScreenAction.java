/*
 * Puts five home screen actions behind one no-argument call, chosen by kind. They are: launching a
 * drawer coroutine, passing a login to a callback, opening the system notification settings,
 * refreshing the notification permission state, and reporting that state to a callback. The two
 * untyped fields are cast differently for each kind, so each constructor call must pair them the
 * way its branch expects.
 */
package com.dormerix.app.ui.main;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormerix.app.model.LoginModel;
import com.dormerix.app.util.ContextUtilsKt;
import com.dormerix.app.util.PermissionState;
import com.urbanairship.UAirship;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class HomeScreenAction implements Function0 {
    public final int kind;
    public final Object context;
    public final Object state;

    /**
     * Here kind is the first constructor argument, not the last.
     */
    public HomeScreenAction(int kind, Object context, Object state) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object contextValue = this.context;
        Object stateValue = this.state;

        switch (this.kind) {
            case 0:
                // The coroutine runs on the caller's CoroutineScope, so it is cancelled along with
                // that scope. It receives the drawer state.
                BuildersKt.launch((CoroutineScope) contextValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$1$1$1((DoubleDrawerState) stateValue, null));
                return Unit.INSTANCE;
            // Kind 1 hands the stored LoginModel to the callback.
            case 1:
                ((Function1) contextValue).invoke((LoginModel) stateValue);
                return Unit.INSTANCE;
            case 2:
                Context context = (Context) contextValue;
                Intent intent = new Intent();
                // The intent sets both the older app_package and app_uid extras and the
                // android.provider.extra.APP_PACKAGE extra, because different Android releases
                // read different keys.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(268435456);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                ((ManagedActivityResultLauncher) stateValue).launch(intent);
                return Unit.INSTANCE;
            case 3:
                Activity activity = (Activity) contextValue;
                MutableState mutableState = (MutableState) stateValue;
                // The permission is read again from the activity and stored before the check.
                // Anything observing the state sees the new value even when permission is not
                // granted.
                mutableState.setValue(ContextUtilsKt.getNotificationPermissionState(activity));
                if (((PermissionState) mutableState.getValue()) == PermissionState.GRANTED) {
                    // Push is only turned on here, when the state is GRANTED. Any other state
                    // leaves the push setting as it is.
                    UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
                }
                return Unit.INSTANCE;
            // Kind 4 and above pass the state's current value to the callback.
            default:
                ((Function1) contextValue).invoke((PermissionState) ((MutableState) stateValue).getValue());
                return Unit.INSTANCE;
        }
    }
}
