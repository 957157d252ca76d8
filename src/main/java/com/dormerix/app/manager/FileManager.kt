package com.dormerix.app.manager

import android.graphics.Bitmap
import android.net.Uri
import com.dormerix.app.di.KeepForKoin
import java.io.File

/**
 * File utility for creating and fetching data from and to file and camera
 *
 */
@KeepForKoin
interface FileManager {

    /**
     * Returns true if the uri points to a file that exists locally.
     */
    fun checkLocalFile(uri: Uri): Boolean

    fun createCaptureFile(extension: String): File

    fun createUploadFile(extension: String): File

    fun saveUploadImage(bitmap: Bitmap): Result<File>

    fun getAuthority(): String

    /**
     * Returns null when the copy fails.
     */
    suspend fun copyFromSource(uri: Uri): Uri?

    suspend fun downloadImage(url: String): Result<File>
}
