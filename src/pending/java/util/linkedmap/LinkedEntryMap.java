/*
 * Insertion-ordered map kept as a doubly linked list of Node entries, with head, tail and size
 * updated by put and remove. Iterators from iterator() are recorded in a WeakHashMap so remove can
 * tell each one about a node before unlinking it. equals, hashCode and toString all walk the list
 * through such iterators.
 */
package util.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {

    public final WeakHashMap iterators;

    public Node head;
    public Node tail;

    public int size;

    public LinkedEntryMap() {

        this.iterators = new WeakHashMap();

        this.size = 0;
    }

    public Node findNode(Object key) {

        Node temp = this.head;

        while ((temp != null) && !(temp.key.equals(key))) {
            temp = temp.nextNode;
        }

        return temp;
    }

    /**
     * An existing key keeps its old value: put returns that value and changes nothing. It returns
     * null only after appending a new node at the tail.
     */
    public Object put(Object key, Object value) {

        Node temp = findNode(key);

        if (temp != null) {
            return temp.getValue();
        }

        temp = new Node(key, value);

        this.size++;

        if (this.tail == null) {

            this.head = this.tail = temp;

        } else {

            this.tail.nextNode = temp;
            temp.prevNode = this.tail;

            this.tail = temp;
        }

        return null;
    }

    public Object remove(Object key) {

        Node node = findNode(key);

        if (node == null) {
            return null;
        }

        this.size--;

        // Cursors are told before the links below are cut, because onRemoved steps along the
        // removed node's prevNode and nextNode.
        if (!this.iterators.isEmpty()) {

            for (NodeCursor checker : (Set<NodeCursor>) this.iterators.keySet()) {
                checker.onRemoved(node);
            }
        }

        Node prevNode = node.prevNode;
        Node nextNode = node.nextNode;

        if (prevNode != null) {
            prevNode.nextNode = nextNode;
        } else {
            this.head = nextNode;
        }

        if (nextNode != null) {
            nextNode.prevNode = prevNode;
        } else {
            this.tail = prevNode;
        }

        // Clearing the links stops the detached node from holding on to its former neighbours.
        node.nextNode = node.prevNode = null;

        return node.value;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }

        LinkedEntryMap map = (LinkedEntryMap) obj;

        // Entries are compared in list order, so two maps holding the same pairs in a different
        // order are not equal.
        if (this.size != map.size) {
            return false;
        }

        Iterator it1 = iterator();
        Iterator it2 = map.iterator();

        Map.Entry e1;
        Object e2;

        while (it1.hasNext() && it2.hasNext()) {

            e1 = (Map.Entry) it1.next();
            e2 = it2.next();

            if (((e1 == null) && (e2 != null))
                    || ((e1 != null) && !e1.equals(e2))) {
                return false;
            }
        }

        return !(it1.hasNext() || it2.hasNext());
    }

    @Override
    public final int hashCode() {

        int hash = 0;

        Iterator it = iterator();

        while (it.hasNext()) {
            // Summing entry hashes ignores order, so maps that are equal also hash equal.
            hash += ((Map.Entry) it.next()).hashCode();
        }

        return hash;
    }

    @Override
    public final Iterator iterator() {

        EntryIterator it = new EntryIterator(this.head, this.tail, 0);

        // Weak keys let an iterator the caller drops be collected instead of being kept alive by
        // this map.
        this.iterators.put(it, false);

        return it;
    }

    @Override
    public final String toString() {

        StringBuilder string = new StringBuilder("[");

        Iterator it = iterator();

        while (it.hasNext()) {

            // With a=1 then b=2 inserted, the result is [a=1, b=2].
            string.append(((Map.Entry) it.next()).toString());

            if (it.hasNext()) {
                string.append(", ");
            }
        }

        return string
                .append("]")
                .toString();
    }
}
