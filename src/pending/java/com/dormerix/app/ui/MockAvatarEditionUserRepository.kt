/*
 * A UserRepository stub that answers from Mock without I/O. Every Result it returns is a success.
 * Ids, uris and update arguments are ignored, and each call produces newly generated models.
 */
package com.dormerix.app.ui

import android.net.Uri
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.UserRepository
import com.dormerix.app.ui.onboarding.model.MaskConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MockAvatarEditionUserRepository : UserRepository {
    override suspend fun loadMyStories(): Result<List<StoryModel>> {
        return Result.success(listOf(Mock.randomStoryModel(status = null), Mock.randomStoryModel(status = null), Mock.randomStoryModel(status = null)))
    }
    /**
     * A MutableStateFlow holds one user that each collector receives at once, and the flow never
     * completes. Each call makes a new flow with a different random user.
     */
    override fun currentFlow(): Flow<UserModel> {
        return MutableStateFlow(Mock.randomUserModel())
    }
    override fun currentEntityFlow(): Flow<EntityModel> {
        return MutableStateFlow(Mock.randomEntityModel(0x07))
    }
    override fun getUserFlow(userId: String): Flow<UserModel> {
        return MutableStateFlow(Mock.randomUserModel())
    }

    /**
     * Emits a list of one idea, while the suspend getUserIdeas below emits an empty list for the
     * same user.
     */
    override fun getUserIdeasFlow(userId: String): Flow<List<IdeaModel>> {
        return MutableStateFlow(Mock.randomIdeaModel(status = null).let { listOf(it) })
    }
    override fun getUserStoriesFlow(userId: String): Flow<List<StoryModel>> {
        return MutableStateFlow(listOf(Mock.randomStoryModel(status = null)))
    }

    override suspend fun loadUserStories(id: String): Result<List<StoryModel>> {
        return Result.success(listOf(Mock.randomStoryModel(status = null), Mock.randomStoryModel(status = null), Mock.randomStoryModel(status = null)))
    }

    override suspend fun getUserIdeas(userId: String): Flow<Result<List<IdeaModel>>> {
        return MutableStateFlow(Result.success(emptyList()))
    }

    override suspend fun getStorySimilarities(storyId: String): Result<List<Any>> {
        return Result.success(emptyList())
    }

    override fun loadUserSync(userId: String): Result<UserModel> {
        return Result.success(Mock.randomUserModel())
    }

    override suspend fun loadUser(id: String): Result<UserModel> {
        return Result.success(Mock.randomUserModel())
    }

    /**
     * Ignores the model and every change argument and returns a new random user, so the caller's
     * edits do not appear in the result.
     */
    override suspend fun updateUser(
        model: UserModel,
        name: String?,
        enabled: Boolean?,
        visible: Boolean?,
        hidden: Boolean?,
        fields: java.util.HashMap<String, Any?>
    ): Result<UserModel> {
        return Result.success(Mock.randomUserModel())
    }

    override suspend fun loadUserProgress(): Result<List<Any?>> {
        return Result.success(listOf())
    }

    override suspend fun uploadAvatar(uri: Uri): Result<UserModel> {
        return Result.success(Mock.randomUserModel())
    }

    /**
     * Both save methods return Uri.EMPTY, and no file is written.
     */
    override suspend fun saveMaskLocally(configuration: MaskConfiguration): Result<Uri> {
        return Result.success(Uri.EMPTY)
    }

    override suspend fun saveImportedFile(uri: Uri): Result<Uri> {
        return Result.success(Uri.EMPTY)
    }


}
