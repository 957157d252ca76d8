/*
 * Builds an intent for the system app-details settings screen of the running package and hands it
 * to a result launcher when invoked. The constructor only captures the context, the launcher and a
 * kind selector, and invoke reads them and returns Unit. Every kind, including values outside 0 to
 * 2, builds the same intent, so kind changes nothing observable here.
 */
package com.dormerix.app.ui.shared;

import androidx.activity.compose.ManagedActivityResultLauncher;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the system details screen of this app so the user can grant permissions there.
public final class AppSettingsIntentAction implements Function0 {
    /**
     * Any int is accepted; values other than 0, 1 and 2 fall to the default branch, which behaves
     * the same.
     */
    public final int kind;
    public final Context context;
    public final ManagedActivityResultLauncher launcher;

    public AppSettingsIntentAction(Context context, ManagedActivityResultLauncher onResult, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = onResult;
    }

    @Override
    public final Object invoke() {
        // Each case builds an identical intent, so adding a kind needs no new case unless its
        // behavior must differ.
        switch (kind) {
            case 0:
                String[] perms = ImportImageButtonKt.imagePermissions;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts with the scheme package and this app's package name points the
                // settings screen at this app's own entry; the null fragment adds no fragment
                // part.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                // The outcome comes back through the callback the launcher was registered with,
                // not through this method's return value.
                launcher.launch(intent);
                return Unit.INSTANCE;
            case 1:
                String[] videoPerms = ImportImageButtonKt.imagePermissions;
                Intent videoIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                videoIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                launcher.launch(videoIntent);
                return Unit.INSTANCE;
            case 2:
                Intent cameraIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                cameraIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                launcher.launch(cameraIntent);
                return Unit.INSTANCE;
            default:
                Intent defaultIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                defaultIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                launcher.launch(defaultIntent);
                return Unit.INSTANCE;
        }
    }
}
