/*
 * Draws small square pictograms in Compose. drawPicto loads any image model with Coil's AsyncImage
 * inside a circle and, after a failed load, also draws the given painter beneath it, tinted with
 * the theme's onSurface colour. drawPlaceholder draws a fixed error icon tinted from a
 * PlaceholderStyle.
 */
@file:JvmName("PictoKt")

package com.dormerix.app.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dormerix.app.R
import androidx.compose.ui.layout.ContentScale

/**
 * Edge lengths for the square pictograms; smallSize is the default for both functions.
 */
val smallSize = 24.dp
val mediumSize = 36.dp
val largeSize = 48.dp

@JvmName("drawPicto")
@Composable
fun drawPicto(model: Any?, modifier: Modifier = Modifier, contentDescription: String?, size: Dp = smallSize, alpha: Float = 1f, tint: Color? = null, painter: Painter = painterResource(R.drawable.ic_error), placeholder: Painter = painterResource(R.drawable.ic_error)){
    // The box is size by size and clipped to a circle. A non-null tint only fills that circle at
    // 10% alpha and does not colour the image, so a red tint gives a faint red disc.
    val boxModifier = modifier.size(size, size).clip(CircleShape).let {
        if (tint != null) it.background(tint.copy(alpha = 0.1f), CircleShape) else it
    }
    // Becomes true once the image fails to load, which shows the tinted painter behind it
    var isLoading by remember { mutableStateOf(false) }

    Box(modifier = boxModifier) {

        // This is drawn first so the AsyncImage paints over it. The flag is remembered without
        // keys, so it stays set even if model changes later.
        if (isLoading) {
            Image(painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.47f)))
        }
        if (model != null) {
            // While loading, painter shows as the placeholder. On failure the placeholder argument
            // becomes the error image and onError sets the flag, so the tinted painter appears
            // beneath it. alpha affects only this image.
            AsyncImage(model = model,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                placeholder = painter,
                error = placeholder,
                onLoading = { },
                onSuccess = { },
                onError = { isLoading = true },
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                alpha = alpha)
        }
    }
}

@JvmName("drawPlaceholder")
@Composable
fun drawPlaceholder(
    modifier: Modifier,
    size: Dp = smallSize,
    style: PlaceholderStyle = defaultPlaceholderStyle()
) {
    // Fills a size-by-size box with the error icon, tinted by style.color.
    Box(
        modifier = modifier.size(size, size)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = style.color
        )
    }
}
