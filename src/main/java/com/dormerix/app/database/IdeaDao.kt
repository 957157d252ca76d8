package com.dormerix.app.database

import com.dormerix.app.database.model.IdeaEntity

import kotlinx.coroutines.flow.Flow

/**
 * Ideas are shown in a question's cell list and podium through their show_in_cell and
 * show_in_podium flags.
 */
interface IdeaDao {
    /**
     * Inserts the idea, or updates the stored row when one has the same id.
     */
    fun upsert(idea: IdeaEntity)

    fun get(id: String): IdeaEntity?

    fun observeById(id: String): Flow<IdeaEntity?>

    /**
     * The ideas of the question that are shown in its cell list.
     */
    fun getIdeas(questionId: String): List<IdeaEntity>

    fun getUserIdeasFlow(userId: String): Flow<List<IdeaEntity>>

    /**
     * Takes every idea of the question out of the cell list.
     */
    fun markDeleted(questionId: String)

    /**
     * Takes every idea of the question off the podium.
     */
    fun delete(questionId: String)

    /**
     * Puts the idea on the podium.
     */
    fun markSynced(id: String)

    fun block(id: String)

    fun unblock(id: String)

    /**
     * Puts the ideas with these ids back in the question's cell list.
     */
    fun updateIdeas(
        questionId: String,
        ids: ArrayList<String>,
    )
}
