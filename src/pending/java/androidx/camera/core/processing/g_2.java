/*
 * Callback that holds three objects, a Parcelable and a selector, and combines them with the value
 * it is given in accept. Selector 0 treats them as a surface processor, a surface request, a
 * SurfaceTexture and a Surface, and receives a surface request result. Any other selector treats
 * them as a permission prompt action, a permissions manager, the action arguments and a
 * ResultReceiver, and receives a permission status.
 */
package androidx.camera.core.processing;

import android.graphics.SurfaceTexture;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

import callback.IdeaLambdaDispatcher;

import com.urbanairship.actions.PromptPermissionAction;
import com.urbanairship.permission.PermissionStatus;
import com.urbanairship.permission.PermissionsManager;

public final class g_2 implements IdeaLambdaDispatcher {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    /**
     * Typed only as Parcelable, then cast to Surface or ResultReceiver in accept; both of those
     * types implement Parcelable.
     */
    public final Parcelable e;

    public g_2(Object target, Object source, Object extra, Parcelable parcelable, int id) {
        this.a = id;
        this.b = target;
        this.c = source;
        this.d = extra;
        this.e = parcelable;
    }

    @Override // callback.IdeaLambdaDispatcher
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.b, (SurfaceRequest) this.c, (SurfaceTexture) this.d, (Surface) this.e, (SurfaceRequest.Result) value);
                return;
            default:
                PromptPermissionAction promptPermissionAction = (PromptPermissionAction) this.b;
                PermissionsManager permissionsManager = (PermissionsManager) this.c;
                PromptPermissionAction.Args args = (PromptPermissionAction.Args) this.d;
                // The objects are passed in a different order from how they are stored: receiver,
                // args, action, status, then manager.
                PromptPermissionAction.b((ResultReceiver) this.e, args, promptPermissionAction, (PermissionStatus) value, permissionsManager);
                return;
        }
    }
}
