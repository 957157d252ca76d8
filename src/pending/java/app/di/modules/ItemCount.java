/*
 * Wraps a positive item count as a value type. The constructor passes a message to
 * Preconditions.check when count is zero or negative, and two instances are equal exactly when
 * their counts match.
 */
package app.di.modules;

import checks.Preconditions;

public final class ItemCount {
    public final int count;

    public ItemCount(int count) {
        this.count = count;
        if ((count > 0 ? 1 : 0) == 0) {
            String invalidCount = "Provided count should be larger than zero";
            Preconditions.check(invalidCount);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ItemCount) {
            if (this.count == ((ItemCount) other).count) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal counts give equal hashes, which keeps hashCode consistent with equals.
        return -this.count;
    }
}
