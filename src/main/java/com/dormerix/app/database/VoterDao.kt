package com.dormerix.app.database

import com.dormerix.app.database.model.VoterEntity
import kotlinx.coroutines.flow.Flow

/**
 * Persistence for the voters of one idea.
 */
interface VoterDao {
    fun upsertVoter(voter: VoterEntity)

    /**
     * Emits the ids of the idea's voters again whenever `table_voter` changes.
     */
    fun observeVoters(ideaId: String): Flow<List<String>>

    fun deleteVoters(ideaId: String)
}
