package com.dormerix.app.ui.shared;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts picking video (kind 0) or images (other kinds), using the photo picker when the context
 * reports it available.
 */
public final class PickerPermissionAction implements Function0 {
    public final int kind;
    public final Context context;
    public final e.i_2 onResult;
    public final e.i_2 pickMedia;
    public final e.i_2 requestPermissions;

    public PickerPermissionAction(Context context, e.i_2 onResult, e.i_2 pickMedia, e.i_2 requestPermissions, int kind) {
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
                    // The loop stops at the first permission whose check result is not 0; it asks
                    // for the whole array, not just the missing one.
                    int length = perms.length;
                    int i = 0;
                    while (true) {
                        // This is reached only when every permission returned 0; an empty array
                        // goes straight to picking.
                        if (i >= length) {
                            pickMedia.a("video/*");
                            break;
                        }
                        if (g4.c_2.a(ctx, perms[i]) != 0) {
                            requestPermissions.a(perms);
                            break;
                        }
                        i++;
                    }
                } else {
                    // With the photo picker, a video-only request goes to onResult and pickMedia
                    // is not used.
                    g.j_2 request = c7.u.d(h.f_2.a);
                    onResult.a(request);
                }
                return Unit.INSTANCE;
            default:
                Context imageCtx = context;
                if (!ImportImageButtonKt.isPhotoPickerAvailable(imageCtx)) {
                    String[] imagePerms = ImportImageButtonKt.imagePermissions;
                    int len = imagePerms.length;
                    int idx = 0;
                    while (true) {
                        if (idx >= len) {
                            pickMedia.a("image/*");
                            break;
                        }
                        if (g4.c_2.a(imageCtx, imagePerms[idx]) != 0) {
                            requestPermissions.a(imagePerms);
                            break;
                        }
                        idx++;
                    }
                } else {
                    // The image request differs from the video branch only in the h.e_2 argument.
                    g.j_2 request = c7.u.d(h.e_2.a);
                    onResult.a(request);
                }
                return Unit.INSTANCE;
        }
    }
}
