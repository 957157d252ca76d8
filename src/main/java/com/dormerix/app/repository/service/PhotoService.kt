/*
 * Declares Retrofit calls that fetch photos, either by search text or a default set.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.PhotosDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@KeepForKoin
interface PhotoService {

    @GET("/photos.json")
    fun loadPhotos(@Query("q") query: String): Call<PhotosDto>

    @GET("/photos/default.json")
    fun loadDefaultPhotos(): Call<PhotosDto>

}
