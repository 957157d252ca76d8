/*
 * Closed set of list categories: five singletons, each with a toString that returns its own name,
 * plus Categories, which carries an optional string.
 */
package com.dormerix.app.ui.question.model

sealed class ListCategory {
    data object Podium : ListCategory() {
        override fun toString() = "Podium"
    }

    data object Random : ListCategory() {
        override fun toString() = "Random"
    }

    data object Recent : ListCategory() {
        override fun toString() = "Recent"
    }

    data object Favorites : ListCategory() {
        override fun toString() = "Favorites"
    }

    data object Search : ListCategory() {
        override fun toString() = "Search"
    }

    /**
     * The category string may be null, and two instances are equal when their strings match.
     */
    data class Categories(val category: String?) : ListCategory()
}
