/*
 * Wraps ScannerRoute as the four-argument content function of a navigation destination, capturing
 * the controller and a DormerixViewModel.
 */
package com.dormerix.app.ui.core;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Body of the scanner destination: draws ScannerRoute.
 */
public final class DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$7 implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    private final NavHostController navController;
    /**
     * Set once by the constructor; every ScannerRoute created here receives this same view model
     * instance.
     */
    private final DormerixViewModel viewModel;

    public DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$7(NavHostController navController, DormerixViewModel viewModel) {
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // Arguments go to the route in the order controller, then view model; changed is passed as
        // 0.
        new ScannerRoute(navController, viewModel).invoke(scope, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
