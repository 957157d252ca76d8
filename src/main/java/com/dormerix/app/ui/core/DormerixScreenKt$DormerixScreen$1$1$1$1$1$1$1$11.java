/*
 * Wraps EditProfileRoute as the content function of a navigation destination, keeping only the
 * controller.
 */
package com.dormerix.app.ui.core;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Body of the edit_profile destination: draws EditProfileRoute.
 */
public final class DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$11 implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Assigned once in the constructor; each route built here receives this same controller.
     */
    private final NavHostController navController;

    public DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$11(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // A new route is built per call; scope and entry pass through as received, while the
        // changed flags go on as 0.
        new EditProfileRoute(navController).invoke(scope, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
