package com.dormerix.app.database

import com.dormerix.app.database.model.StoryEntity
import flow.Flow

interface StoryDao {

    fun deleteById(id: String)

    fun deleteByUserId(userId: String)

    fun getStoryById(storyId: String): StoryEntity?

    fun deleteAll()

    fun observeStoryById(storyId: String): Flow<StoryEntity?>

    fun deleteByStoryId(storyId: String)

    /**
     * The timestamp is a Long.
     */
    fun updateTimestamp(storyId: String, timestamp: Long)

    /**
     * The four counters are set in one call, so readers see them change together.
     */
    fun updateCounters(
        participationsCount: Int,
        votesCount: Int,
        ideasCount: Int,
        position: Int,
        storyId: String,
    )

    fun updateUserId(storyId: String, userId: String)

    fun getUserStories(userId: String): List<StoryEntity>

    fun getUserStoriesFlow(userId: String): Flow<List<StoryEntity>>

    /**
     * Unlike getUserStoriesFlow, the list elements here are nullable.
     */
    fun observeStoryList(userId: String): Flow<List<StoryEntity?>>

    /**
     * Takes the full set of stories for one user.
     */
    fun updateStories(userId: String, entities: ArrayList<StoryEntity>)

    /**
     * A null storyIds is accepted, so the stored list may be absent rather than empty.
     */
    fun updateStoryIds(storyId: String, storyIds: ArrayList<String>?)

    fun insert(entity: StoryEntity)

    fun read(userId: String)
}
