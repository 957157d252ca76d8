/*
 * Produces a value on demand, picked by id. Id 0 yields a color lying between a text's start and
 * end colors. Any other id groups a list of pending entries by key into a map and wraps it in a
 * ListSnapshot.
 */
package app.ui.compose

import animation.Easings
import collection.MutableObjectList
import collection.MutableScatterMap
import graphics.ColorKt
import graphics.ColorValue
import keys.ListSnapshot
import runtime.ListEntry
import runtime.ListKey
import runtime.PendingEntries

class ItemListSupplier(
    @JvmField val source: Any?,
    @JvmField val id: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val colors = (source as TextHolder).colors
                val start = colors.start
                val end = colors.end
                // The fraction is the standard easing evaluated at 0, and lerp blends between the
                // two colors at that fraction.
                val lerped = ColorKt.lerp(start, Easings.standard.transform(0.0f), end)
                return ColorValue(lerped)
            }
            else -> {
                val entries = (source as PendingEntries).entries
                val map = MutableScatterMap(entries.size)
                val size = entries.size
                for (i in 0 until size) {
                    val entry = entries[i] as ListEntry
                    var value: Any = entry
                    val objectKey = entry.objectKey
                    val key = entry.key
                    // An entry with an object key is keyed by the pair, so equal keys with
                    // different object keys fall into separate groups.
                    val mapKey: Any = if (objectKey != null) {
                        ListKey(key, entry.objectKey)
                    } else {
                        key
                    }
                    // A negative result marks a free slot at its bitwise inverse.
                    val index = map.findInsertIndex(mapKey)
                    // A negative index marks a free slot at its inverse.
                    val isNew = index < 0
                    val existing: Any? = if (isNew) null else map.values[index]
                    // One entry is stored as itself. A second entry with the same key turns the
                    // value into a list of both, and later ones are appended. Entries A and B with
                    // key 1 and C with key 2 give {1: [A, B], 2: C}.
                    if (existing != null) {
                        if (existing is MutableObjectList<*>) {
                            val list = existing as MutableObjectList<Any?>
                            list.add(value)
                            value = list
                        } else {
                            val list = MutableObjectList<Any?>(2)
                            list.add(existing)
                            list.add(value)
                            value = list
                        }
                    }
                    if (isNew) {
                        val slot = index.inv()
                        map.keys[slot] = mapKey
                        map.values[slot] = value
                    } else {
                        map.values[index] = value
                    }
                }
                return ListSnapshot(map)
            }
        }
    }
}
