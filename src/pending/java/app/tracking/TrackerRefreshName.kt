/*
 * A coroutine context element carrying a fixed label; equality and hashing use only that label, so
 * any two instances compare equal.
 */
package app.tracking

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public class TrackerRefreshName : AbstractCoroutineContextElement(Key) {
    public companion object Key : CoroutineContext.Key<TrackerRefreshName>

    public val label: String = "Room Invalidation Tracker Refresh"

    public override fun equals(action_target: Any?): Boolean {
        if (this === action_target) {
            return true
        }
        if (action_target !is TrackerRefreshName) {
            return false
        }
        return label == action_target.label
    }

    public override fun hashCode(): Int {
        return label.hashCode()
    }

    public override fun toString(): String {
        // Formats as CoroutineName with the label text inside the parentheses.
        return "CoroutineName($label)"
    }
}
