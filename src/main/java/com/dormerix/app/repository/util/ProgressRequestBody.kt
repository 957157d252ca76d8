/*
 * Streams the content behind a Uri as an OkHttp request body, reading it through the
 * ContentResolver. The declared length is fixed when the object is built. writeTo copies the
 * stream into the sink in fixed-size chunks and posts a ProgressUpdater to the main thread before
 * each chunk. Those updates keep the progress field as a count of completed tenths.
 */
package com.dormerix.app.repository.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(context: Context, private val uri: Uri, private val contentType: MediaType) : RequestBody() {

    private val contentResolver = context.contentResolver

    /**
     * Last computed tenth, -1 until the first update; only ProgressUpdater writes it, on the main
     * thread.
     */
    private var progress = -1

    /**
     * Length is read once at construction from the content's file descriptor, -1 when unknown; if
     * the content cannot be opened or throws IOException, it is 0.
     */
    private val length = try {
        contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
    } catch (e: IOException) {
        e.printStackTrace()
        0L
    }

    /**
     * OkHttp treats -1 as an unknown length and sends the body without a fixed Content-Length.
     */
    override fun contentLength(): Long {
        return length.toLong()
    }

    override fun contentType(): MediaType? {
        return this.contentType
    }

    /**
     * Each call opens a fresh stream from the resolver, and the finally block closes it even when
     * reading or writing throws; a null stream writes nothing.
     */
    override fun writeTo(bufferedSink: BufferedSink) {
        var inputStream: InputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri)
            inputStream?.let {
                // The progress total is what available() reports when the stream opens, not the
                // length given by contentLength().
                val fileLength = inputStream.available()
                // The buffer is always 2048 bytes, whatever available() reports.
                val bufferSize = DEFAULT_BUFFER_SIZE
                val buffer = ByteArray(bufferSize)
                val handler = Handler(Looper.getMainLooper())
                var uploaded: Long = 0
                var read = inputStream.read(buffer)
                while (read != -1) {
                    // The update is posted before uploaded grows, so it carries the bytes written
                    // before this chunk.
                    handler.post(ProgressUpdater(uploaded, fileLength.toLong()))
                    uploaded += read
                    bufferedSink.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
            }
        } finally {
            inputStream?.close()
        }
    }

    inner class ProgressUpdater(
        private val bytesSent: Long,
        private val totalBytes: Long
    ) : Runnable {
        override fun run() {
            // Progress is tracked in tenths; below ten bytes there is no step to divide by
            val step = totalBytes / 10
            if (step == 0L) {
                return
            }
            // Example: totalBytes 5000 gives step 500, so bytesSent 1600 gives progress 3.
            val currentProgress = (bytesSent / step).toInt()
            if (currentProgress != progress) {
                progress = currentProgress
            }
        }
    }

    interface UploadCallbacks

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
