/*
 * Fetches mask counts through MasksService with a blocking Retrofit call and returns every outcome
 * as a Result.
 */
package com.dormerix.app.repository

import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.MasksService
import com.dormerix.app.ui.onboarding.model.MaskCounts

internal class MasksRepositoryImpl(private val service: MasksService) : MasksRepository {

    override suspend fun loadMasks(): Result<MaskCounts> {
        try {
            val masksResponse = service.loadMasks().execute()
            val masks = masksResponse.body()
            // Success needs both a 2xx status and a non-null body. Otherwise the failure holds a
            // BaseException with no code, and exceptions thrown by execute() are returned as
            // failures.
            return if (masksResponse.isSuccessful && masks != null) {
                Result.success(masks)
            } else {
                Result.failure(BaseException())
            }
        } catch (exception: Exception) {
            return Result.failure(exception)
        }
    }
}
