/*
 * Describes one loaded page of explore results for a filter: its page number, the item range it
 * covers and whether more pages remain. The hand-written equals and hashCode compare the same four
 * fields a data class would. toString leaves out the filter and prints only the page, the range
 * bounds and hasMore.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.repository.model.ExploreFilter

data class ExplorePageState(
    val filter: ExploreFilter,
    val page: Int?,
    val range: IntRange?,
    val hasMore: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExplorePageState) return false

        if (filter != other.filter) return false
        if (page != other.page) return false
        if (range != other.range) return false
        if (hasMore != other.hasMore) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + (page?.hashCode() ?: 0)
        result = 31 * result + (range?.hashCode() ?: 0)
        result = 31 * result + hasMore.hashCode()
        return result
    }

    override fun toString(): String = "page $page(${range?.first}-${range?.last}), hasMore: $hasMore"
}
