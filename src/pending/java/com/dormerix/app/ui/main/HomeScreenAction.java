package com.dormerix.app.ui.main;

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

import app.tracking.c0_2;

/**
 * Multi-purpose home screen action. The Object fields hold different types per kind, and a
 * mismatch throws ClassCastException at the cast.
 */
public final class HomeScreenAction implements Function0 {
    public final int kind;
    public final Object context;
    public final Object state;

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
                c0_2.y((nb.z_2) contextValue, null, null, new HomeScreenKt$HomeScreen$1$1$1((DoubleDrawerState) stateValue, null), 3);
                return Unit.INSTANCE;
            case 1:
                ((Function1) contextValue).invoke((LoginModel) stateValue);
                return Unit.INSTANCE;
            case 2:
                // Opens the app's notification settings. The package is sent under two extra keys,
                // along with the uid.
                Context context = (Context) contextValue;
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(268435456);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                ((e.i_2) stateValue).a(intent);
                return Unit.INSTANCE;
            case 3:
                Activity activity = (Activity) contextValue;
                j1.b1_2 mutableState = (j1.b1_2) stateValue;
                // The permission state is read fresh from the activity before it is checked.
                mutableState.setValue(ContextUtilsKt.getNotificationPermissionState(activity));
                // Push notifications are only switched on here, never switched off.
                if (((PermissionState) mutableState.getValue()) == PermissionState.GRANTED) {
                    UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
                }
                return Unit.INSTANCE;
            default:
                ((Function1) contextValue).invoke((PermissionState) ((j1.b1_2) stateValue).getValue());
                return Unit.INSTANCE;
        }
    }
}
