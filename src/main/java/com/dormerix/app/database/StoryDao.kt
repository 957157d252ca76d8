package com.dormerix.app.database

import com.dormerix.app.database.model.StoryEntity
import kotlinx.coroutines.flow.Flow

interface StoryDao {

    fun insert(entity: StoryEntity)

    fun get(id: String): StoryEntity?

    /**
     * Emits null while no row has this id.
     */
    fun observeById(id: String): Flow<StoryEntity?>

    fun getUserStories(userId: String): List<StoryEntity>

    fun getUserStoriesFlow(userId: String): Flow<List<StoryEntity>>

    /**
     * The stories shown on the home feed of the entity.
     */
    fun observeHomeStories(entityId: String): Flow<List<StoryEntity>>

    /**
     * Adds the stories with these ids to the home feed of the entity.
     */
    fun insertHomeStories(entityId: String, ids: List<String>)

    fun clearHomeStories(entityId: String)

    /**
     * Takes the full set of story ids of one user; the user's other stories are deleted.
     */
    fun updateStories(userId: String, ids: List<String>)

    fun setRandomUpdate(id: String, randomUpdate: String)

    /**
     * The four counters are set in one call, so readers see them change together.
     */
    fun updateCounters(
        paragraphs_count: Int,
        paragraphs_read_count: Int,
        ideas_count: Int,
        votes_count: Int,
        id: String,
    )

    fun updateRecommendedUsersCount(id: String, count: Long)

    /**
     * Clears recommended_users_count on every story.
     */
    fun resetRecommendedUsersCount()

    fun read(id: String)

    fun block(id: String)

    fun unblock(id: String)
}
