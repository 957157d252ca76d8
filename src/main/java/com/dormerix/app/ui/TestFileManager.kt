/*
 * Implements FileManager with constant results and no file or network work: files are File(""),
 * copies return Uri.EMPTY, local files always count as present, and the authority is empty.
 */
package com.dormerix.app.ui

import android.graphics.Bitmap
import android.net.Uri
import com.dormerix.app.manager.FileManager
import java.io.File

class TestFileManager : FileManager {
    override fun createUploadFile(extension: String) = File("")

    override fun saveUploadImage(bitmap: Bitmap) = Result.success(File(""))

    override fun createCaptureFile(extension: String) = File("")

    override suspend fun copyFromSource(uri: Uri): Uri? = Uri.EMPTY

    override suspend fun downloadImage(url: String) = Result.success(File(""))

    override fun checkLocalFile(uri: Uri) = true

    override fun getAuthority() = ""
}
