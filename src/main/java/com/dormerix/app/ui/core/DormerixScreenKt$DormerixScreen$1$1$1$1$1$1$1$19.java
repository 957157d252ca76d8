/*
 * Wraps ProfileRoute as a navigation destination's content function, capturing the controller and
 * a LoginModel that every route built here receives.
 */
package com.dormerix.app.ui.core;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import com.dormerix.app.model.LoginModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Body of the user/{userId} destination: draws ProfileRoute.
 */
public final class DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$19 implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    private final NavHostController navController;
    /**
     * The LoginModel fixed at construction; since the field is final, a different user needs a new
     * instance of this class.
     */
    private final LoginModel activeUser;

    public DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$19(NavHostController navController, LoginModel activeUser) {
        this.navController = navController;
        this.activeUser = activeUser;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // Both captured values go to the route in constructor order; changed goes on as 0.
        new ProfileRoute(navController, activeUser).invoke(scope, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
