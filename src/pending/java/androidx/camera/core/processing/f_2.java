/*
 * Two-object adapter with two roles. As a future resolver it passes an image processor, its
 * request and the completer to a static helper. As a transformation-info listener it passes a
 * surface processor, its surface request and each update to another helper.
 */
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class f_2 implements SurfaceRequest.TransformationInfoListener, CallbackToFutureAdapter.Resolver {
    /**
     * Cast to InternalImageProcessor or to DefaultSurfaceProcessor, depending on which interface
     * method is called.
     */
    public final Object d;
    public final Object e;

    public f_2(Object target, Object argument) {
        this.d = target;
        this.e = argument;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return InternalImageProcessor.a((InternalImageProcessor) this.d, (ImageProcessor.Request) this.e, completer);
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.d, (SurfaceRequest) this.e, transformationInfo);
    }
}
