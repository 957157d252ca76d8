/*
 * A String-to-String HashMap whose equality accepts only another UserSegments with matching
 * entries.
 */
package com.dormerix.app.model

//This type of map always store strings as key-value
class UserSegments: HashMap<String, String>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSegments) return false
        // With sizes already equal, the loop proves both maps hold the same keys, because a
        // missing key reads null and fails.
        if (super.size != other.superSize()) return false
        for (entry in entries) {
            val key: String = entry.key
            if (entry.value != other[key]) return false
        }
        return true
    }

    private fun superSize(): Int {
        return super.size
    }
}
