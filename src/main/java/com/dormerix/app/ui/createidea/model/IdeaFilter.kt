/*
 * Pairs a string id with an untyped filter value.
 */
package com.dormerix.app.ui.createidea.model

data class IdeaFilter(
    val id: String,
    val filter: Any?
)
