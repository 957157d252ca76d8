/*
 * Room type converter that maps a StringArrayList to and from a Gson JSON string. Null passes
 * through as null in both directions. Any Gson exception calls resetAll on
 * ErrorReporterHolder.instance and returns null, so a malformed column reads as absent.
 */
package com.dormerix.app.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.dormerix.app.model.StringArrayList
import reporting.ErrorReporterHolder

class LanguagesListConverter {
  val gson = Gson()

  @TypeConverter
  fun fromStringArrayList(list: StringArrayList?): String? {
      if (list == null)
      return null
    return try {
      gson.toJson(list)
    } catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
  }

  @TypeConverter
  fun toStringArrayList(serialized_list: String?): StringArrayList? {
    if (serialized_list == null)
      return null
    return try {
      gson.fromJson(serialized_list, StringArrayList::class.java)
    } catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
  }
}
