/*
 * Fetches the mask configuration from a fixed path as a MaskCounts object.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.ui.onboarding.model.MaskCounts
import retrofit2.Call
import retrofit2.http.GET

@KeepForKoin
interface MasksService {
    @GET("/photos/masks_config.json")
    fun loadMasks(): Call<MaskCounts>
}
