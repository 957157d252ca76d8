package com.dormerix.app.database

import com.dormerix.app.database.model.RecommendEntity
import flow.Flow

interface RecommendDao {

    fun insert(item: RecommendEntity)

    /**
     * Emits null while no recommendation exists for the story.
     */
    fun observeByStoryId(storyId: String): Flow<RecommendEntity?>

    fun deleteByStoryId(storyId: String)
}
