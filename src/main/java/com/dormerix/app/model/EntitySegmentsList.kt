package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin
import kotlinx.serialization.Serializable

/**
 * The profile segments an entity asks its members to fill in; stored as JSON in
 * table_entity.segment_configs.
 */
@KeepForKoin
@Serializable
class EntitySegmentsList : ArrayList<EntitySegment>() {
    /** A new list holding the same segments. */
    fun duplicate() = EntitySegmentsList().also { it.addAll(this) }
}
