/*
 * Compares "my" ideas with "their" ideas. The four similarity scores are non-null Floats that
 * default to 0, while every count is a nullable Long.
 */
package com.dormerix.app.repository.service.dto

class SimilarityDto
{
    var cluster_similarity: Float = 0.0f
    // The counts stay null until they are set, so unlike the scores they need null checks before
    // they are used.
    var common_cluster_count: Long? = null
    var common_count: Long? = null
    var common_similarity: Float = 0.0f
    var my_ideas_count: Long? = null
    var my_ideas_opposed_count: Long? = null
    var my_ideas_similarity: Float = 0.0f
    var my_ideas_support_count: Long? = null
    var same_cluster_count: Long? = null
    var same_count: Long? = null
    var their_ideas_count: Long? = null
    var their_ideas_opposed_count: Long? = null
    var their_ideas_similarity: Float = 0.0f
    var their_ideas_support_count: Long? = null
}
