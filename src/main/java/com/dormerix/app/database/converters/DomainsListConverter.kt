/*
 * Converts a DomainsList to and from a JSON string with kotlinx.serialization, and null stays null
 * in both directions. Any exception calls resetAll on ErrorReporterHolder.instance and returns
 * null instead of throwing.
 */
package com.dormerix.app.database.converters

import com.dormerix.app.model.DomainsList
import reporting.ErrorReporterHolder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object DomainsListConverter {
  fun toDomainsList(value: String?): DomainsList? = try {
      if (value == null) {
        null
      } else {
        // The nullable serializer lets the JSON text null decode to a null list.
        Json.decodeFromString(DomainsList.serializer().nullable, value)
      }
    }
    catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }

  fun toString(value: DomainsList?): String? = try {
      // A null list stays a null column.
      value?.let { Json.encodeToString(DomainsList.serializer(), it) }
    }
    catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
}
