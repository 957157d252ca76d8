/*
 * Holds one statistics snapshot as twelve Long counts and seven Double metrics, encodable with
 * kotlinx.serialization.
 */
package com.dormerix.app.database.model

import kotlinx.serialization.Serializable

/**
 * Property names serve as keys unchanged, so names such as unique_ideas and enrollements must
 * match the data exactly, and with no defaults every key is required when decoding.
 */
@Serializable
data class EntityStatsEntity(
    val users: Long,
    val questions: Long,
    val memberships: Long,
    val enrollements: Long,
    val ideas: Long,
    val unique_ideas: Long,
    val votes: Long,
    val unique_votes: Long,
    val reads: Long,
    val readers: Long,
    val complete_reads: Long,
    val complete_readers: Long,
    val reach: Double,
    val activation: Double,
    val creativity: Double,
    val coverage: Double,
    val engagement: Double,
    val awareness: Double,
    val success: Double
)
