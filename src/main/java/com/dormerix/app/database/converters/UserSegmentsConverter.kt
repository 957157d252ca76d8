/*
 * Reads UserSegments from a JSON object of string keys and values using kotlinx.serialization.
 * Null or empty input gives null, and a parse failure calls resetAll and returns null.
 */
package com.dormerix.app.database.converters

import com.dormerix.app.model.UserSegments
import reporting.ErrorReporterHolder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal object UserSegmentsConverter {
  fun fromString(value: String?): UserSegments? {
    if (value.isNullOrEmpty()) {
      return null
    }
    return try {
      UserSegments().apply {
        // A nested object or array as a value fails decoding.
        putAll(Json.decodeFromString<HashMap<String, String>>(value))
      }
    }
    catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
  }

}
