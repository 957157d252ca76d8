/*
 * LinkedEntryMap variant that finds nodes through a HashMap from key to node instead of scanning
 * the list. put links the node and records it, and remove reuses the base unlinking.
 */
package util.linkedmap;

import java.util.HashMap;

public final class IndexedEntryMap extends LinkedEntryMap {

    public final HashMap index = new HashMap();

    @Override
    public final Node findNode(Object key) {

        return (Node) this.index.get(key);
    }

    @Override
    public final Object put(Object key, Object value) {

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

        this.index.put(key, temp);

        return null;
    }
    
    @Override
    public final Object remove(Object key) {

        Object obj = super.remove(key);
        
        // This must follow super.remove, which finds the node through findNode and therefore
        // through this index.
        this.index.remove(key);
        
        return obj;
    }
}
