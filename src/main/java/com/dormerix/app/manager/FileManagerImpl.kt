/*
 * Brings outside content into the app's private storage and names new files there. copyFromSource
 * runs on the IO dispatcher: http and https URIs are fetched with the shared OkHttp client, and
 * any other URI is read through the content resolver. Both paths pick an extension with
 * getFileExtension and write into a fresh file from createUploadFile. downloadImage decodes the
 * response into a Bitmap and passes it to saveUploadImage, which re-encodes it as JPEG. Errors
 * come back as null from copyFromSource (after reporting) and as Result.failure from the image
 * methods.
 */
package com.dormerix.app.manager

import android.app.Application
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import com.dormerix.app.repository.model.BaseException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import reporting.ErrorReporter

class FileManagerImpl(appContext: Application) : FileManager {

    private val context = appContext
    private val contentResolver = appContext.contentResolver
    private val mimeTypeMap = MimeTypeMap.getSingleton()
    /**
     * One client serves every request, with 5-minute connect and read timeouts. execute() blocks,
     * so callers here run it inside Dispatchers.IO.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.MINUTES)
        .readTimeout(5, TimeUnit.MINUTES)
        .build()

    /**
     * Prefers the resolver's MIME type. Without one, everything after the last dot in the path is
     * used, so "/a.b/c.tar.gz" gives "gz".
     */
    private fun getFileExtension(uri: Uri): String? {
        val mimeType = contentResolver.getType(uri)
        return if (!mimeType.isNullOrEmpty()) {
            // If the resolver gives a type that MimeTypeMap cannot map, the result is null and the
            // path is not tried.
            return mimeTypeMap.getExtensionFromMimeType(mimeType)
        } else {
            val path = uri.path ?: return null
            val index = path.lastIndexOf('.')
            // A path with no dot gives null. A dot in a directory name also counts, so "/a.b/c"
            // gives "b/c".
            if (index == -1) null else path.substring(index + 1)
        }
    }

    /**
     * The authority is the package name plus ".provider", e.g. "x.y" becomes "x.y.provider".
     */
    override fun getAuthority() = "${context.applicationContext.packageName}.provider"

    override fun checkLocalFile(uri: Uri): Boolean {
        try {
            // A URI with no scheme is never treated as a readable local file.
            val scheme = uri.scheme ?: return false
            when (scheme) {
                ContentResolver.SCHEME_FILE -> {
                    // A file URI with no path falls back to File(""), which does not exist, so the
                    // check is false.
                    val file = uri.path?.let { File(it) } ?: File("")
                    return file.exists() && file.canRead()
                }
                ContentResolver.SCHEME_CONTENT -> {
                    return try {
                        // The stream is opened only to prove the content can be read. It is closed
                        // at once, and any exception counts as unreadable.
                        val input = context.contentResolver.openInputStream(uri)
                        if (input != null) {
                            input.close()
                            return true
                        }
                        return false
                    } catch (e: Exception) {
                        return false
                    }
                }
                else -> return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override suspend fun copyFromSource(uri: Uri): Uri? {
        return withContext(Dispatchers.IO) {
            try {
                val scheme = uri.scheme
                // Kotlin's nullable equals returns false for a null scheme, so such URIs take the
                // content-resolver branch.
                if (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) {
                    // error() throws IllegalStateException. The catch below reports it and the
                    // method returns null.
                    val ext = getFileExtension(uri) ?: error("No file extension")
                    val httpRequest = Request.Builder().url(uri.toString()).build()
                    val call = httpClient.newCall(httpRequest)
                    val response = call.execute()
                    val responseBody = response.body!!
                    // Success is checked before createUploadFile, so a failed response leaves no
                    // file behind.
                    if (!response.isSuccessful) {
                        throw RuntimeException("Cannot open for reading $uri")
                    }
                    val outputFile = createUploadFile(ext)
                    FileOutputStream(outputFile).use {
                        // bytes() loads the whole body into memory before anything is written.
                        it.write(responseBody.bytes())
                    }                                        
                    return@withContext Uri.fromFile(outputFile)
                } else {
                    val ext = getFileExtension(uri) ?: error("No file extension")
                    val input = contentResolver.openInputStream(uri) ?: throw RuntimeException("Cannot open for reading $uri")                    
                    val output = createUploadFile(ext)
                    // Both streams are closed by use once copyTo finishes or throws.
                    FileOutputStream(output).use { file ->
                        input.use { input.copyTo(file) }
                    }
                    return@withContext Uri.fromFile(output)
                }
            } catch (e: Exception) {
                // Every failure in either branch ends here and falls through to the null result.
                ErrorReporter.report()
            }
            return@withContext null
        }
    }

    override fun createCaptureFile(extension: String): File {
        // The "capture" directory under filesDir is created on first use.
        val captureDir = File(context.filesDir, "capture")
        if (!captureDir.exists()) {
            captureDir.mkdirs()
        }
        // The name is a local-time stamp, then a random UUID, then the extension. The UUID keeps
        // two captures in the same second apart.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return File(
            captureDir, String.format(
                Locale.US,
                "%s_%s.%s", timeStamp, UUID.randomUUID().toString(), extension
            )
        )
    }

    override fun createUploadFile(extension: String): File {
        // Despite its name, timeStamp holds the whole file name, "<epoch
        // millis>_<uuid>.<extension>".
        val timeStamp: String = String.format(Locale.US, "%d_%s.%s", Date().time, UUID.randomUUID().toString(), extension)
        val uploadDir = File(context.filesDir, "upload")
        if (!uploadDir.exists()) {
            uploadDir.mkdirs()
        }
        return File(uploadDir, timeStamp)
    }

    override suspend fun downloadImage(url: String): Result<File> {
        return withContext(Dispatchers.IO) {
            try {
                val httpRequest = Request.Builder().url(url).build()
                // use closes the response on every path, including the throws inside the block.
                httpClient.newCall(httpRequest).execute().use { response ->
                val responseBody = response.body!!
                if (!response.isSuccessful) {
                    throw Exception("Failed to download the image")
                }
                val bitmap = BitmapFactory.decodeStream(responseBody.byteStream())
                    ?: throw IllegalStateException("Failed to decode the image")
                val result = saveUploadImage(bitmap)
                if (result.isFailure) {
                    // exceptionOrNull is never null when isFailure is true, so the fallback
                    // exception only satisfies the type.
                    throw result.exceptionOrNull() ?: Exception("Failed to decode the image")
                }
                Result.success(result.getOrThrow())
                }
            } catch (e: Exception) {
                // Unlike copyFromSource, failures are returned to the caller and not reported.
                Result.failure(e)
            }
        }
    }
    
    override fun saveUploadImage(bitmap: Bitmap): Result<File> {
        val format = Bitmap.CompressFormat.JPEG
        return try {
            // Always JPEG at quality 100, whatever format the bitmap came from.
            val file = createUploadFile("jpg")
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            // append=false truncates the file. A false result from compress becomes a
            // BaseException failure.
            if (FileOutputStream(file, false).use { bitmap.compress(format, 100, it) }) {
                Result.success(file)
            } else {
                Result.failure(BaseException())
            }
        } catch (e: FileNotFoundException) {
            Result.failure(e)
        } catch (e: IOException) {
            Result.failure(e)
        }
    }

}
