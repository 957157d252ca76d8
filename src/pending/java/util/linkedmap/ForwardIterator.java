/*
 * Iterator that starts before the head and walks nextNode links one node at a time through the map
 * it was given.
 */
package util.linkedmap;

import java.util.Iterator;

public final class ForwardIterator extends NodeCursor implements Iterator {

    public Node nextNode;

    public boolean isBegin;

    public final LinkedEntryMap iterableMap;

    public ForwardIterator(LinkedEntryMap map) {

        this.iterableMap = map;

        this.isBegin = true;
    }

    @Override
    public final void onRemoved(Node removed) {

        if (removed == this.nextNode) {
            // If the node last returned is removed, the cursor steps back to its predecessor. With
            // no predecessor it returns to the starting state, so the next call yields the new
            // head.
            this.isBegin = (this.nextNode = this.nextNode.prevNode) == null;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.isBegin ? (this.iterableMap.head != null) : ((this.nextNode != null) && (this.nextNode.nextNode != null));
    }

    @Override
    public final Object next() {

        if (this.isBegin) {

            this.isBegin = false;
            this.nextNode = this.iterableMap.head;

        } else {

            this.nextNode = (this.nextNode != null) ? this.nextNode.nextNode : null;
        }

        return this.nextNode;
    }
}
