/*
 * Links a story, a user and an entity by their ids.
 */
package com.dormerix.app.database.model

/**
 * All three ids are required, and data-class equality compares all three.
 */
data class RecommendEntity(
    var story_id: String,
    var user_id: String,
    var entity_id: String
)
