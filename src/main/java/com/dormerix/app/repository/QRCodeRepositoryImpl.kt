/*
 * Encodes a link as a QR code with ZXing and paints the resulting bit matrix into an ARGB bitmap.
 * Dark modules use the caller's color, and light modules use the theme's QRCodeBackground. Any
 * exception is returned as a failed Result rather than thrown.
 */
package com.dormerix.app.repository

import android.graphics.Bitmap
import androidx.compose.ui.graphics.toArgb
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.dormerix.app.ui.theme.QRCodeBackground
import java.util.Hashtable

class QRCodeRepositoryImpl : QRCodeRepository {
    override suspend fun generateQRCode(
        link: String,
        size: Int,
        color: Int
    ): Result<Bitmap> {
        return try {
            val hints = Hashtable<EncodeHintType, Any>()
            // Encodes the link's text as UTF-8 before building the QR symbol.
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            val bitMatrix = MultiFormatWriter().encode(link, BarcodeFormat.QR_CODE, size, size, hints)
            // Dimensions are read back from the matrix rather than taken from size.
            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Pixels are stored row by row, so with width 200 the pixel at x 3, y 2 lands
                    // at index 403.
                    pixels[offset + x] = if (bitMatrix[x, y]) color else QRCodeBackground.toArgb()
                }
            }

            val bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Stride equals width because the array rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            Result.success(bitmap)
        } catch (e: Exception) {
            Result.failure(
                e
            )
        }
    }
}
