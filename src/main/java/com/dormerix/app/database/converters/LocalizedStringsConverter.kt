/*
 * Room type converter that stores LocalizedStrings as a Gson JSON string and reads it back by its
 * class. Both methods map null to null. A Gson exception calls resetAll on
 * ErrorReporterHolder.instance and returns null, so a bad column reads as absent.
 */
package com.dormerix.app.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.dormerix.app.model.LocalizedStrings
import reporting.ErrorReporterHolder

class LocalizedStringsConverter {
  val gson = Gson()

  @TypeConverter
  fun toLocalizedStrings(serialized_list: String?): LocalizedStrings? {
    if (serialized_list == null)
      return null
    return try {
      gson.fromJson(serialized_list, LocalizedStrings::class.java)
    } catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
  }


  @TypeConverter
  fun fromLocalizedStrings(strings: LocalizedStrings?): String? {
    if (strings == null)
      return null
    return try {
      gson.toJson(strings)
    } catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
  }
}
