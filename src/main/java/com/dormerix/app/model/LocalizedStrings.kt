/*
 * Serializable insertion-ordered string-to-string map that can copy itself, and that is equal only
 * to other LocalizedStrings with the same entries.
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin
import kotlinx.serialization.Serializable

@KeepForKoin
@Serializable
class LocalizedStrings : LinkedHashMap<String, String> {

    constructor()

    constructor(map: Map<String, String>) : this() {
        for ((key, value) in map) put(key, value)
    }

    /**
     * Builds a new, separate map holding the same entries in the same order.
     */
    fun duplicate(): LocalizedStrings {
        val returnMap = LocalizedStrings()
        for ((key, value) in this) returnMap[key] = value
        return returnMap
    }

    /**
     * Insertion order does not affect equality, because entry sets compare by their contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalizedStrings) return false
        return entries == other.entries
    }

    override fun hashCode(): Int = entries.hashCode()
}
