/*
 * Sends a vote for an idea to the server, then stores the returned vote locally and bumps usage
 * counters. Any exception, including a non-success HTTP status, comes back as Result.failure
 * rather than being thrown.
 */
package com.dormerix.app.repository

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.setMyVote
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.VoteModel
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.repository.service.VotingService
import com.dormerix.app.repository.util.toVoteModel
import kotlin.math.abs

@KeepForKoin
class VotingRepository(
    val service: VotingService,
    val localStorage: LocalStorage,
    val database: DormerixDatabase
) {

    suspend fun voteIdea(ideaId: String, value: Int): Result<VoteModel> {
        return try {
            // The idea is read before the network call and before setMyVote, so hasVotedAlready
            // reflects the state prior to this vote.
            val idea = database.ideaDao().get(ideaId)
            val hasVotedAlready = idea?.my_vote != null
            val response = service.vote(
                ideaId = ideaId,
                value = value.toString()
            ).execute()
            // A non-success status becomes a BaseException carrying the HTTP code, for example
            // 403.
            if (!response.isSuccessful) {
                throw BaseException(response.code())
            }
            // A successful response with an empty body fails with IllegalStateException.
            val body = response.body() ?: throw IllegalStateException()
            val voteModel = body.toVoteModel(ideaId, hasVotedAlready)
            database.setMyVote(ideaId, body)
            with(localStorage) {
                incrementInt("com.dormerix.app.storage_idea_voted_count")
                // Only votes whose magnitude exceeds 1, such as -2 or 3, count as weighted; 1 and
                // -1 bump only the general count.
                if (abs(value) > 1) {
                    incrementInt("com.dormerix.app.storage_idea_weighted_vote_count")
                }
            }
            Result.success(voteModel)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
