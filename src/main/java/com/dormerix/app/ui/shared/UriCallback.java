/*
 * Filters activity results before passing them to a stored callback. Kinds 0 to 3 treat the result
 * as a Uri and forward it only when it is non-null, so a null result never reaches onResult. Any
 * other kind treats the result as a Boolean and always forwards it.
 */
package com.dormerix.app.ui.shared;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UriCallback implements Function1 {
    public final int kind;
    /**
     * Receives a non-null Uri for kinds 0 to 3 and a Boolean for any other kind.
     */
    public final Function1 onResult;

    public UriCallback(Function1 onResult, int kind) {
        this.kind = kind;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kinds 0 through 3 differ only in local names; each runs the same null check.
        switch (kind) {
            case 0:
                Uri uri = (Uri)p0;
                String[] permissions = ImportImageButtonKt.imagePermissions;
                if (uri != null) {
                    onResult.invoke(uri);
                }
                return Unit.INSTANCE;
            case 1:
                Uri videoUri = (Uri)p0;
                String[] videoPermissions = ImportImageButtonKt.imagePermissions;
                if (videoUri != null) {
                    onResult.invoke(videoUri);
                }
                return Unit.INSTANCE;
            case 2:
                Uri cameraVideoUri = (Uri)p0;
                String[] cameraVideoPermissions = ImportImageButtonKt.imagePermissions;
                if (cameraVideoUri != null) {
                    onResult.invoke(cameraVideoUri);
                }
                return Unit.INSTANCE;
            case 3:
                Uri cameraImageUri = (Uri)p0;
                String[] cameraImagePermissions = ImportImageButtonKt.imagePermissions;
                if (cameraImageUri != null) {
                    onResult.invoke(cameraImageUri);
                }
                return Unit.INSTANCE;
            default:
                // The cast and the booleanValue call need a non-null Boolean; a null result throws
                // NullPointerException here, before onResult runs.
                Boolean granted = (Boolean)p0;
                granted.booleanValue();
                onResult.invoke(granted);
                return Unit.INSTANCE;
        }
    }
}
