/*
 * Shows one OpenableItem at a time through currentItem and holds the rest in a queue. Items are
 * matched only by uuid(). Removing the shown item publishes it on dismissedItem, and after 300 ms
 * the queue head is promoted. enqueueItem first removes any entry with the same uuid, so
 * re-enqueuing moves an item to the back of the queue.
 */
package com.dormerix.app.manager

import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OpenItemHandlerImpl : OpenItemHandler {

    /**
     * Used first-in-first-out: addLast on enqueue, pollFirst on advance. addFirst only puts back a
     * head that could not be shown.
     */
    private val itemStack: LinkedList<OpenableItem> = LinkedList()
    private val dismissedItemFlow = MutableStateFlow<OpenableItem?>(null)
    private val currentItemFlow = MutableStateFlow<OpenableItem?>(null)

   override val currentItem: StateFlow<OpenableItem?> = currentItemFlow

    override val dismissedItem: StateFlow<OpenableItem?> = dismissedItemFlow

    override fun enqueueItem(item: OpenableItem) {
        // If the same uuid is currently shown, this clears it and emits it as dismissed. Current
        // is then null, so the item is shown again at once.
        removeItem(item = item, displayNext = false)
        if (currentItemFlow.value == null) {
            currentItemFlow.value = item
        } else {
            itemStack.addLast(item)
        }
    }

    override fun removeItem(item: OpenableItem, displayNext: Boolean) {
        // A null current item matches no uuid, so the queue branch runs.
        if (currentItemFlow.value?.uuid()  == item.uuid()) { // Otherwise, removes item from list
            currentItemFlow.value = null
            dismissedItemFlow.value = item
            if (displayNext) {
                // The head leaves the queue right away, so removeItem for it during the delay
                // finds nothing to remove.
                val newHead = itemStack.pollFirst()
                // Displays next element in stack, if any
                CoroutineScope(Dispatchers.IO).launch {
                        delay(300)
                        // An item enqueued during the delay stays shown; the head goes back to the front.
                        if (!currentItemFlow.compareAndSet(null, newHead) && newHead != null) itemStack.addFirst(newHead)
                    }
            }
        } else {
            // Only the first match is removed, and an unknown uuid changes nothing.
            val idx = itemStack.indexOfFirst { it.uuid() ==  item.uuid() }
            if (idx >= 0) {
                itemStack.removeAt(idx)
            }
        }
    }

    /**
     * Debug text listing the current item and each queued item with its index and class name.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(">Current item: ")
        currentItemFlow.value?.let {
            sb.append(" [$it (${it::class.java.name})]")
        } ?: run {
            sb.append("[none]")
        }
        sb.append("\n")
        sb.append(">Items stack: ${itemStack.size} items")
        sb.append("\n")
        itemStack.forEachIndexed { index, item ->
            sb.append(" - $index : $item (${item::class.java.name})")
            sb.append("\n")
        }
        return sb.toString()
    }

}
