package com.dormerix.app.database

import com.dormerix.app.database.model.UserEntity
import kotlinx.coroutines.flow.Flow

interface UserDao {
    fun get(id: String): UserEntity?

    fun observeById(id: String): Flow<UserEntity?>

    /**
     * The recommended users of an entity, nearest first.
     */
    fun observeRecommended(entityId: String): Flow<List<UserEntity>>

    fun getCurrentUser(): UserEntity?

    fun observeCurrent(): Flow<UserEntity?>

    /**
     * Returns null when no user is current.
     */
    fun getCurrentUserId(): String?

    fun upsert(userEntity: UserEntity): Unit

    fun setCurrentUser(id: String): Unit

    /**
     * Clears the current flag of every user.
     */
    fun resetUsersOnLaunch(): Unit

    fun block(id: String): Unit

    fun unblock(id: String): Unit

    fun updatePicture(id: String, localPictureUri: String): Unit

    /**
     * Clears the recommended flag of every user of the entity.
     */
    fun clearRecommended(entityId: String): Unit

    /**
     * Stores the distance and marks the user recommended.
     */
    fun updateDistance(userId: String, distance: Float): Unit

    fun updateStoryCount(count: Int, userId: String): Unit
}
