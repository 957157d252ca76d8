/*
 * Twelve Long counters for one entity's usage statistics, with snake_case names kept in their
 * field names.
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin

@KeepForKoin
data class EntityStatsEntry(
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
)
