package com.dormerix.app.model

import kotlinx.serialization.Serializable

/**
 * One segment: its name, the values a member can pick, and their labels per language.
 */
@Serializable
class EntitySegment(
    val name: String = "",
    val values: List<String> = emptyList(),
    val translations: EntitySegmentTranslations? = null,
)
