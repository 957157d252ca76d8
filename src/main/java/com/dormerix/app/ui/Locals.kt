package com.dormerix.app.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.manager.FileManager
import com.dormerix.app.manager.ThemeManager
import com.dormerix.app.repository.LocalStorage

/**
 * Static locals, provided by DormerixContext and DormerixScreen; a reader outside a matching
 * provider gets an error naming the local; changing a provided value recomposes the whole subtree
 * under it.
 */
val LocalContentLocalization = staticCompositionLocalOf<ContentLocalization> { error("No LocalContentLocalization") }

val LocalFileManager = staticCompositionLocalOf<FileManager> { error("No LocalFileManager") }

val LocalTheme = staticCompositionLocalOf<ThemeManager> { error("No LocalTheme") }

val LocalError = staticCompositionLocalOf<ErrorManager> { error("No LocalError") }

val LocalDevice = staticCompositionLocalOf<DeviceManager> { error("No LocalDevice") }

val LocalLocalStorage = staticCompositionLocalOf<LocalStorage> { error("No LocalLocalStorage") }

val LocalNavigation = staticCompositionLocalOf<NavHostController> { error("No LocalNavigation") }
