/*
 * A Runnable that launches a coroutine on Dispatchers.IO in the captured scope. The coroutine runs
 * a suspend lambda given the view, capture rectangle, onCapture callback, scale and state. Run
 * returns as soon as the launch is made, so nothing after it can rely on the capture having
 * finished.
 */
package com.dormerix.app.ui.shared;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.compose.ui.geometry.Rect;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ScreenshotBoxLaunchAction implements Runnable {
    public final CoroutineScope scope;
    public final View view;
    /**
     * This is a Compose geometry Rect, handed to the suspend lambda together with the view.
     */
    public final Rect layer;
    public final Function1 onCapture;
    public final float scale;
    public final MutableState state;

    public ScreenshotBoxLaunchAction(CoroutineScope scope, View view, Rect layer, Function1 onCapture, float scale, MutableState state) {
        this.scope = scope;
        this.view = view;
        this.layer = layer;
        this.onCapture = onCapture;
        this.scale = scale;
        this.state = state;
    }

    @Override
    public final void run() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // This dispatcher is the one passed to launch, so the coroutine body is scheduled on the
        // IO pool rather than run inline on the caller's thread.
        CoroutineDispatcher context = Dispatchers.getIO();
        // A new suspend lambda is built on every run, and the trailing null fills its continuation
        // slot.
        ScreenshotBoxKt$ScreenshotBox$1$1$1$1$1 suspendLambda = new ScreenshotBoxKt$ScreenshotBox$1$1$1$1$1(this.view, this.layer, this.onCapture, this.scale, this.state, null);
        // Launched with an explicit context; the start argument is the default.
        BuildersKt.launch(this.scope, context, CoroutineStart.DEFAULT, suspendLambda);
    }
}
