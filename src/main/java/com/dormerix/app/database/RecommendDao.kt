package com.dormerix.app.database

import com.dormerix.app.database.model.RecommendEntity
import kotlinx.coroutines.flow.Flow

interface RecommendDao {

    fun insert(item: RecommendEntity)

    /**
     * Emits the ids of the users recommended for the story.
     */
    fun observeByStoryId(storyId: String): Flow<List<String>>

    fun deleteByStoryId(storyId: String)
}
