/*
 * Declares the user-data contract: loaders for users, stories, progress and similarities, flows
 * that observe cached users, entities, ideas and stories, and avatar, profile and file operations.
 * Most one-shot operations return Result, so callers handle failures as values instead of catching
 * exceptions.
 */
package com.dormerix.app.repository

import android.net.Uri
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryProgressModel
import com.dormerix.app.model.StorySimilarityModel
import com.dormerix.app.ui.onboarding.model.MaskConfiguration
import kotlinx.coroutines.flow.Flow
import java.util.HashMap

@KeepForKoin
interface UserRepository {

    suspend fun loadMyStories(): Result<List<StoryModel>>

    suspend fun loadUser(userId: String): Result<UserModel?>

    suspend fun loadUserProgress(): Result<List<StoryProgressModel>>

    suspend fun loadUserStories(userId: String): Result<List<StoryModel>>

    suspend fun getStorySimilarities(userId: String): Result<List<StorySimilarityModel>>

    /**
     * Unlike the loaders, this is not suspending, so a caller can build the flow anywhere and
     * collect it later.
     */
    fun getUserFlow(userId: String): Flow<UserModel?>

    fun currentFlow(): Flow<UserModel?>

    /**
     * Emits null when there is no current entity.
     */
    fun currentEntityFlow(): Flow<EntityModel?>

    /**
     * Not suspending, unlike loadUser, even though it has the same parameter and result types.
     */
    fun loadUserSync(userId: String): Result<UserModel?>

    suspend fun uploadAvatar(uri: Uri): Result<UserModel?>

    /**
     * Every optional field defaults to null, so callers pass only the arguments they name.
     */
    suspend fun updateUser(
        user: UserModel, 
        name: String? = null,
        notifyNewIdeas: Boolean? = null,
        notifyQuestionEnds: Boolean? = null,
        notifyFeedbacks: Boolean? = null,
        segments: HashMap<String, String>? = null
    ) : Result<UserModel?>

    /**
     * A suspend function that returns a Flow of Result values, so failures arrive as emitted
     * items.
     */
    suspend fun getUserIdeas(userId: String): Flow<Result<List<IdeaModel>>>

    fun getUserIdeasFlow(userId: String): Flow<List<IdeaModel>>

    fun getUserStoriesFlow(userId: String): Flow<List<StoryModel>>

    /**
     * On success the Result holds a Uri for the saved mask.
     */
    suspend fun saveMaskLocally(mask: MaskConfiguration): Result<Uri>

    suspend fun saveImportedFile(uri: Uri): Result<Uri>

}
