/*
 * Parses a JSON integer array, such as [3, 0, 7], into an IntArray. Null input or the JSON null
 * gives null. Malformed text calls resetAll and returns null.
 */
package com.dormerix.app.database.converters

import reporting.ErrorReporterHolder
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object VoteCountsConverter {
  fun parseCounts(value:String?): IntArray? = try {
      if (value == null) {
        null
      } else {
        Json.decodeFromString(IntArraySerializer().nullable, value)
      }
    }
    catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
}
