/*
 * Room type converter that stores an EntitySegmentsList as a Gson JSON array string. A null list
 * is written as an empty string, and toEntitySegmentsList reads both null and empty text back as
 * null, so the absent case round-trips.
 */
package com.dormerix.app.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dormerix.app.model.EntitySegment
import com.dormerix.app.model.EntitySegmentsList
import reporting.ErrorReporterHolder

internal class EntitySegmentsListConverter {
  private val gson = Gson()
  @TypeConverter
  fun toEntitySegmentsList(value: String?): EntitySegmentsList? {
    if(value.isNullOrEmpty()){
      return null
    }
    return try {
      // The TypeToken keeps the element type so Gson builds EntitySegment objects. The JSON text
      // null fails the non-null assignment and ends in the catch block.
      val result: ArrayList<EntitySegment> =
        gson.fromJson(value, object : TypeToken<List<EntitySegment>>() {}.type)
      // The parsed elements are copied into a new EntitySegmentsList.
      EntitySegmentsList().apply { 
        addAll(result)
      }
    }
    catch (e: Exception) {
      ErrorReporterHolder.instance.resetAll()
      null
    }
  }

  @TypeConverter
  fun toString(value: EntitySegmentsList?): String = try {
    value?.let { gson.toJson(it) } ?:""
  } catch (e: Exception) {
    ErrorReporterHolder.instance.resetAll()
    ""
  }
}
