/*
 * Gives one object several unrelated roles, chosen by what `subject` holds: a growable LongArray
 * used as a set, an ImageView styled from XML attributes, a BottomSheetBehavior driven by clicks,
 * a one-based binary min-heap of HeapNode, or a LinkedHashMap of bitmap buckets. The Int
 * `secondaryIndex` is the element count for the array and the heap, the target sheet state for
 * clicks, and a put counter for the cache. Each method casts `subject` to the type it needs, so
 * calling a method meant for another role throws ClassCastException.
 */
package app.support

import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import styles.StyleableAttrs
import java.lang.ref.WeakReference
import widget.PlayerHost
import resources.ResourceLoader
import graphics.DrawableUtils
import heap.HeapNode
import content.ContentCommitter
import listeners.ViewClickListener
import cache.CacheEntry
import cache.CacheKey

class CacheAndTintHelper : ViewClickListener {
    var subject: Any? = null
    var secondaryIndex: Int = 0

    constructor(ref: Any?, index: Int) {
        subject = ref
        secondaryIndex = index
    }

    constructor(imageView: ImageView) {
        subject = imageView
    }

    constructor()

    fun addLong(value: Long) {
        if (containsLong(value)) return
        // Grows the array by doubling when it is full, so a count of 4 in a 4-slot array gives an
        // 8-slot copy.
        if (secondaryIndex >= (subject as LongArray).size) {
            val newCapacity = maxOf(secondaryIndex + 1, (subject as LongArray).size * 2)
            subject = (subject as LongArray).copyOf(newCapacity)
        }
        (subject as LongArray)[secondaryIndex] = value
        // The condition always holds, so the count goes up by one for each new value.
        if (secondaryIndex >= secondaryIndex) secondaryIndex = secondaryIndex.inc()
    }

    fun prepareDrawable() {
        (subject as ImageView).drawable?.let { DrawableUtils.fixDrawable(it) }
    }

    /**
     * Resets the put counter, then drops cache entries whose weakly held bitmap has been collected
     * and removes any bucket left empty.
     */
    fun trimCache() {
        secondaryIndex = 0
        val iterator = (subject as LinkedHashMap<*, *>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next() as ArrayList<*>
            // An empty bucket, or one whose single bitmap is gone, is removed whole.
            if (list.size <= 1) {
                val first = list.firstOrNull() as? CacheEntry
                if (first?.bitmapRef?.get() == null) {
                    iterator.remove()
                }
                continue
            }
            val originalSize = list.size
            var removed = 0
            for (i in 0 until originalSize) {
                // Subtracting `removed` corrects for shifted elements: for [A gone, B, C gone],
                // i=0 removes A, i=1 reads B at 0, and i=2 reads C at 1 and removes it.
                if ((list[i - removed] as CacheEntry).bitmapRef?.get() == null) {
                    list.removeAt(i - removed)
                    removed++
                }
            }
            if (list.isEmpty()) iterator.remove()
        }
    }

    override fun onClick(view: View): Boolean {
        (subject as BottomSheetBehavior<*>).state = secondaryIndex
        return true
    }

    fun containsLong(target: Long): Boolean {
        // Only the first `secondaryIndex` slots are live, and later slots may hold stale values.
        for (i in 0 until secondaryIndex) {
            if ((subject as LongArray)[i] == target) return true
        }
        return false
    }

    /**
     * Slots start at 1 and the parent of slot i is i shr 1, so slot 0 is unused. From slot 6 the
     * holder is compared with slot 3 and then slot 1, and each parent with a larger key moves
     * down.
     */
    fun percolateUp(node: Int, holder: HeapNode) {
        var idx = node
        val array = subject as Array<HeapNode?>
        val target = holder.key
        var parentIdx = idx shr 1
        while (parentIdx != 0) {
            val parentNode = array[parentIdx]!!
            val delta = target - parentNode.key
            val shouldBreak = delta >= 0L
            if (delta == 0L) {
                array[idx] = holder
                holder.heapIndex = idx
                return
            }
            if (shouldBreak) {
                break
            }
            parentNode.heapIndex = idx
            array[idx] = parentNode
            idx = parentIdx
            parentIdx = idx shr 1
        }
        array[idx] = holder
        holder.heapIndex = idx
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val imageView = subject as ImageView
        val context = imageView.context
        val styleable = StyleableAttrs.imageViewAttrs
        val typedArray = PlayerHost.obtainStyledAttributes(context, attrs, styleable, defStyleAttr)
        val a = typedArray.typedArray
        ContentCommitter.saveAttributeData(
            imageView, imageView.context, styleable, attrs, a, defStyleAttr, 0
        )

        try {
            var drawable = imageView.drawable
            if (drawable == null) {
                // Index 1 supplies a fallback drawable resource only when the view has none, and
                // -1 means the attribute is absent.
                val id = a.getResourceId(1, -1)
                if (id != -1) {
                    drawable = ResourceLoader.loadDrawable(imageView.context, id)
                    drawable?.let { imageView.setImageDrawable(it) }
                }
            }
            drawable?.let { DrawableUtils.fixDrawable(it) }

            if (a.hasValue(2)) {
                imageView.imageTintList = typedArray.getColorStateList(2)
            }
            if (a.hasValue(3)) {
                imageView.imageTintMode = DrawableUtils.parseTintMode(
                    a.getInt(3, -1), null
                )
            }
        } finally {
            // The styled array is recycled in finally, so it is released even if loading throws.
            typedArray.recycle()
        }
    }

    fun removeLong(value: Long) {
        for (i in 0 until secondaryIndex) {
            if (value != (subject as LongArray)[i]) continue
            // Shifts later values left over the removed slot. Only the first match is removed, and
            // a missing value changes nothing.
            for (j in i until secondaryIndex.dec()) {
                (subject as LongArray)[j] = (subject as LongArray)[j + 1]
            }
            secondaryIndex = secondaryIndex.dec()
            return
        }
    }

    /**
     * Fills the hole left by `node` with the last heap element. That element moves down if its key
     * is larger, or up through percolateUp if it is smaller. A node outside the heap carries index
     * -1 and fails the require.
     */
    fun removeHeapNode(node: HeapNode) {
        require(node.heapIndex != -1)
        var index = node.heapIndex
        val size = secondaryIndex
        val array = subject as Array<HeapNode?>
        val last = array[size]!!
        node.heapIndex = -1
        array[size] = null
        secondaryIndex = size.dec()

        if (node === last) return

        val compare = 0L.compareTo(last.key - node.key)
        val sameKey = compare == 0

        if (sameKey) {
            array[index] = last
            last.heapIndex = index
            return
        }

        val isNegative = compare < 0
        if (isNegative) {
            // The moved element is larger: sift it down towards the leaves.
            while (true) {
                val leftChild = index shl 1
                val rightChild = leftChild.inc()

                val child = if (rightChild <= secondaryIndex) {
                    val left = array[leftChild]!!
                    val right = array[rightChild]!!
                    // Picks the child with the smaller key, or the right child on a tie.
                    if (0L.compareTo(right.key - left.key) >= 0) right else left
                } else if (leftChild <= secondaryIndex) {
                    array[leftChild]!!
                } else {
                    break
                }

                if (0L.compareTo(child.key - last.key) <= 0) break

                val childIndex = child.heapIndex
                child.heapIndex = index
                array[index] = child
                index = childIndex
            }
            array[index] = last
            last.heapIndex = index
        } else {
            percolateUp(index, last)
        }
    }

    /**
     * Synchronized on this instance. Each bucket stays ordered by density from high to low. The
     * new entry goes before the first entry whose density is at most its own, and replaces that
     * entry if it holds the same bitmap, so [480, 320] plus 400 gives [480, 400, 320].
     */
    @Synchronized
    fun putBitmap(key: CacheKey?, bitmap: Bitmap?, tag: java.util.Map<*, *>?, density: Int) {
        val bucket = (subject as LinkedHashMap<Any?, ArrayList<Any?>>)
            .getOrPut(key) { ArrayList() }

        val bitmapId = System.identityHashCode(bitmap)
        val entry = CacheEntry(bitmapId, WeakReference(bitmap), tag, density)

        var inserted = false
        for (i in 0 until bucket.count()) {
            val existing = bucket[i] as CacheEntry
            if (density < existing.density) continue

            val same = existing.identityHash == bitmapId &&
                    existing.bitmapRef?.get() == bitmap
            if (same) {
                bucket[i] = entry
            } else {
                bucket.add(i, entry)
            }
            inserted = true
            break
        }
        if (!inserted) bucket.add(entry)

        // The test reads the value from before the increment, so the eleventh put since the last
        // trim runs trimCache, which resets the counter to 0.
        if (secondaryIndex++ >= 10) trimCache()
    }
}
