/*
 * Turns a BlurHash string into an Android Bitmap and, for Compose, into a remembered painter.
 * decodeBlurHash reads the component counts and quantised colours through decode83, takes the
 * first colour from sRGB to linear light, then sums cosine basis functions for each pixel and
 * brings each sum back with linearToSrgb. rememberBlurHashPainter keys the decode on the string
 * and the size, so it decodes again only when one of them changes.
 */
package com.dormerix.app.util.blurhash

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * The picture a BlurHash string stands for, drawn at width x height, as a placeholder painter
 * while the real picture loads; null for a string that is no valid BlurHash.
 */
@Composable
fun String.rememberBlurHashPainter(width: Int, height: Int): Painter? =
    remember(this, width, height) { decodeBlurHash(this, width, height)?.let { BitmapPainter(it.asImageBitmap()) } }

private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

/**
 * Reads s[from, to) as a base-83 number, most significant digit first, with each digit's value
 * being its index in CHARS; a character outside CHARS gives null. For example, "1A" gives 1 * 83 +
 * 10 = 93.
 */
private fun decode83(s: String, from: Int, to: Int): Int? {
    var value = 0
    for (i in from until to) {
        val digit = CHARS.indexOf(s[i])
        if (digit < 0) return null
        value = value * 83 + digit
    }
    return value
}

private fun srgbToLinear(v: Int): Float {
    val c = v / 255f
    return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)
}

private fun linearToSrgb(v: Float): Int {
    val c = v.coerceIn(0f, 1f)
    val s = if (c <= 0.0031308f) c * 12.92f else 1.055f * c.pow(1 / 2.4f) - 0.055f
    return (s * 255f + 0.5f).toInt().coerceIn(0, 255)
}

fun decodeBlurHash(hash: String, width: Int, height: Int, punch: Float = 1f): Bitmap? {
    if (hash.length < 6 || width <= 0 || height <= 0) return null
    val sizeFlag = decode83(hash, 0, 1) ?: return null
    // The first digit packs both component counts: 23 gives numY = 23 / 9 + 1 = 3 and numX = 23 %
    // 9 + 1 = 6.
    val numY = sizeFlag / 9 + 1
    val numX = sizeFlag % 9 + 1
    // Size digit, scale digit and four first-colour digits, then two per other component: 3 x 6
    // components need 4 + 2 * 18 = 40 characters, and any other length is refused.
    if (hash.length != 4 + 2 * numX * numY) return null
    val maxValue = ((decode83(hash, 1, 2) ?: return null) + 1) / 166f * punch
    val colors = Array(numX * numY) { i ->
        if (i == 0) {
            val dc = decode83(hash, 2, 6) ?: return null
            floatArrayOf(srgbToLinear(dc shr 16), srgbToLinear((dc shr 8) and 255), srgbToLinear(dc and 255))
        } else {
            val ac = decode83(hash, 4 + i * 2, 6 + i * 2) ?: return null
            // Each of the other colours holds three base-19 digits, one per channel. A digit q
            // becomes ((q - 9) / 9) squared with its sign kept, times maxValue, so 0 gives
            // -maxValue, 9 gives 0 and 18 gives +maxValue.
            intArrayOf(ac / (19 * 19), (ac / 19) % 19, ac % 19).map { q ->
                val f = (q - 9) / 9f
                (f * f).withSign(f) * maxValue
            }.toFloatArray()
        }
    }
    // The cosines are computed once per component and axis, so the pixel loop only multiplies
    // table entries.
    val cosX = Array(numX) { i -> FloatArray(width) { x -> cos(PI * x * i / width).toFloat() } }
    val cosY = Array(numY) { j -> FloatArray(height) { y -> cos(PI * y * j / height).toFloat() } }
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            var r = 0f
            var g = 0f
            var b = 0f
            for (j in 0 until numY) {
                for (i in 0 until numX) {
                    val basis = cosX[i][x] * cosY[j][y]
                    val c = colors[i + j * numX]
                    r += c[0] * basis
                    g += c[1] * basis
                    b += c[2] * basis
                }
            }
            pixels[x + y * width] = (0xFF shl 24) or (linearToSrgb(r) shl 16) or (linearToSrgb(g) shl 8) or linearToSrgb(b)
        }
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
