/*
 * Decodes a PagesParagraphsMap from JSON with kotlinx.serialization, in one direction only. Null
 * input, the JSON literal null and any decoding exception all give null.
 */
package com.dormerix.app.database.converters

import com.dormerix.app.model.PagesParagraphsMap
import reporting.ErrorReporterHolder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object PagesParagraphsMapConverter {
  fun toPagesParagraphsMap( value: String?):PagesParagraphsMap? = try {
      if (value == null) {
        null
      } else {
        Json.decodeFromString(PagesParagraphsMap.serializer().nullable, value)
      }
    }
    catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
}
