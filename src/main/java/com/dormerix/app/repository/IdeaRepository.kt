/*
 * Declares access to ideas by id and to each idea's comments and voters, which are observed as
 * Flows, filled by paged loads and emptied by clears.
 */
package com.dormerix.app.repository

import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import kotlinx.coroutines.flow.Flow

interface IdeaRepository {
    suspend fun getOrLoadIdeas(ids: List<String>): Result<List<IdeaModel>>
    fun getCommentsFlow(ideaId: String): Flow<List<CommentModel>>
    suspend fun loadComments(ideaId: String, page: Int, limit: Int): Result<Boolean>
    suspend fun createComment(ideaId: String, text: String, user: UserModel): Result<CommentModel>
    suspend fun clearComments(ideaId: String)
    fun getVotersFlow(ideaId: String): Flow<List<UserModel>>
    suspend fun loadVoters(ideaId: String, page: Int, limit: Int): Result<Boolean>
    suspend fun clearVotersFlow(ideaId: String)
    /**
     * Suspends and then returns a Flow whose Result may hold a null idea.
     */
    suspend fun load(ideaId: String): Flow<Result<IdeaModel?>>
}
