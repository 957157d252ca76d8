/*
 * Builds two Material 3 colour schemes from shared palette colours, plus a theme wrapper.
 * DormerixTheme applies LightColorScheme and the app typography to its content.
 */
package com.dormerix.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Any role not listed, such as onSurface, keeps the lightColorScheme default. That default is the
 * content colour that buttonColors and textButtonColors read.
 */
val LightColorScheme = lightColorScheme(
    primary = PrimaryColor,
    onPrimary = OnPrimaryColor,
    primaryContainer = PrimaryContainerColor,
    onPrimaryContainer = PrimaryColor,
    secondary = SecondaryColor,
    onSecondary = OnSecondaryColor,
    secondaryContainer = TertiaryContainerColor,
    onSecondaryContainer = OnPrimaryColor,
    tertiary = SecondaryColor,
    onTertiary = OnSecondaryColor,
    tertiaryContainer = TertiaryContainerColor,
    onTertiaryContainer = OnPrimaryColor,
    background = OnPrimaryColor,
    onBackground = OnSecondaryColor,
    surface = OnPrimaryColor,
    inverseSurface = OnSecondaryColor,
    inverseOnSurface = OnPrimaryColor,
    error = ErrorColor,
    onError = OnPrimaryColor,
    errorContainer = ErrorColor,
    onErrorContainer = OnPrimaryColor,
)

/**
 * Built with lightColorScheme, so unlisted roles take light defaults. Background and surface
 * become OnSecondaryColor, with OnPrimaryColor drawn on them.
 */
val DarkColorScheme = lightColorScheme(
    primary = PrimaryColor,
    onPrimary = OnPrimaryColor,
    primaryContainer = PrimaryContainerColor,
    onPrimaryContainer = OnPrimaryColor,
    inversePrimary = OnSecondaryColor,
    secondary = SecondaryColor,
    onSecondary = OnSecondaryColor,
    secondaryContainer = TertiaryContainerColor,
    onSecondaryContainer = OnPrimaryColor,
    tertiary = SecondaryColor,
    onTertiary = OnSecondaryColor,
    tertiaryContainer = TertiaryContainerColor,
    onTertiaryContainer = OnPrimaryColor,
    background = OnSecondaryColor,
    onBackground = OnPrimaryColor,
    surface = OnSecondaryColor,
    onSurface = OnPrimaryColor,
    inverseSurface = OnPrimaryColor,
    inverseOnSurface = OnSecondaryColor,
    error = ErrorColor,
    onError = OnPrimaryColor,
    errorContainer = ErrorColor,
    onErrorContainer = OnPrimaryColor,
)

@Composable
fun DormerixTheme(
    content: @Composable () -> Unit
) {
    // Shapes are not passed, so they keep MaterialTheme's defaults; content reads the scheme and
    // typography through MaterialTheme.
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = typography,
        content = content
    )
}
