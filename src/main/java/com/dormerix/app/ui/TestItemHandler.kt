/*
 * Shows one openable item at a time through a state flow and queues the rest in a list. Only a
 * swipe removal promotes the next queued item, after 300 ms; dismissedItem stays null since
 * nothing here writes it.
 */
package com.dormerix.app.ui

import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.OpenableItem
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TestItemHandler : OpenItemHandler {
    override fun enqueueItem(item: OpenableItem) {
        if (currentItemState.value == null)
            currentItemState.value = item
        else
            pendingItems.addLast(item)
    }

    private val pendingItems = LinkedList<OpenableItem>()
    private val currentItemState = MutableStateFlow<OpenableItem?>(null)
    override val currentItem: StateFlow<OpenableItem?>
        get() = currentItemState

    private val dismissedItemState = MutableStateFlow<OpenableItem?>(null)
    override val dismissedItem: StateFlow<OpenableItem?>
        get() = dismissedItemState

    override fun removeItem(item: OpenableItem, fromSwipe: Boolean) {
        currentItemState.value = null
        if (fromSwipe) {
            // The next item is taken before the delay; an item enqueued into the empty slot
            // meanwhile goes back to the queue front. Example: queue [B, C], swipe A, enqueue D: B
            // shows, queue [D, C].
            val next: OpenableItem? = pendingItems.pollFirst()
            CoroutineScope(Dispatchers.IO).launch {
                delay(300L)
                if (next != null) {
                    currentItemState.value?.let { pendingItems.addFirst(it) }
                    currentItemState.value = next
                }
            }
        }
    }
}
