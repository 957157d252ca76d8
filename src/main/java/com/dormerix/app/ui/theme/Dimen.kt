package com.dormerix.app.ui.theme

import androidx.compose.ui.unit.dp

/**
 * The app's shared sizes and spacings, read by the theme's components and the screens.
 */
val DORMERIX_BASE_SPACING = 16.dp

// Bars.
val TopBarHeight = 56.dp
val TopBarButtonSize = 48.dp
val topbarTitleHeight = 56.dp
val topBarIconSize = 32.dp
val bottomBarHeight = 64.dp

// Buttons and controls.
val ButtonSize = 52.dp
/**
 * Same 52 dp as ButtonSize, but a separate value: changing one leaves the other as it is.
 */
val ButtonHeight = 52.dp
val BottomButtonHeight = 64.dp
val BottomButtonPadding = 16.dp
val IconButtonSize = 40.dp
val ControlSize = 40.dp
val smallButtonMinWidth = 64.dp
val smallButtonMinHeight = 36.dp
val TitleMinHeight = 48.dp

// Pictos and drawer.
val SmallPictoSize = 24.dp
val SmallUserHeight = 40.dp
val DimenMedium = 40.dp
val DimenLarge = 64.dp
val DimenDrawerDoublePadding = 240.dp

// Story pages.
val pageTopPadding = 72.dp
val pageBottomPadding = 96.dp
