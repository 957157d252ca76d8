package com.dormerix.app.extension

import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.UserModel

/**
 * Returns true when this user has a non-empty value for every segment required by [entity].
 *
 * Returns true immediately when [entity] has no segments.
 */
fun UserModel.hasAllSegmentValues(entity: EntityModel): Boolean {
    val s = entity.segments
    if (s == null || s.isEmpty())
        return true
    val us = segments
    if (us == null || us.isEmpty())
        return false
    s.forEach {
        // A segment that is missing or empty in the user's map fails the whole check.
        val seg = us.get(it.name)
        if (seg.isNullOrEmpty())
            return false
    }
    return true
}
