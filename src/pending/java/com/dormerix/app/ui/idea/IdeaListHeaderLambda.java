/*
 * Replays a call to IdeaListKt.LanguageButton with a captured title, two float paddings and two
 * no-argument callbacks whenever Compose invokes the object with a Composer.
 */
package com.dormerix.app.ui.idea;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambda calling IdeaListKt.LanguageButton with its captured parameters
public final class IdeaListHeaderLambda implements Function2 {

    public final String title;
    public final float paddingStart;
    public final float paddingEnd;
    public final Function0<Unit> onBack;
    public final Function0<Unit> onAction;

    public IdeaListHeaderLambda(String title, float paddingStart, float paddingEnd, Function0<Unit> onBack, Function0<Unit> onAction, int flags) {
        this.title = title;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.onBack = onBack;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The mask is a fixed constant passed through updateChangedFlags. Only p1 is read, and it
        // is cast to Composer.
        IdeaListKt.LanguageButton(title, paddingStart, paddingEnd, onBack, onAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(27649));
        return Unit.INSTANCE;
    }
}
