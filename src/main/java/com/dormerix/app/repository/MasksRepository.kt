/*
 * Declares one suspend call that loads mask counts as a Result.
 */
package com.dormerix.app.repository

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.ui.onboarding.model.MaskCounts

@KeepForKoin
interface MasksRepository {

    suspend fun loadMasks(): Result<MaskCounts>
}
