package com.dormerix.app.ui

import androidx.compose.runtime.staticCompositionLocalOf
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.model.WebAppSession

/**
 * The locals of Locals.kt whose types wait for the models and managers: the signed-in user and
 * community (DormerixScreen), the analytics manager (DormerixContext). The web app session is null
 * while no desktop session is connected.
 */
val LocalAnalytics = staticCompositionLocalOf<AnalyticsManager> { error("No LocalAnalytics") }

/**
 * Reading LocalUser, LocalEntity or LocalModeration without a provider throws during composition,
 * so every screen must sit under one that provides them.
 */
val LocalUser = staticCompositionLocalOf<LoginModel> { error("No LocalUser") }

val LocalEntity = staticCompositionLocalOf<EntityModel> { error("No LocalEntity") }

val LocalWebAppSession = staticCompositionLocalOf<WebAppSession?> { null }

val LocalModeration = staticCompositionLocalOf<ModerationViewModel> { error("No LocalModeration") }
