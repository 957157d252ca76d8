/*
 * Records one idea's move from one list position to another. Equality and hashing cover all three
 * fields, so equal moves collapse in sets.
 */
package com.dormerix.app.model

class VoteReorderAnimation(
    val ideaId: String,
    val fromPosition: Int,
    val toPosition: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoteReorderAnimation) return false

        if (ideaId != other.ideaId) return false
        if (fromPosition != other.fromPosition) return false
        if (toPosition != other.toPosition) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold: ideaId hash 5, from 1 and to 2 give 31 * (31 * 5 + 1) + 2
     * = 4838.
     */
    override fun hashCode(): Int {
        var result = ideaId.hashCode()
        result = 31 * result + fromPosition
        result = 31 * result + toPosition
        return result
    }

    /**
     * Prints every field by name, so any two moves that are not equal always print differently.
     */
    override fun toString(): String {
        return "VoteReorderAnimation(ideaId=$ideaId, fromPosition=$fromPosition, toPosition=$toPosition)"
    }
}
