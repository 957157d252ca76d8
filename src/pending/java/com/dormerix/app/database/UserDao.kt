package com.dormerix.app.database

import com.dormerix.app.database.model.UserEntity
import flow.QueryFlow

interface UserDao {
    fun getUser(id: String): UserEntity?

    fun observeUserById(id: String): QueryFlow<UserEntity?>

    fun getCurrentUser(): UserEntity?

    fun observeCurrentUser(): QueryFlow<UserEntity?>

    fun insertUser(user: UserEntity): Unit

    fun deleteUserById(id: String): Unit

    fun setCurrentUser(id: String): Unit

    fun clearUserSession(id: String): Unit

    /**
     * id is an Int here, while the other methods key users by a String id.
     */
    fun updateUserLevel(id: Int, status: String): Unit

    /**
     * A null rating is accepted by this method.
     */
    fun updateUserRating(userId: String, rating: Float?): Unit

    fun updateUserName(userId: String, newName: String): Unit

    fun observeUser(id: String): QueryFlow<UserEntity?>

    fun deleteAllUsers(): Unit

    /**
     * Returns null when no user id is found.
     */
    fun getCurrentUserId(): String?

    fun markUserInactive(userId: String): Unit
}
