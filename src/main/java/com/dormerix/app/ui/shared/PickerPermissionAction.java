/*
 * Starts a media pick for video (kind 0) or images (any other kind), choosing between three
 * launchers. When ImportImageButtonKt reports the photo picker as available, it launches a
 * PickVisualMediaRequest through onResult. Otherwise it walks the matching permission array: if
 * every entry is granted it launches pickMedia with a MIME pattern, and at the first missing entry
 * it launches requestPermissions with the whole array. Exactly one launcher fires per invocation.
 */
package com.dormerix.app.ui.shared;

import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.compose.ManagedActivityResultLauncher;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerPermissionAction implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Takes a PickVisualMediaRequest and is used only when the photo picker is available.
     */
    public final ManagedActivityResultLauncher onResult;
    public final ManagedActivityResultLauncher pickMedia;
    /**
     * Receives the full permission array, not only the entries that are missing.
     */
    public final ManagedActivityResultLauncher requestPermissions;

    public PickerPermissionAction(Context context, ManagedActivityResultLauncher onResult, ManagedActivityResultLauncher pickMedia, ManagedActivityResultLauncher requestPermissions, int kind) {
        this.kind = kind;
        this.context = context;
        this.onResult = onResult;
        this.pickMedia = pickMedia;
        this.requestPermissions = requestPermissions;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Context ctx = context;
                if (!ImportImageButtonKt.isPhotoPickerAvailable(ctx)) {
                    // Without the photo picker, request any missing permission before picking content
                    String[] perms = ImportImageButtonKt.videoPermissions;
                    int length = perms.length;
                    // The loop stops at the first permission not granted; example: with two
                    // entries where only the second is denied, index 0 passes, index 1 triggers
                    // the request and pickMedia is not launched. An empty array launches pickMedia
                    // at once.
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            pickMedia.launch("video/*");
                            break;
                        }
                        // checkSelfPermission returns 0, PERMISSION_GRANTED, when granted, so any
                        // other result counts as missing.
                        if (ContextCompat.checkSelfPermission(ctx, perms[i]) != 0) {
                            requestPermissions.launch(perms);
                            break;
                        }
                        i++;
                    }
                } else {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build();
                    onResult.launch(request);
                }
                return Unit.INSTANCE;
            default:
                Context imageCtx = context;
                if (!ImportImageButtonKt.isPhotoPickerAvailable(imageCtx)) {
                    // The image branch reads imagePermissions where the video branch reads
                    // videoPermissions; otherwise the two loops match step for step.
                    String[] imagePerms = ImportImageButtonKt.imagePermissions;
                    int len = imagePerms.length;
                    int idx = 0;
                    while (true) {
                        if (idx >= len) {
                            pickMedia.launch("image/*");
                            break;
                        }
                        if (ContextCompat.checkSelfPermission(imageCtx, imagePerms[idx]) != 0) {
                            requestPermissions.launch(imagePerms);
                            break;
                        }
                        idx++;
                    }
                } else {
                    // The image request differs from the video branch only in the ImageOnly
                    // argument.
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    onResult.launch(request);
                }
                return Unit.INSTANCE;
        }
    }
}
