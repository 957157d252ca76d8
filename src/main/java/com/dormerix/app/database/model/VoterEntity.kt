/*
 * Pairs one user with one idea inside an entity, positioned by orderIndex.
 */
package com.dormerix.app.database.model

data class VoterEntity(
    var idea_id: String,
    var user_id: String,
    var entity_id: String,
    var orderIndex: Int
)
