/*
 * Iterator over linked nodes from next up to and including bound, stepping in the chosen
 * direction. LinkedEntryMap notifies it before unlinking a node, so a removal mid-walk keeps it on
 * live nodes.
 */
package util.linkedmap;

import java.util.Iterator;

public final class EntryIterator extends NodeCursor implements Iterator {

    // 0 walks towards the tail through nextNode, any other value walks back through prevNode
    public final int direction;

    public Node bound;
    public Node next;

    public EntryIterator(Node nextNode, Node boundNode, int dir) {

        this.direction = dir;

        this.bound = boundNode;
        this.next = nextNode;
    }

    @Override
    public final void onRemoved(Node removed) {

        if ((this.bound == removed) && (removed == this.next)) {
            this.bound = this.next = null;
        }

        // A removed bound moves one step back towards next, which works because the removed node's
        // links are still intact when this runs.
        if (this.bound == removed) {

            switch (direction) {
                case 0:
                    // Forward over A, B, C with next B and bound C, removing C moves bound to B
                    // while next stays B, so the walk ends after returning B.
                    this.bound = this.bound.prevNode;
                    break;
                default:
                    this.bound = this.bound.nextNode;
                    break;
            }
        }

        // A removed next is skipped by advancing, unless it was the last node to visit.
        if (this.next == removed) {

            this.next = ((this.next == this.bound) || (this.bound == null)) ? null : advance(this.next);
        }
    }

    public final Node advance(Node node) {

        switch (direction) {
            case 0:
                return node.nextNode;
            default:
                return node.prevNode;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {

        Node element = this.next;
        // Once bound has been returned, or bound is null, next becomes null and hasNext turns
        // false.
        this.next = ((element == this.bound) || (this.bound == null)) ? null : advance(element);

        return element;
    }
}
