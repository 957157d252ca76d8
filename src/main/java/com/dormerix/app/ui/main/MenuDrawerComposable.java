/*
 * Delays a call to one of three composables until Compose supplies a Composer: kind 0 renders
 * HomeScreen, kind 1 renders MenuHeader, and any other kind renders MenuCurrentEntity. The three
 * stored objects are untyped and are cast to the parameter types of the target composable. The
 * constructor arguments must therefore match the kind that is chosen.
 */
package com.dormerix.app.ui.main;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import com.dormerix.app.model.EntityModel;
import com.dormerix.app.ui.core.DormerixViewModel;
import com.dormerix.app.ui.main.model.HomeTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuDrawerComposable implements Function2 {
    public final int kind;
    /**
     * Holds a NavController for kind 0 and a Modifier for every other kind.
     */
    public final Object tab;
    /**
     * Holds a HomeTab, a PaddingValues or an EntityModel, depending on the kind.
     */
    public final Object item;
    /**
     * Holds a DormerixViewModel, a String or a Function1, depending on the kind. An object of the
     * wrong type throws ClassCastException when invoke runs.
     */
    public final Object viewModel;

    public MenuDrawerComposable(Object tab, Object item, Object viewModel, int changed, int kind) {
        this.kind = kind;
        this.tab = tab;
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags passed to the child are built from the constant 1 and not from the
                // incoming changed value.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                HomeScreenKt.HomeScreen((NavController) this.tab, (HomeTab) this.item, (DormerixViewModel) this.viewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MenuDrawerKt.MenuHeader((Modifier) this.tab, (PaddingValues) this.item, (String) this.viewModel, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The default kind builds its flags from 7 instead of 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                MenuDrawerKt.MenuCurrentEntity((Modifier) this.tab, (EntityModel) this.item, (Function1) this.viewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
