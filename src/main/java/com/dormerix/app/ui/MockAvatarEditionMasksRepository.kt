/*
 * A MasksRepository stub for previews whose loadMasks always succeeds, with all seven counts set
 * to 10.
 */
package com.dormerix.app.ui

import com.dormerix.app.repository.MasksRepository
import com.dormerix.app.ui.onboarding.model.MaskCounts

class MockAvatarEditionMasksRepository : MasksRepository {
    override suspend fun loadMasks(): Result<MaskCounts> {
        return Result.success(MaskCounts(10, 10, 10, 10, 10, 10, 10))
    }
}
