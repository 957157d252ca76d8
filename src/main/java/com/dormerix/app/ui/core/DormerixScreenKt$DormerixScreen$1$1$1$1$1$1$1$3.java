/*
 * Wraps NotificationsRoute as a navigation destination's content function, capturing the
 * controller and an OpenItemHandler.
 */
package com.dormerix.app.ui.core;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import com.dormerix.app.manager.OpenItemHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Body of the notifications destination: draws NotificationsRoute.
 */
public final class DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$3 implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    private final NavHostController navController;
    /**
     * The OpenItemHandler given at construction; it cannot change for the life of this instance.
     */
    private final OpenItemHandler itemHandler;

    public DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$3(NavHostController navController, OpenItemHandler itemHandler) {
        this.navController = navController;
        this.itemHandler = itemHandler;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // Controller first, handler second, as the route's constructor takes them; scope and entry
        // are forwarded and changed goes on as 0.
        new NotificationsRoute(navController, itemHandler).invoke(scope, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
