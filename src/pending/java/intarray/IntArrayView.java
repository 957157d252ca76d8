/*
 * Fixed-size List view over part of an int array; searches, equality, hashing and printing work on
 * the raw ints from start up to end. List positions are offsets from start, so get, set, indexOf
 * and lastIndexOf translate between list and array indexes. Views share the array: set writes into
 * it, and subList makes a narrower view of the same array, or Collections.EMPTY_LIST for an empty
 * range.
 */
package intarray;

import checks.IndexChecks;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/** A list view over the range [start, end) of an int array. */
public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] values;
    public final int start;
    public final int end;

    /**
     * Bounds are not checked here; isEmpty and toString both rely on start being below end.
     */
    public IntArrayView(int start, int end, int[] values) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override 
    public final boolean contains(Object object) {
        // Non-Integer arguments, including null, are never found.
        if (object instanceof Integer) {
            int v = ((Integer) object).intValue();
            int index = this.start;
            while (true) {
                if (index >= this.end) {
                    index = -1;
                    break;
                } else if (this.values[index] == v) {
                    break;
                } else {
                    index++;
                }
            }
            return index != -1;
        }
        return false;
    }

    @Override 
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntArrayView)) {
            // Other lists are compared by AbstractList.equals, element by element through get.
            return super.equals(o);
        }
        IntArrayView intArrayView = (IntArrayView) o;
        int size = size();
        if (intArrayView.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            int index = this.start + i;
            if (this.values[index] != intArrayView.values[intArrayView.start + i]) {
                return false;
            }
        }
        return true;
    }

    @Override 
    public final Object get(int i) {
        // Example: with start 2, get(0) reads values[2].
        IndexChecks.checkElementIndex(i, size());
        return Integer.valueOf(this.values[this.start + i]);
    }

    @Override 
    public final int hashCode() {
        // Matches the List.hashCode formula, so it agrees with other lists holding the same ints;
        // elements 1, 2 give 994.
        int hash = 1;
        for (int index = this.start; index < this.end; index++) {
            hash = (hash * 31) + this.values[index];
        }
        return hash;
    }

    @Override 
    public final int indexOf(Object object) {
        int indexOf;
        if (object instanceof Integer) {
            int v = ((Integer) object).intValue();
            int first = this.start;
            int index = first;
            while (true) {
                if (index >= this.end) {
                    index = -1;
                    break;
                } else if (this.values[index] == v) {
                    break;
                } else {
                    index++;
                }
            }
            // Turns the array index back into a list position: values [4, 7, 7] viewed from 1 to 3
            // find 7 at index 1 and return 0.
            if (index >= 0) {
                indexOf = index - first;
            } else {
                indexOf = -1;
            }
            return indexOf;
        }
        return -1;
    }

    @Override 
    public final boolean isEmpty() {
        // Always false, since subList never builds an empty view.
        return false;
    }

    @Override 
    public final int lastIndexOf(Object object) {
        if (object instanceof Integer) {
            int v = ((Integer) object).intValue();
            int index = this.end - 1;
            while (true) {
                if (index < this.start) {
                    index = -1;
                    break;
                } else if (this.values[index] == v) {
                    break;
                } else {
                    index--;
                }
            }
            // For that same view, lastIndexOf(7) stops at array index 2 and returns 1.
            if (index >= 0) {
                return index - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override 
    public final Object set(int i, Object value) {
        // A non-Integer fails at this cast; null passes it and fails when unboxed below.
        Integer num = (Integer) value;
        IndexChecks.checkElementIndex(i, size());
        int index = this.start + i;
        int[] array = this.values;
        int previous = array[index];
        // Writes into the shared array, so every view over it sees the change.
        array[index] = num.intValue();
        return Integer.valueOf(previous);
    }

    @Override 
    public final int size() {
        return this.end - this.start;
    }

    @Override 
    public final List subList(int start, int end) {
        IndexChecks.checkPositionIndexes(start, end, size());
        if (start == end) {
            return Collections.EMPTY_LIST;
        }
        // Example: a view from 2 to 6 given subList(1, 3) becomes a view from 3 to 5 over the same
        // array.
        int first = this.start;
        return new IntArrayView(first + start, first + end, this.values);
    }

    @Override 
    public final String toString() {
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[');
        int[] array = this.values;
        int index = this.start;
        // The first element goes in before the loop so separators fall only between elements; this
        // read needs a non-empty view.
        builder.append(array[index]);
        while (true) {
            index++;
            if (index >= this.end) {
                break;
            }
            builder.append(", ");
            builder.append(array[index]);
        }
        builder.append(']');
        return builder.toString();
    }
}
