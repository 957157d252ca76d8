/*
 * Restart callback for two composables that each take a title, a long width and further arguments:
 * kind 0 re-runs IdeaPosterTextLayer and kind 1 re-runs DormerixScaffold. Each constructor
 * overload fixes kind and stores its typed arguments in shared untyped fields. Invoke casts those
 * fields back according to kind, so first, second, third and onClick mean different things per
 * overload. In both paths the stored changed flags get their lowest bit set before
 * updateChangedFlags, and the default flags pass through unchanged.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.ui.createidea.model.IdeaTypeface;
import com.dormerix.app.ui.theme.DormerixScaffoldKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IdeaScaffoldLambda implements Function2 {
    // 0 restarts the poster text layer, 1 restarts the scaffold
    public final int kind;
    public final String title;
    public final long width;
    /**
     * Holds a Modifier for kind 0 and the first slot Function2 for kind 1.
     */
    public final Object first;
    /**
     * Holds the extra String for kind 0 and the second slot Function2 for kind 1.
     */
    public final Object second;
    /**
     * Holds an IdeaTypeface for kind 0 and the third slot Function2 for kind 1.
     */
    public final Object third;
    /**
     * Typed as Function so it can hold the Function0 handler for kind 0 and the ComposableLambda
     * for kind 1.
     */
    public final Function onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * This overload sets kind 1: first to third are slot lambdas and onClick is a ComposableLambda
     * for DormerixScaffold.
     */
    public IdeaScaffoldLambda(String title, long width, Function2 first, Function2 second, Function2 third, ComposableLambda onClick, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.title = title;
        this.width = width;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        switch (this.kind) {
            case 0:
            { Modifier arg0 = (Modifier) this.first;
                String arg1 = (String) this.second;
                IdeaTypeface arg2 = (IdeaTypeface) this.third;
                Function0 arg3 = (Function0) this.onClick;
                Composer arg4 = (Composer) var1;
                int arg5 = ((Number) var2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Argument order differs from field order: the modifier goes first, then the
                // title, the extra text, the width, the typeface and the handler.
                IdeaPosterKt.IdeaPosterTextLayer(arg0, this.title, arg1, this.width, arg2, arg3, arg4, changedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: { Function2 arg0 = (Function2) this.first;
                Function2 arg1 = (Function2) this.second;
                Function2 arg2 = (Function2) this.third;
                ComposableLambda arg3 = (ComposableLambda) this.onClick;
                Composer arg4 = (Composer) var1;
                int arg5 = ((Number) var2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DormerixScaffoldKt.DormerixScaffold(this.title, this.width, arg0, arg1, arg2, arg3, arg4, changedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the modifier in first, the extra text in second and the typeface in third, matching
     * the casts in invoke's kind 0 case.
     */
    public IdeaScaffoldLambda(Modifier first, String title, String second, long width, IdeaTypeface third, Function0 onClick, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.first = first;
        this.title = title;
        this.second = second;
        this.width = width;
        this.third = third;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
