/*
 * Fetches photo lists from PhotoService and finds each photo's dominant color by loading its large
 * image through Coil and running Palette over it. Each public method returns a cold flow that
 * emits one Result per collection. Colors are cached in dominantColors, keyed by the small URL, so
 * a repeat lookup skips image loading. Unexpected exceptions go to the error reporter before being
 * emitted as failures; HTTP errors are emitted without reporting.
 */
package com.dormerix.app.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.PhotoService
import com.dormerix.app.repository.util.toPhotoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import reporting.ErrorReporterHolder
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.graphics.colorspace.ColorSpaces

@KeepForKoin
class PhotoRepository constructor(
    val context: Context,
    val service: PhotoService
) {
    /**
     * Holds only colors that Palette actually found, so a photo with no dominant swatch is
     * analyzed again on each request.
     */
    val dominantColors = HashMap<String?, Color>()

    suspend fun getDominantColor(photo: PhotoModel): Flow<Result<Color?>> = flow {
        if (dominantColors.containsKey(photo.smallUrl)) {
            emit(Result.success(dominantColors[photo.smallUrl]))
            return@flow
        }
        try {
            val request = ImageRequest.Builder(context)
                .data(photo.largeUrl)
                .build()
            val imageLoader = context.imageLoader
            val result = withContext(Dispatchers.IO) {
                imageLoader.execute(request)
            }
            if (result is SuccessResult) {
                (result.drawable as? BitmapDrawable)?.let {
                    // Palette runs on an RGB_565 copy of the decoded bitmap, which has no alpha
                    // channel.
                    val bitmap = it.bitmap.copy(Bitmap.Config.RGB_565, true)
                    val palette = Palette.Builder(bitmap).generate()
                    // A missing dominant swatch becomes 0, which the next check treats as having
                    // no color.
                    val color = palette.dominantSwatch?.rgb ?: 0
                    if (color != 0) {
                        // Unpacks the ARGB int into normalized channels, e.g. 0xFF336699 gives red
                        // 0.2, green 0.4, blue 0.6 and alpha 1.0.
                        val rgb = Color(
                            (color shr 16 and 255) / 255.0f,
                            (color shr 8 and 255) / 255.0f,
                            (color and 255) / 255.0f,
                            (color shr 24 and 255) / 255.0f,
                            ColorSpaces.Srgb
                        )
                        dominantColors[photo.smallUrl] = rgb
                        emit(
                            Result.success(
                                rgb
                            )
                        )
                    } else {
                        // Not cached, so the next call for this photo loads and analyzes the image
                        // again.
                        emit(Result.success(Color.Transparent))
                    }
                    return@flow
                }
            }
            // Reached when Coil's result is not a SuccessResult or its drawable is not a
            // BitmapDrawable.
            emit(Result.failure(BaseException()))
        } catch (e: HttpException) {
            emit(Result.failure(e))
        } catch (e: Exception) {
            ErrorReporterHolder.instance.invoke().report()
            emit(Result.failure(e))
        }

    }

    fun loadDefaultPhotos() = flow<Result<List<PhotoModel>>> {
        try {
            // execute() is Retrofit's blocking call, so it runs on whichever dispatcher collects
            // this flow.
            val response = service.loadDefaultPhotos().execute()
            if (response.isSuccessful) {
                // A null body throws here and ends up in the generic catch, so it is reported and
                // emitted as a failure.
                val data = (response.body() ?: throw IllegalStateException()).photos
                    .map { photoDto -> photoDto.toPhotoModel() }
                emit(Result.success(data))
                data.forEach {
                    getDominantColor(it)
                }
            } else {
                // A non-2xx response becomes a BaseException carrying the HTTP status code and is
                // not reported.
                emit(Result.failure(BaseException(response.code())))
            }
        } catch (e: HttpException) {
            emit(Result.failure(e))
        } catch (e: Exception) {
            ErrorReporterHolder.instance.invoke().report()
            emit(Result.failure(e))
        }
    }

    fun loadPhotos(query: String) = flow<Result<List<PhotoModel>>> {
        try {
            val response = service.loadPhotos(query).execute()
            if (response.isSuccessful) {
                val data = (response.body() ?: error("Empty body")).photos
                    .map { photoDto -> photoDto.toPhotoModel() }
                emit(Result.success(data))
                data.forEach {
                    getDominantColor(it)
                }
            } else {
                emit(Result.failure(BaseException(response.code())))
            }

        } catch (e: HttpException) {
            emit(Result.failure(e))
        } catch (e: Exception) {
            ErrorReporterHolder.instance.invoke().report()
            emit(Result.failure(e))
        }
    }
}
