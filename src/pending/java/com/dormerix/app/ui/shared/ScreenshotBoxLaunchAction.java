package com.dormerix.app.ui.shared;

import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * Starts a coroutine in the given scope that captures the view and layer, passing the scale, state
 * and callback.
 */
public final class ScreenshotBoxLaunchAction implements Runnable {
    public final nb.z_2 scope;
    public final View view;
    public final b2.c_2 layer;
    public final Function1 onCapture;
    public final float scale;
    public final MutableState state;

    public ScreenshotBoxLaunchAction(nb.z_2 scope, View view, b2.c_2 layer, Function1 onCapture, float scale, MutableState state) {
        this.scope = scope;
        this.view = view;
        this.layer = layer;
        this.onCapture = onCapture;
        this.scale = scale;
        this.state = state;
    }

    @Override
    public final void run() {
        ub.e_2 dispatcher = nb.m0_2.a;
        ub.d_2 context = ub.d_2.g;
        ScreenshotBoxKt$ScreenshotBox$1$1$1$1$1 suspendLambda = new ScreenshotBoxKt$ScreenshotBox$1$1$1$1$1(this.view, this.layer, this.onCapture, this.scale, this.state, null);
        // Launched with an explicit context; mask 2 marks only the start argument as default.
        nb.c0_2.y(this.scope, context, null, suspendLambda, 2);
    }
}
