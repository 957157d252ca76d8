/*
 * Defines two font families loaded through a shared Google Fonts provider, a Material Typography
 * built from them, and two title composables. Line heights given in em scale with font size:
 * displayLarge's 1.1em at 18sp yields 19.8sp, and bodyMedium's 1.2em at 16sp yields 19.2sp.
 * Unspecified leaves the line height to the default. The title composables take their style from
 * whatever typography the enclosing MaterialTheme supplies, passed down through LocalTextStyle,
 * and centre their text in a Box.
 */
package com.dormerix.app.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Shared by both font families.
private val fontProvider = GoogleFont.Provider()

/**
 * Each family registers a single Normal-weight font, while the styles below ask this same family
 * for weights from Medium to ExtraBold.
 */
val archivoFamily = FontFamily(
    Font(
        GoogleFont("Archivo"), fontProvider, FontWeight.Normal
    )
)

/**
 * Only headlineLarge and titleSmall use Lora; every other style uses Archivo.
 */
val loraFamily = FontFamily(
    Font(
        GoogleFont("Lora"), fontProvider, FontWeight.Normal
    )
)

// Set of Material typography styles to start with
val typography = Typography(
    displayLarge = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
        lineHeight = 1.1.em,
        letterSpacing = 0.5.sp,
    ),
    displayMedium = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = TextUnit.Unspecified,
        letterSpacing = 0.5.sp,
    ),
    displaySmall = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp,
    ),
    headlineLarge = TextStyle(
        fontFamily = loraFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
    ),
    headlineMedium = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
    ),
    headlineSmall = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
    ),
    titleLarge = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 18.sp,
        lineHeight = TextUnit.Unspecified,
        letterSpacing = 0.sp,
    ),
    titleMedium = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = TextUnit.Unspecified,
        letterSpacing = 0.sp,
    ),
    titleSmall = TextStyle(
        fontFamily = loraFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 14.sp,
        lineHeight = TextUnit.Unspecified,
        letterSpacing = 0.sp,
    ),
    bodyLarge = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp,
    ),
    bodyMedium = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 1.2.em,
        letterSpacing = 0.5.sp,
    ),
    bodySmall = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = TextUnit.Unspecified,
        letterSpacing = 0.5.sp,
    ),
    labelLarge = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.5.sp,
    ),
    labelMedium = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.5.sp,
    ),
    labelSmall = TextStyle(
        fontFamily = archivoFamily,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 12.sp,
        lineHeight = 12.sp,
        letterSpacing = 0.5.sp,
    ),
)

/**
 * Draws one line of text in the current theme's headlineMedium style, centred in a box whose
 * height is fixed to topbarTitleHeight.
 */
@Composable
fun topbarTitle(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onSurface) {
    // Text takes its default style from LocalTextStyle, so providing the style here applies it to
    // the Text below. The color argument still overrides the style's color.
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.headlineMedium) {
        // The fixed height is chained after the caller's modifier, so the caller's modifiers apply
        // first.
        Box(modifier = modifier.height(topbarTitleHeight), contentAlignment = Alignment.Center) {
            Text(text, color = color)
        }
    }
}

/**
 * Works like topbarTitle but uses headlineSmall and padding instead of a fixed height. The default
 * padding puts 24dp above, 16dp below and 8dp at each side.
 */
@Composable
fun contentTitle(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 16.dp),
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.headlineSmall) {
        // Padding is chained after the caller's modifier, so any size or background the caller
        // sets includes the padding area.
        Box(modifier = modifier.padding(padding), contentAlignment = Alignment.Center) {
            Text(text, color = color)
        }
    }
}
