/*
 * Drives queued media uploads that are stored in the local database. It picks the current entity's
 * next waiting upload, asks the backend for a signed form uploader, posts the file to that form's
 * action URL, then sends the stored key back to the backend. upload sends each row by type to one
 * of four helpers; each helper writes every status change to the same row and turns every
 * exception into a Result. On failure, upload reschedules the row with a growing delay or marks it
 * Failed. One Mutex is held around nextPendingUpload and upload, so only one of them runs at a
 * time on an instance, while uploadFile takes no lock; all network calls use blocking execute().
 */
package com.dormerix.app.repository

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Xml
import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.database.model.PendingUploadType
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.DeviceManager
import com.dormerix.app.model.Uploader
import com.dormerix.app.repository.model.AWSUploadException
import com.dormerix.app.repository.model.UploadException
import com.dormerix.app.repository.service.AWSService
import com.dormerix.app.repository.service.UploaderService
import com.dormerix.app.repository.util.ProgressRequestBody
import com.dormerix.app.util.FileUtils
import com.dormerix.app.util.formatUtcTimestamp
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import reporting.ErrorReporterHolder

/**
 * Created through Koin with its collaborators; the Context supplies string resources and is passed
 * to ProgressRequestBody for the file body.
 */
@KeepForKoin
class UploaderRepository(
    private val appContext: Context,
    private val deviceManager: DeviceManager,
    private val auth: AuthRepository,
    private val service: UploaderService,
    private val database: DormerixDatabase
) {
    /**
     * Guards nextPendingUpload and upload; kotlinx Mutex is not reentrant, so neither may call the
     * other while holding it.
     */
    private val mutex = Mutex()
    /**
     * One client shared by every uploadFile call, so its one-minute timeouts and its interceptor
     * apply to each form post.
     */
    private val awsClient: OkHttpClient

    init {
        awsClient = run {
            // Compared as a prefix of the whole request URL string; only URLs starting with it get
            // the extra parameter, and every other URL passes through untouched.
            val host = appContext.getString(R.string.url_domain)
            OkHttpClient.Builder().apply {
                connectTimeout(1, TimeUnit.MINUTES)
                writeTimeout(1, TimeUnit.MINUTES)
                readTimeout(1, TimeUnit.MINUTES)
                // Requests to the app's own domain carry the device id as a query parameter
                addInterceptor { chain ->
                    val request = chain.request()
                    val url = request.url
                    if (url.toString().startsWith(host).not()) {
                        return@addInterceptor chain.proceed(request)
                    }

                    // addQueryParameter appends, so a URL that already carries a uuid parameter
                    // ends up with two.
                    val newUrl = url.newBuilder()
                        .addQueryParameter(
                            "uuid",
                            deviceManager.getDeviceId()
                        )
                        .build()
                    val newRequest = request.newBuilder()
                        .url(newUrl)
                        .build()
                    chain.proceed(newRequest)
                }
            }.build()
        }
    }

    /**
     * Maps the attempt count stored after a failure to the wait before the next try. upload passes
     * the already incremented count, which is 1, 2 or 3 when attempts started at 0, 1 or 2, giving
     * 5, 15 and 30 seconds; zero or negative counts also get 5 seconds.
     */
    private fun delayForAttempt(attemptNumber: Int): Long {
        return when {
            attemptNumber <= 1 -> 5_000 // 5 seconds after first failure
            attemptNumber == 2 -> 15_000 // 15 seconds after second failure
            attemptNumber == 3 -> 30_000 // 30 seconds after third failure
            else -> 10L
        }
    }

    /**
     * Reads the text of the Key child of a PostResponse root. Example:
     * <PostResponse><Location>u</Location><Key>a/b.png</Key></PostResponse> skips Location and
     * returns a/b.png. Returns null for null or empty input, for another root element, for a
     * missing or empty Key, and on a parse error, unless a Key was already read before the error,
     * in which case that key is returned.
     */
    private fun parseKeyFromXmlString(xmlString: String?): String? {
        if (TextUtils.isEmpty(xmlString)) {
            return null
        }

        var stream: InputStream? = null
        var key: String? = null
        try {
            stream = ByteArrayInputStream(xmlString!!.toByteArray(StandardCharsets.UTF_8))
            val parser: XmlPullParser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(stream, null)
            // Moves to the root start tag, passing over leading whitespace; the require then
            // throws when the root is not PostResponse.
            parser.nextTag()
            parser.require(XmlPullParser.START_TAG, null, "PostResponse")

            // Stops at the root's end tag, because each child element is consumed in full by one
            // of the branches below; text between children is skipped by the continue.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }
                val name = parser.name
                if (name == "Key") {
                    parser.require(XmlPullParser.START_TAG, null, "Key")
                    // An empty <Key/> yields END_TAG here, so key stays null and the require below
                    // still holds.
                    if (parser.next() == XmlPullParser.TEXT) {
                        key = parser.text
                        parser.nextTag()
                    }
                    parser.require(XmlPullParser.END_TAG, null, "Key")
                } else {
                    // Skips an unwanted element and all its descendants by counting nested start
                    // and end tags until the depth is back to 0.
                    var depth = 1
                    while (depth != 0) {
                        when (parser.next()) {
                            XmlPullParser.END_TAG -> depth--
                            XmlPullParser.START_TAG -> depth++
                        }
                    }
                }
            }
            return key
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                // failing to close an in-memory stream is ignored
            }
        }
        // Reached only after a caught parse or IO error, returning whatever Key was read before
        // it.
        return key
    }

    /**
     * Returns the first Waiting row among the current entity's pending uploads, in the order the
     * DAO gives them. It returns null when there is no current entity, no list, or no Waiting row.
     * uploadAt is not compared here.
     */
    suspend fun nextPendingUpload(): PendingUploadEntity? {
        // Released in finally, so a throwing auth or DAO call cannot leave the mutex held.
        mutex.lock()
        return try {
            auth.getCurrentEntity()
                ?.let { entity ->
                    database.pendingUploadDao().pendingUploadsFor(entity.id)
                        ?.firstOrNull { it.status == PendingUploadStatus.Waiting }
                }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Runs one attempt for the row and records the outcome on it. The helpers return failures as
     * Results, but exceptions from the DAO updates below propagate to the caller. Retries starting
     * from 0: a failure at 0 becomes attempt 1, due in 5 s; at 1 becomes 2, due in 15 s; at 2
     * becomes 3, due in 30 s. A failure at 3 marks the row Failed.
     */
    suspend fun upload(pendingUpload: PendingUploadEntity): Result<PendingUploadEntity> {
        mutex.lock()
        return try {
            // The when has no else, so it must cover every PendingUploadType, and a new type will
            // not compile until it is routed here.
            val result = when (pendingUpload.type) {
                PendingUploadType.ParagraphHeader,
                PendingUploadType.ParagraphImage,
                PendingUploadType.ParagraphVideo -> uploadParagraphPendingUpload(pendingUpload)

                PendingUploadType.StoryCover -> uploadCoverPendingUpload(pendingUpload)
                PendingUploadType.IdeaPoster -> uploadIdeaPendingUpload(pendingUpload)
                PendingUploadType.UserAvatar -> uploadUserAvatarPendingUpload(pendingUpload)
            }

            if (result.isFailure) {
                if (pendingUpload.attempts < 3) {
                    pendingUpload.attempts = pendingUpload.attempts + 1
                    // Stored as a UTC timestamp string; for example, attempts becoming 2 puts it
                    // 15000 ms after now.
                    pendingUpload.uploadAt =
                        Date(System.currentTimeMillis() + delayForAttempt(pendingUpload.attempts)).formatUtcTimestamp()
                    pendingUpload.status = PendingUploadStatus.Waiting
                    database.pendingUploadDao().update(pendingUpload)
                } else {
                    // nextPendingUpload only picks Waiting rows, so a Failed row is no longer
                    // returned by it.
                    pendingUpload.status = PendingUploadStatus.Failed
                    database.pendingUploadDao().update(pendingUpload)
                }
                ErrorReporterHolder.logFailure()
            } else {
                if (DEBUG) {
                    ErrorReporterHolder.logSuccess()
                }
            }
            result
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Handles the three paragraph types. Status moves through Uploading, Preparing, Uploading and
     * Processing, and each change is written through the DAO; on failure the last written status
     * stays until upload overwrites it. A missing id, extension, media type or uploader throws,
     * and the outer catch turns it into Result.failure.
     */
    private suspend fun uploadParagraphPendingUpload(pendingUpload: PendingUploadEntity): Result<PendingUploadEntity> {
        return try {
            pendingUpload.status = PendingUploadStatus.Uploading
            database.pendingUploadDao().update(pendingUpload)

            val storyId = pendingUpload.storyId ?: error("Missing storyId")
            val paragraphId = pendingUpload.paragraphId ?: error("Missing paragraphId")

            // Fetch uploaders
            val paragraphUploaderResponse = service.paragraphUploader(storyId, paragraphId).execute()
            // Any non-2xx backend reply returns early from inside the try with an UploadException.
            if (paragraphUploaderResponse.isSuccessful.not()) {
                return Result.failure(UploadException("Failed to retrieve story cover uploader"))
            }
            val paragraphUploader = paragraphUploaderResponse.body()
                ?: error("Missing uploaders")

            // Prepare file for upload
            pendingUpload.status = PendingUploadStatus.Preparing
            database.pendingUploadDao().update(pendingUpload)

            val uri = Uri.parse(pendingUpload.srcUri)
            // All dots are stripped, so a source ending in .png gives png and media type
            // image/png; the bare extension also forms the multipart file name.
            val fileExtension = FileUtils.getFileExtension(pendingUpload.srcUri)
                ?.replace(".", "")
                ?: throw IllegalArgumentException("File does not have extension")

            // Header and Image both post as image types and Video as a video type; upload only
            // routes paragraph types here, so the else branch is not reached from it.
            val mediaType = when (pendingUpload.type) {
                PendingUploadType.ParagraphImage -> {
                    "image/$fileExtension".toMediaTypeOrNull()
                        ?: throw IllegalArgumentException("Unknown media type: image/$fileExtension (ParagraphImage)")
                }

                PendingUploadType.ParagraphHeader -> {
                    "image/$fileExtension".toMediaTypeOrNull()
                        ?: throw IllegalArgumentException("Unknown media type: image/$fileExtension (ParagraphImage)")
                }

                PendingUploadType.ParagraphVideo -> {
                    "video/$fileExtension".toMediaTypeOrNull()
                        ?: throw IllegalArgumentException("Unknown media type: video/$fileExtension")
                }

                else -> error("Unknown upload type")
            }

            // Each type takes a different uploader from the same response: Image the
            // free_image_uploader, Header the plain uploader, Video the video_uploader.
            val uploader = when (pendingUpload.type) {
                PendingUploadType.ParagraphImage -> paragraphUploader.free_image_uploader
                    ?: throw IllegalArgumentException("No uploader for mediaType: $mediaType (ParagraphImage)")

                PendingUploadType.ParagraphHeader -> paragraphUploader.uploader
                    ?: throw IllegalArgumentException("No uploader for mediaType: $mediaType (ParagraphHeader)")

                PendingUploadType.ParagraphVideo -> paragraphUploader.video_uploader
                    ?: throw IllegalArgumentException("No uploader for mediaType: $mediaType (ParagraphVideo)")

                else -> error("Unknown upload type")
            }

            // Upload file to AWS
            pendingUpload.status = PendingUploadStatus.Uploading
            database.pendingUploadDao().update(pendingUpload)

            val uploadResult = uploadFile(uri, mediaType, fileExtension, uploader)
            return if (uploadResult.isFailure) {
                Result.failure(UploadException("Failed to upload file"))
            } else {
                // Terminate upload
                val paragraphUpload =
                    String.format(Locale.US, "paragraph[%s]", uploader.real_key)
                val terminateResult = service.terminateParagraphUpload(
                    storyId,
                    paragraphId,
                    hashMapOf(paragraphUpload to uploadResult.getOrThrow())
                ).execute()
                if (terminateResult.isSuccessful.not()) {
                    Result.failure(UploadException("Failed to terminate upload"))
                } else {
                    // Processing is the last status set here, and uploadedAt records when
                    // termination succeeded, in UTC.
                    pendingUpload.status = PendingUploadStatus.Processing
                    pendingUpload.uploadedAt = Date().formatUtcTimestamp()
                    database.pendingUploadDao().update(pendingUpload)
                    Result.success(pendingUpload)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same status sequence as the paragraph helper, for a story cover. It uses the single image
     * uploader from the cover endpoint and passes the bare key to the cover termination call.
     */
    private suspend fun uploadCoverPendingUpload(pendingUpload: PendingUploadEntity): Result<PendingUploadEntity> {
        return try {
            pendingUpload.status = PendingUploadStatus.Uploading
            database.pendingUploadDao().update(pendingUpload)

            val storyId = pendingUpload.storyId ?: throw IllegalArgumentException("Missing storyId")

            // Fetch uploaders
            val coverUploaderResponse = service.storyCoverUploaderSync(storyId).execute()
            if (coverUploaderResponse.isSuccessful.not()) {
                return Result.failure(UploadException("Failed to retrieve story cover uploader"))
            }
            val coverUploader = coverUploaderResponse.body()?.uploader
                ?: throw IllegalArgumentException("Missing uploader")

            // Prepare file for upload
            pendingUpload.status = PendingUploadStatus.Preparing
            database.pendingUploadDao().update(pendingUpload)

            val uri = Uri.parse(pendingUpload.srcUri)
            val fileExtension = FileUtils.getFileExtension(pendingUpload.srcUri)
                ?.replace(".", "")
                ?: throw IllegalArgumentException("File does not have extension")
            // Only image types are built here; for example, jpg gives image/jpg, which OkHttp
            // accepts because it checks only the syntax.
            val mediaType = "image/$fileExtension".toMediaTypeOrNull()
                ?: throw IllegalArgumentException("Unknown media type: image/$fileExtension")

            // Upload file to AWS
            pendingUpload.status = PendingUploadStatus.Uploading
            database.pendingUploadDao().update(pendingUpload)

            val uploadResult = uploadFile(uri, mediaType, fileExtension, coverUploader)
            return if (uploadResult.isFailure) {
                Result.failure(UploadException("Failed to upload file"))
            } else {
                // Terminate upload
                val terminateResult = service.terminateCoverUploadSync(
                    storyId,
                    uploadResult.getOrThrow()
                ).execute()
                if (terminateResult.isSuccessful.not()) {
                    Result.failure(UploadException("Failed to terminate upload"))
                } else {
                    pendingUpload.status = PendingUploadStatus.Processing
                    pendingUpload.uploadedAt = Date().formatUtcTimestamp()
                    database.pendingUploadDao().update(pendingUpload)
                    Result.success(pendingUpload)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same sequence for an idea poster keyed by ideaId. The uploader comes from uploadIdeaSync and
     * the stored key goes to terminateUploadIdea.
     */
    private suspend fun uploadIdeaPendingUpload(pendingUpload: PendingUploadEntity): Result<PendingUploadEntity> {
        return try {
            pendingUpload.status = PendingUploadStatus.Uploading
            database.pendingUploadDao().update(pendingUpload)

            val ideaId = pendingUpload.ideaId ?: throw IllegalArgumentException("Missing ideaId")

            // Fetch uploaders
            val coverUploaderResponse = service.uploadIdeaSync(ideaId).execute()
            if (coverUploaderResponse.isSuccessful.not()) {
                return Result.failure(UploadException("Failed to retrieve story cover uploader"))
            }
            val coverUploader = coverUploaderResponse.body()?.uploader
                ?: throw IllegalArgumentException("Missing uploader")

            // Prepare file for upload
            pendingUpload.status = PendingUploadStatus.Preparing
            database.pendingUploadDao().update(pendingUpload)

            val uri = Uri.parse(pendingUpload.srcUri)
            val fileExtension = FileUtils.getFileExtension(pendingUpload.srcUri)
                ?.replace(".", "")
                ?: throw IllegalArgumentException("File does not have extension")
            val mediaType = "image/$fileExtension".toMediaTypeOrNull()
                ?: throw IllegalArgumentException("Unknown media type: image/$fileExtension")

            // Upload file to AWS
            pendingUpload.status = PendingUploadStatus.Uploading
            database.pendingUploadDao().update(pendingUpload)

            val uploadResult = uploadFile(uri, mediaType, fileExtension, coverUploader)
            return if (uploadResult.isFailure) {
                Result.failure(UploadException("Failed to upload file"))
            } else {
                // Terminate upload
                val terminateResult = service.terminateUploadIdea(
                    ideaId,
                    uploadResult.getOrThrow()
                ).execute()
                if (terminateResult.isSuccessful.not()) {
                    Result.failure(UploadException("Failed to terminate upload"))
                } else {
                    pendingUpload.status = PendingUploadStatus.Processing
                    pendingUpload.uploadedAt = Date().formatUtcTimestamp()
                    database.pendingUploadDao().update(pendingUpload)
                    Result.success(pendingUpload)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same sequence for a user avatar keyed by userId. editUserAvatar supplies the uploader and
     * terminateUserAvatarUploadSync receives the key.
     */
    private suspend fun uploadUserAvatarPendingUpload(pendingUpload: PendingUploadEntity): Result<PendingUploadEntity> {
        return try {
            pendingUpload.status = PendingUploadStatus.Uploading
            database.pendingUploadDao().update(pendingUpload)

            val userId = pendingUpload.userId ?: throw IllegalArgumentException("Missing userId")

            // Fetch uploaders
            val coverUploaderResponse = service.editUserAvatar(userId).execute()
            if (coverUploaderResponse.isSuccessful.not()) {
                return Result.failure(UploadException("Failed to retrieve story cover uploader"))
            }
            val coverUploader = coverUploaderResponse.body()?.uploader
                ?: throw IllegalArgumentException("Missing uploader")

            // Prepare file for upload
            pendingUpload.status = PendingUploadStatus.Preparing
            database.pendingUploadDao().update(pendingUpload)

            val uri = Uri.parse(pendingUpload.srcUri)
            val fileExtension = FileUtils.getFileExtension(pendingUpload.srcUri)
                ?.replace(".", "")
                ?: throw IllegalArgumentException("File does not have extension")
            val mediaType = "image/$fileExtension".toMediaTypeOrNull()
                ?: throw IllegalArgumentException("Unknown media type: image/$fileExtension")

            // Upload file to AWS
            pendingUpload.status = PendingUploadStatus.Uploading
            database.pendingUploadDao().update(pendingUpload)

            val uploadResult = uploadFile(uri, mediaType, fileExtension, coverUploader)
            return if (uploadResult.isFailure) {
                Result.failure(UploadException("Failed to upload file"))
            } else {
                // Terminate upload
                val terminateResult = service.terminateUserAvatarUploadSync(
                    userId,
                    uploadResult.getOrThrow()
                ).execute()
                if (terminateResult.isSuccessful.not()) {
                    Result.failure(UploadException("Failed to terminate upload"))
                } else {
                    pendingUpload.status = PendingUploadStatus.Processing
                    pendingUpload.uploadedAt = Date().formatUtcTimestamp()
                    database.pendingUploadDao().update(pendingUpload)
                    Result.success(pendingUpload)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Posts the file as a multipart form to uploader.action with the uploader's signed fields. It
     * returns the object key parsed from the XML reply. Only IOException is caught here, which
     * includes a malformed action URL. A missing field hits !! and throws NullPointerException,
     * which the private helpers catch as Exception.
     */
    fun uploadFile(
        uri: Uri,
        mediaType: MediaType,
        extension: String,
        uploader: Uploader
    ): Result<String> {
        return try {
            // URL parsing rejects a malformed action before any Retrofit setup; the same string
            // serves as both the base URL and the explicit request URL.
            val baseUrl = URL(uploader.action).toString()

            // Prepare the file for upload
            val fileDescriptor = ProgressRequestBody(appContext, uri, mediaType)
            // Part name file with file name file.<extension>, for example file.png.
            val multipartBody = MultipartBody.Part.createFormData(
                "file", "file.$extension",
                fileDescriptor
            )

            // Build Retrofit instance
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(awsClient)
                .build()
                .create(AWSService::class.java)

            // Perform the upload
            val response = retrofit.uploadVideo(
                url = baseUrl,
                utf8 = "✓",
                key = uploader.key!!,
                acl = uploader.acl!!,
                success_action_status = "201",
                policy = uploader.policy!!,
                algorithm = uploader.algorithm!!,
                credential = uploader.credential!!,
                date = uploader.date!!,
                signature = uploader.signature!!,
                video = multipartBody
            ).execute()

            // Handle the response
            if (response.isSuccessful) {
                // With success_action_status 201, an S3-style form post answers with a
                // PostResponse XML document. A 2xx reply without a readable Key still counts as a
                // failure.
                val realKey = parseKeyFromXmlString(response.body())
                if (realKey != null) {
                    Result.success(realKey)
                } else {
                    Result.failure(AWSUploadException("Upload failed"))
                }
            } else {
                // Non-2xx replies become a generic AWSUploadException; the status code and error
                // body are not attached to it.
                val exception = AWSUploadException("Upload failed")
                response.code()
                response.errorBody()?.toString()
                Result.failure(exception)
            }
        } catch (e: IOException) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Fixed at false, so upload never calls logSuccess.
         */
        private val DEBUG = false
    }
}
