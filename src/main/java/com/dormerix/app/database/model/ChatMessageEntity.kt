/*
 * Holds the columns of one chat message with Room annotations. The primary key is id, which
 * defaults to an empty string. Only entity_id is indexed. Timestamps are kept as strings.
 */
package com.dormerix.app.database.model

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

class ChatMessageEntity {
  @PrimaryKey
  var id = ""
  @ColumnInfo(index = true)
  var entity_id:String? = null
  @ColumnInfo(index = false)
  var to_user_id:String? = null
  @ColumnInfo(index = false)
  var text:String? = null
  @ColumnInfo(index = false)
  var created_at: String? = null
  @ColumnInfo(index = false)
  var updated_at: String? = null
  @ColumnInfo(index = false)
  var read:Boolean = false
  @ColumnInfo(index = false)
  var blocked: Boolean = false
  @ColumnInfo( index = false)
  var from_user_id: String?= null
}
