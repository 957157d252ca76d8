/*
 * Maps each upstream list of voter ids to the user models stored for them, re-emitting whenever
 * the list changes.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VotersFlow(
    private val upstream: Flow<List<String>>,
    private val database: DormerixDatabase,
) : Flow<List<UserModel>> {
    override suspend fun collect(
        collector: FlowCollector<List<UserModel>>,
    ) {
        // Ids with no stored user are dropped by mapNotNull, so the result can be shorter than the
        // id list.
        upstream.collect { votersIds ->
            collector.emit(
                value = votersIds.mapNotNull { userId ->
                    database.getUser(userId)
                }
            )
        }
    }
}

/** The users who voted on the given idea. */
fun DormerixDatabase.getVotersFlow(ideaId: String): Flow<List<UserModel>> =
    VotersFlow(voterDao().observeVoters(ideaId), this)
