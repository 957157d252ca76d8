/*
 * Holds the columns of one comment with Room annotations. The primary key is id, which defaults to
 * an empty string. The indexed columns are entity_id and idea_id. The blocked field is a nullable
 * Boolean, so it can stay unset.
 */
package com.dormerix.app.database.model

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

class CommentEntity {
  @PrimaryKey
  var id:String = ""
  @ColumnInfo( index = true)
  var entity_id:String? = null
  @ColumnInfo( index = false)
  var blocked:Boolean? = null

  @ColumnInfo( index = false)
  var type: String? = null
  @ColumnInfo( index = true)
  var idea_id: String? = null
  @ColumnInfo( index = false)
  var value: String? = null
  @ColumnInfo( index = false)
  var user_id: String? = null
  @ColumnInfo( index = false)
  var created_at: String? = null
  @ColumnInfo( index = false)
  var updated_at: String? = null
}
