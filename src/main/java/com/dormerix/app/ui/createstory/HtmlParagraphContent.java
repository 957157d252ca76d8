/*
 * Captures the arguments of one CreateHtmlParagraphContent call and replays them, with the
 * Composer it is given, each time invoke runs, returning Unit.
 */
package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class HtmlParagraphContent implements Function2 {
    public final boolean $regularComposables;
    public final boolean $animate$delegate;
    public final boolean $wrapInFlow;
    public final String $text$delegate;
    public final Function0 $onFocusChanged;
    public final Function2 $onClick;
    public final int $updatedChanged;

    /**
     * The three booleans are stored by position: z becomes $regularComposables, then animate and
     * wrapInFlow, so callers must keep that order.
     */
    public HtmlParagraphContent(boolean z, boolean animate, boolean wrapInFlow, String text, Function0 onFocusChanged, Function2 onClick, int i) {
        this.$regularComposables = z;
        this.$animate$delegate = animate;
        this.$wrapInFlow = wrapInFlow;
        this.$text$delegate = text;
        this.$onFocusChanged = onFocusChanged;
        this.$onClick = onClick;
        this.$updatedChanged = i;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // The stored mask goes out with its lowest bit set, for example 2 becomes 3, before
        // updateChangedFlags processes it.
        CreateHtmlParagraphScreenKt.CreateHtmlParagraphContent(this.$regularComposables, this.$animate$delegate, this.$wrapInFlow, this.$text$delegate, this.$onFocusChanged, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChanged | 1));
        return Unit.INSTANCE;
    }
}
