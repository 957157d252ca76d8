package com.dormerix.app.ui.profile

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview the profile's previews are drawn with.
 */
@Preview(showBackground = true)
annotation class PreviewMain
