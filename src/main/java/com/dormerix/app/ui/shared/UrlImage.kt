/*
 * Shows an image loaded by Coil over an optional blurhash placeholder. Both layers fill one Box
 * clipped to the given corner radius. The placeholder is drawn first, so the loaded image, drawn
 * later in the same Box, covers it once it appears.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dormerix.app.util.blurhash.rememberBlurHashPainter
import coil.compose.AsyncImage

@JvmName("UrlImage")
@Composable
fun UrlImage(
    modifier: Modifier = Modifier,
    image: Any?,
    contentDescription: String?,
    cornerRadius: Dp = 0.dp,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = DefaultAlpha,
    blurHash: String? = null,
    filterQuality: FilterQuality = FilterQuality.Low,
) {
    LaunchedEffect(image) { }

    Box(modifier = modifier.clip(RoundedCornerShape(cornerRadius))) {
        // The blurhash is decoded at 900 by 900 and scaled by contentScale. With a null blurHash,
        // nothing is drawn underneath.
        val blurImage = blurHash?.rememberBlurHashPainter(900, 900)
        blurImage?.let {
            // A null description keeps the placeholder out of accessibility, so only the real
            // image is described.
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            )
        }
        // The loading and success callbacks only print to standard output. Alignment, alpha and
        // filterQuality apply to this layer only, not to the placeholder.
        AsyncImage(
            model = image,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            onLoading = {
                println("Image Loading")
            },
            onSuccess = {
                println("Image Success")
            },
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            filterQuality = filterQuality,
        )
    }
}
