/*
 * Creates ideas and finds similar ones through the remote service, and imports picked images into
 * app storage. Each idea the service returns is saved to the local database and read back as the
 * model handed to callers. createIdea saves the poster bitmap to a file before any network call
 * and sends only the idea's metadata. It then records a pending upload that points at the file's
 * content URI and schedules upload work, so the image is sent separately in the background. Every
 * method reports exceptions and unsuccessful responses as Result.failure instead of throwing.
 */
package com.dormerix.app.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider

import com.dormerix.app.R
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.database.model.PendingUploadType
import com.dormerix.app.database.util.getIdea
import com.dormerix.app.database.util.saveIdea
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.manager.FileManager
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.CreateIdeaService
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import com.dormerix.app.uploader.enqueueUploadWork
import com.dormerix.app.util.formatUtcTimestamp

import java.util.Date

import kotlin.math.roundToInt

import retrofit2.HttpException
import androidx.compose.ui.graphics.Color

@KeepForKoin
class CreateIdeaRepository(
    val context: Context,
    val service: CreateIdeaService,
    val fileManager: FileManager,
    val contentLocalization: ContentLocalization,
    val database: DormerixDatabase
) {

    //region public
    suspend fun createIdea(
        currentUserId: String,
        currentEntityId: String,
        poster: Bitmap,
        text: String,
        category: String?,
        questionId: String,
        photo: PhotoModel,
        dominantColor: Color?,
        typeface: IdeaTypeface,
        filter: IdeaFilter?
    ): Result<IdeaModel> = try {
        // getOrThrow sends a failed save to the catch blocks, so the service is never called
        // unless a local poster file exists.
        val path = fileManager.saveUploadImage(poster).getOrThrow()
        // The content URI is what the pending upload stores, and it is built before the request,
        // so an authority problem fails before the idea is created remotely.
        val uri = FileProvider.getUriForFile(
            context,
            fileManager.getAuthority(),
            path
        )
        // The category is prefixed with one space: category "#travel" and text "Rome" give
        // "#travel Rome". A null or empty category leaves the text unchanged.
        val finalText = if (category.isNullOrEmpty()) text else "$category $text"
        // Each colour channel is a 0..1 float scaled to 0..255 and rounded, so red 0.5 gives
        // 127.5, which is sent as "128". With no dominant colour every channel, alpha included, is
        // "0". execute() runs the call synchronously on the calling coroutine's thread.
        val response = service.createIdea(
            text = finalText,
            userId = currentUserId,
            questionId = questionId,
            posterLicenseOrigin = photo.largeUrl,
            posterLicense = photo.license,
            posterOrigin = photo.origin,
            colorRed = dominantColor?.let { (255 * dominantColor.red).roundToInt().toUInt().toString(10) } ?: "0",
            colorGreen = dominantColor?.let { (255 * dominantColor.green).roundToInt().toUInt().toString(10) } ?: "0",
            colorBlue = dominantColor?.let { (255 * dominantColor.blue).roundToInt().toUInt().toString(10) } ?: "0",
            colorAlpha = dominantColor?.let { (255 * dominantColor.alpha).roundToInt().toUInt().toString(10) } ?: "0",
            filter = filter?.id ?: "",
            fontName = typeface.id
        ).execute()

        if (response.isSuccessful) {
            // A successful response with no body becomes an IllegalStateException from error(),
            // which the generic catch turns into a failure.
            val dto = response.body() ?: error("Empty body")
            database.saveIdea(dto)
            // Reading the idea back from the database means the returned model is exactly what was
            // stored.
            val model = database.getIdea(dto.id)
            // The id is the idea id plus "-image", which links the upload to the idea. The row
            // starts as Waiting, and both createdAt and uploadAt are set to the current time.
            database.pendingUploadDao().insert(
                PendingUploadEntity(
                    id = "${model.id}-image",
                    status = PendingUploadStatus.Waiting,
                    createdAt = Date().formatUtcTimestamp(),
                    uploadedAt = null,
                    type = PendingUploadType.IdeaPoster,
                    entityId = currentEntityId,
                    ideaId = model.id,
                    srcUri = uri.toString(),
                    uploadAt = Date().formatUtcTimestamp()
                )
            )
            // Work is scheduled only after the pending row has been inserted, so the row already
            // exists when the work is enqueued.
            context.enqueueUploadWork()
            Result.success(model)
        } else {
            // A non-2xx response discards the server's error detail, and nothing is saved locally.
            Result.failure(BaseException())
        }
    } catch (ex: HttpException) {
        Result.failure(ex)
    } catch (ex: Exception) {
        Result.failure(ex)
    }

    suspend fun similarIdeas(
        questionId: String,
        text: String,
        limit: Int,
        page: Int
    ): Result<List<IdeaModel>> = try {
        // Paging is offset-based, and one extra item is requested: limit 10 and page 2 give offset
        // 20 and limit 11. The list is returned untrimmed, so it can hold limit + 1 items.
        val response = service.searchSimilarIdeas(
            questionId = questionId,
            order = "popular",
            query = text,
            offset = limit * page,
            limit = limit + 1
        ).execute()

        if (response.isSuccessful) {
            // Each result is saved and then re-read one at a time, so the returned list keeps the
            // response order.
            val ideaModels = response.body()?.map { idea ->
                database.saveIdea(idea)
                database.getIdea(idea.id)
            } ?: error("Empty body")
            Result.success(ideaModels)
        } else {
            Result.failure(BaseException())
        }
    } catch (ex: HttpException) {
        Result.failure(ex)
    } catch (ex: Exception) {
        Result.failure(ex)
    }

    suspend fun importImage(srcUri: Uri): Result<PhotoModel> {
        return try {
            var ret: Result<PhotoModel>? = null

            // Every PhotoModel field is filled with either the copied file's path or "private",
            // because the image has no remote source.
            fileManager.copyFromSource(srcUri)?.also { path ->
                ret = Result.success(
                    PhotoModel(
                        path.toString(),
                        "private",
                        path.toString(),
                        path.toString(),
                        "private",
                        "private"
                    )
                )
            } ?: run {
                // A null from copyFromSource becomes a failure carrying a localized message.
                ret = Result.failure(
                    BaseException(message = context.getString(R.string.create_story_import_photo_error_msg))
                )
            }

            // Exactly one of the two branches above assigns ret, because also returns the non-null
            // path and so skips run. This means the !! cannot throw.
            ret!!
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }
    //endregion
}
