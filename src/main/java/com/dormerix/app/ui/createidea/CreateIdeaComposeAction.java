/*
 * A two-argument Compose callback that renders one of three composables from three stored values,
 * with the mode picking the target: the idea-creation screen, a filter list or a typeface list.
 * The Composer arrives as the first argument, and the stored fields are cast to the types each
 * target needs, so the constructor's arguments must match the mode.
 */
package com.dormerix.app.ui.createidea;

import androidx.compose.runtime.Composer;

import com.dormerix.app.ui.createidea.model.IdeaFilter;
import com.dormerix.app.ui.createidea.model.IdeaTypeface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CreateIdeaComposeAction implements Function2 {
    public final Object state;
    public final Object argument;
    public final Object callback;
    public final int mode;

    public CreateIdeaComposeAction(Object state, Object argument, Object callback, int flags, int mode) {
        this.mode = mode;
        this.state = state;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            case 0:
                // For mode 0 the fields must hold a Modifier, a String and a NavController, or the casts
                // throw.
                final Modifier modifier = (Modifier)this.state;
                final String s = (String)this.argument;
                final NavController appNavigator = (NavController)this.callback;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                CreateIdeaKt.CreateIdea(modifier, s, appNavigator, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            case 1:
                // Mode 1 passes a list, a selected IdeaFilter and a Function1 callback with
                // updateChangedFlags(65); the default, reached by every mode other than 0 and 1,
                // passes a selected IdeaTypeface instead, with updateChangedFlags(1).
                CreateIdeaPosterKt.FilterList((List)this.state, (IdeaFilter)this.argument, (Function1)this.callback, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            default:
                CreateIdeaPosterKt.TypefaceList((List)this.state, (IdeaTypeface)this.argument, (Function1)this.callback, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
