/*
 * Map entry that doubles as a list link. key and value are fixed at construction, while
 * LinkedEntryMap rewrites nextNode and prevNode as nodes are added and removed.
 */
package util.linkedmap;

import java.util.Map;

public final class Node implements Map.Entry {

    public final Object key;
    public final Object value;

    public Node nextNode;
    public Node prevNode;

    public Node(Object k, Object v) {

        this.key = k;
        this.value = v;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Node)) {
            return false;
        }

        Node node = (Node) obj;

        // Equality needs another Node with an equal key and value; other Map.Entry types never
        // match.
        return (this.key.equals(node.key) && this.value.equals(node.value));
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return (this.key.hashCode() ^ this.value.hashCode());
    }

    @Override
    public final Object setValue(Object v) {
        // Values cannot be changed in place, so giving a key a new value takes remove followed by
        // put.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append(this.key)
                .append('=')
                .append(this.value)
                .toString();
    }
}
