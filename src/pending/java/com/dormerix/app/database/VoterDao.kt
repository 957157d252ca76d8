package com.dormerix.app.database

import com.dormerix.app.database.model.VoterEntity
import flow.Flow

/**
 * Persistence for the voters of one idea.
 */
interface VoterDao {
    fun upsertVoter(voter: VoterEntity)

    /**
     * Emits the full voter list again whenever `table_voter` changes.
     */
    fun observeVoters(ideaId: String): Flow<List<VoterEntity>>

    fun deleteVoters(ideaId: String)
}
