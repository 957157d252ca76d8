/*
 * Shows queued items one at a time, exposing the current and last dismissed item as flows.
 */
package com.dormerix.app.manager

import com.dormerix.app.di.KeepForKoin
import kotlinx.coroutines.flow.StateFlow

@KeepForKoin
interface OpenItemHandler {

    val currentItem: StateFlow<OpenableItem?>

    val dismissedItem: StateFlow<OpenableItem?>

    fun enqueueItem(item: OpenableItem)

    fun removeItem(item: OpenableItem, displayNext: Boolean = true)

}
