package com.dormerix.app.repository

import android.net.Uri
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.UserStoryModel
import com.dormerix.app.ui.onboarding.model.MaskConfiguration
import kotlinx.coroutines.flow.Flow
import java.util.HashMap

@KeepForKoin
interface UserRepository {

    suspend fun loadMyStories(): Result<Boolean>

    suspend fun loadUser(userId: String): Result<Boolean>

    suspend fun loadUserProgress(): Result<Boolean>

    suspend fun loadUserStories(userId: String): Result<Unit>

    suspend fun getStorySimilarities(userId: String): Result<Boolean>

    fun getUserFlow(userId: String): Flow<UserModel?>

    fun currentFlow(): Flow<UserModel?>

    /**
     * Emits null when there is no current entity; otherwise the entity paired with its user, which
     * may itself be null.
     */
    fun currentEntityFlow(): Flow<Pair<EntityModel, UserModel?>?>

    /**
     * Unlike the other loaders this one is not suspend, so it blocks its caller.
     */
    fun loadUserSync(userId: String): Result<Boolean?>

    suspend fun uploadAvatar(uri: Uri): Result<Unit>

    /**
     * Null arguments are meant as fields to leave unchanged; only the non-null ones are applied to
     * the user.
     */
    suspend fun updateUser(
        user: UserModel, 
        nickName: String? = null,
        notifiedNew: Boolean? = null,
        notifiedEnd: Boolean? = null,
        notifiedFeedback: Boolean? = null,
        segments: HashMap<String, String>? = null
    ) : Result<Unit>

    suspend fun getUserIdeas(userId: String): Flow<List<QuestionModel>?>

    fun getUserIdeasFlow(userId: String): Flow<Result<List<QuestionModel>>>

    fun getUserStoriesFlow(userId: String): Flow<List<UserStoryModel>>

    suspend fun saveMaskLocally(mask: MaskConfiguration): Result<Unit>

    suspend fun saveImportedFile(uri: Uri): Result<Unit>

}
