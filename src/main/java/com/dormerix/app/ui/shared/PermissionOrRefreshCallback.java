/*
 * A Function0 whose kind 0 launches a ManagedActivityResultLauncher with the camera permission and
 * returns Unit.
 */
package com.dormerix.app.ui.shared;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionOrRefreshCallback implements Function0 {
    public final int kind;
    public final Object target;

    public PermissionOrRefreshCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ManagedActivityResultLauncher) target).launch(new String[]{"android.permission.CAMERA"});
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
