package com.dormerix.app.model

import kotlinx.serialization.Serializable

/**
 * Labels of a segment's name and values: raw name or value, then language code, then label.
 */
@Serializable
class EntitySegmentTranslations : HashMap<String, HashMap<String, String>>()
