/*
 * Abstract base that plays two roles over the same four fields. One role is iterator helpers over
 * a SimpleArrayMap: hasNext, skipInvalidIndices, remove and checkForComodification. The other is a
 * helper that stores a value as a view tag and ensures the view has an accessibility delegate. map
 * is cast to ByteBuffer, SimpleArrayMap or Class depending on the method, so callers must set it
 * to the type that method expects. Subclasses supply how a tag is read and written and whether a
 * new value is accepted.
 */
package view.tag;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import collection.SimpleArrayMap;

import pool.ObjectPool;

import viewcompat.DelegateBridge;
import viewcompat.DelegateWrapper;
import viewcompat.ViewCompatHelper;

public abstract class KeyedViewIterator {
    public int index;
    public int lastIndex;
    public int expectedModCount;
    public Object map;

    public KeyedViewIterator() {
        // Creates the shared ObjectPool on the first construction only; later instances reuse it.
        if (ObjectPool.instance == null) {
            ObjectPool.instance = new ObjectPool(12);
        }
    }

    public int readShort(int offset) {
        // Reads a short at lastIndex + offset from the buffer held in map, treating
        // expectedModCount as the readable length. Offsets at or past that length give 0. For
        // example, lastIndex 8 with offset 2 reads bytes 10 and 11.
        return offset < this.expectedModCount ? ((ByteBuffer) this.map).getShort(this.lastIndex + offset) : 0;
    }

    public void checkForComodification() {
        // Throws when the map's modCount has moved since this iterator last synced with it.
        if (((SimpleArrayMap) map).modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void skipInvalidIndices() {
        // Advances past slots whose hash is negative and stops at the map's size.
        while (index < ((SimpleArrayMap) map).size && ((SimpleArrayMap) map).hashes[index] < 0) {
            index = index + 1;
        }
    }

    public void setAccessibilityTag(View view, Object value) {
        // Here lastIndex is compared as an API level. At or above it, the subclass writes the tag
        // directly and nothing else happens.
        if (Build.VERSION.SDK_INT >= lastIndex) {
            setTagInternal(view, value);
            return;
        }
        Object tag;
        if (Build.VERSION.SDK_INT >= lastIndex) {
            tag = getAccessibilityTag(view);
        } else {
            // Reads the tag stored under key index and keeps it only if it is an instance of the
            // Class held in map.
            tag = view.getTag(index);
            if (!((Class) map).isInstance(tag)) {
                tag = null;
            }
        }
        // Only when the subclass accepts the current tag does this ensure a delegate, set the tag
        // and pass expectedModCount to notifyAccessibilityChange.
        if (isSameTag(tag, value)) {
            View.AccessibilityDelegate bridge = ViewCompatHelper.getAccessibilityDelegate(view);
            // Reuses the wrapper inside an existing DelegateBridge and wraps any other delegate.
            // When no delegate is set it creates an empty wrapper, so a delegate is always
            // installed before the tag changes.
            DelegateWrapper wrapper = bridge == null ? null : bridge instanceof DelegateBridge ? ((DelegateBridge) bridge).wrapper : new DelegateWrapper(bridge);
            if (wrapper == null) {
                wrapper = new DelegateWrapper();
            }
            ViewCompatHelper.setAccessibilityDelegate(view, wrapper);
            view.setTag(index, value);
            ViewCompatHelper.notifyAccessibilityChange(expectedModCount, view);
        }
    }

    public boolean hasNext() {
        return index < ((SimpleArrayMap) map).size;
    }

    public void remove() {
        SimpleArrayMap simpleArrayMap = (SimpleArrayMap) map;
        checkForComodification();
        // A lastIndex of -1 means there is no current element, either because next() was not
        // called or because the element was already removed.
        if (lastIndex != -1) {
            simpleArrayMap.prepareForRemoval();
            simpleArrayMap.removeAt(lastIndex);
            lastIndex = -1;
            // Resyncs with the map's own modCount so that this removal does not trip the next
            // comodification check.
            expectedModCount = simpleArrayMap.modCount;
            return;
        }
        throw new IllegalStateException("Call next() before removing element from the iterator.");
    }

    public abstract Object getAccessibilityTag(View view);

    public abstract void setTagInternal(View view, Object value);

    public abstract boolean isSameTag(Object tag, Object value);

    /**
     * Accepts kind but ignores it, and it skips the ObjectPool setup done by the no-argument
     * constructor.
     */
    public KeyedViewIterator(int kind) {}
}
