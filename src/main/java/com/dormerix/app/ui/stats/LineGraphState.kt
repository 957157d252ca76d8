/*
 * Holds the graph's selected cursor as a flow; LineGraph writes it internally and callers observe
 * the read-only view.
 */
package com.dormerix.app.ui.stats

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LineGraphState(
    initial: LineGraphCursor?
) {
    internal val mutableCursor = MutableStateFlow<LineGraphCursor?>(initial)
    val cursor: StateFlow<LineGraphCursor?> = mutableCursor.asStateFlow()

}
