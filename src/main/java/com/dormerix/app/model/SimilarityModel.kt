/*
 * Immutable similarity figures: nullable counts for common and same clusters and items and for
 * each side's ideas with support and opposed splits, plus four non-null float scores.
 */
package com.dormerix.app.model

data class SimilarityModel(
    val commonClusterCount: Long?,
    val sameClusterCount: Long?,
    val commonCount: Long?,
    val sameCount: Long?,
    val myIdeasCount: Long?,
    val myIdeasSupportCount: Long?,
    val myIdeasOpposedCount: Long?,
    val theirIdeasCount: Long?,
    val theirIdeasSupportCount: Long?,
    val theirIdeasOpposedCount: Long?,
    val clusterSimilarity: Float,
    val commonSimilarity: Float,
    val myIdeasSimilarity: Float,
    val theirIdeasSimilarity: Float
)
