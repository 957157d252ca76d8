/*
 * Replays IdeaListKt.IdeaStatusLabel with a captured modifier, shape, label, int count and long
 * whenever Compose invokes the object with a Composer.
 */
package com.dormerix.app.ui.idea;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambda calling IdeaListKt.IdeaStatusLabel with its captured parameters
public final class IdeaListRowLambda implements Function2 {

    public final Modifier modifier;
    public final Shape shape;
    public final String label;
    public final int count;
    public final long seed;
    public final int flags;
    public final int flagsB;

    /**
     * The long parameter count1 is stored in the seed field and passed to IdeaStatusLabel right
     * after count.
     */
    public IdeaListRowLambda(Modifier modifier, Shape shape, String label, int count, long count1, int flags, int flagsB) {
        this.modifier = modifier;
        this.shape = shape;
        this.label = label;
        this.count = count;
        this.seed = count1;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only flags gets 1 ORed in before updateChangedFlags. flagsB, the second mask, passes
        // through as captured.
        IdeaListKt.IdeaStatusLabel(modifier, shape, label, count, seed, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flagsB);
        return Unit.INSTANCE;
    }
}
