/*
 * A vote entry whose equals and hashCode compare every field but voted, so a change only to voted
 * leaves it equal.
 */
package com.dormerix.app.model

class VoteModel(
    val id: String,
    val title: String?,
    val description: String?,
    val authorId: String?,
    val upVotes: Int,
    val downVotes: Int,
    val weight: Float,
    val priority: Float,
    val imageUrl: String?,
    val voted: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match before the cast, so an object of any other type is never
        // equal.
        if (javaClass != other?.javaClass) return false

        other as VoteModel

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (authorId != other.authorId) return false
        if (upVotes != other.upVotes) return false
        if (downVotes != other.downVotes) return false
        // Both floats are non-null Float values, so they compare by numeric value.
        if (weight != other.weight) return false
        if (priority != other.priority) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * Each field folds in as 31 times the running result plus the field's hash, with 0 for null.
     * For example, id "a" (97) and a null title give 31 * 97 + 0 = 3007.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        result = 31 * result + upVotes
        result = 31 * result + downVotes
        result = 31 * result + weight.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }
}
