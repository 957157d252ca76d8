/*
 * Serializable int list with value semantics: equals compares length then elements, hashCode mixes
 * the elements with multiplier 31, and toString prints them bracketed and comma-separated. length
 * is read from the array once, at construction.
 */
package intarray;

import checks.IndexChecks;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] values;
    public final int length;

    /**
     * Keeps the given array itself, not a copy, so later writes by the caller show through.
     */
    public ImmutableIntArray(int[] array) {
        int length = array.length;
        this.values = array;
        this.length = length;
    }

    @Override 
    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof ImmutableIntArray)) {
                return false;
            }
            ImmutableIntArray immutableIntArray = (ImmutableIntArray) other;
            int otherLength = immutableIntArray.length;
            int length = this.length;
            if (length != otherLength) {
                return false;
            }
            // The lengths are equal here, so both index checks always pass.
            for (int index = 0; index < length; index++) {
                IndexChecks.checkElementIndex(index, length);
                int value = this.values[index];
                IndexChecks.checkElementIndex(index, otherLength);
                if (value != immutableIntArray.values[index]) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        // Same formula as java.util.Arrays.hashCode(int[]); for [1, 2]: 1*31+1 = 32, then 32*31+2
        // = 994.
        int hash = 1;
        for (int index = 0; index < this.length; index++) {
            hash = (hash * 31) + this.values[index];
        }
        return hash;
    }

    @Override 
    public final String toString() {
        int length = this.length;
        if (length == 0) {
            return "[]";
        }
        // Five characters per element is only an initial capacity; the builder grows as needed.
        // Example: [1, 2] prints as "[1, 2]".
        StringBuilder builder = new StringBuilder(length * 5);
        builder.append('[');
        int[] array = this.values;
        builder.append(array[0]);
        for (int index = 1; index < length; index++) {
            builder.append(", ");
            builder.append(array[index]);
        }
        builder.append(']');
        return builder.toString();
    }
}
