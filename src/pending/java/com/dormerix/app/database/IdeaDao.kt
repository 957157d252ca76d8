package com.dormerix.app.database

import com.dormerix.app.database.model.IdeaEntity

import flow.DataFlow

/**
 * Ideas can be removed one at a time by id, or all at once by entity id or by user id.
 */
interface IdeaDao {
    fun insert(idea: IdeaEntity)

    fun getIdeas(entityId: String): List<IdeaEntity>

    fun getIdeasFlow(entityId: String): DataFlow

    fun markSynced(id: String)

    fun markDeleted(id: String)

    fun delete(id: String)

    fun get(id: String): IdeaEntity?

    fun deleteByEntityId(entityId: String)

    fun updateIdeas(
        entityId: String,
        ideas: ArrayList<IdeaEntity>,
    )

    fun getUserIdeasFlow(userId: String): DataFlow

    fun deleteByUserId(userId: String)
}
