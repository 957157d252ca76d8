/*
 * Declares the contract for rendering a link as a colored QR-code bitmap.
 */
package com.dormerix.app.repository

import android.graphics.Bitmap
import com.dormerix.app.di.KeepForKoin

@KeepForKoin
interface QRCodeRepository {
    suspend fun generateQRCode(link: String, size: Int, color: Int): Result<Bitmap>
}
