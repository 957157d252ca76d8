/*
 * Moves the pager to the position named by the current scroll event, then reports that position
 * through onScroll. With no event, or with a position outside items, it returns early and onScroll
 * is not called. Append and Prepend first jump to the last or first page, then animate to the
 * target in a child coroutine after a short delay.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.scrollToEffect(
    scrollEvent: State<ScrollToEvent?>,
    items: List<Any>,
    pagerState: PagerState,
    onScroll: (Int) -> Unit
) {
    val event = scrollEvent.value
        ?: return

    // The position must be below items.size, so four items allow positions 0 to 3.
    if (items.size <= event.position) {
        return
    }

    when (event.animation) {
        ScrollToAnimation.Instant -> {
            pagerState.animateScrollToPage(event.position)
        }
        ScrollToAnimation.Append -> {
            if (items.isEmpty()) {
                launch {
                    delay(50)
                    pagerState.animateScrollToPage(event.position)
                }
            } else {
                pagerState.scrollToPage(items.lastIndex)
                // The delayed animation runs in a launched child, so onScroll below can fire
                // before it finishes.
                launch {
                    delay(50)
                    pagerState.animateScrollToPage(event.position)
                }
            }
        }
        ScrollToAnimation.Prepend -> {
            pagerState.scrollToPage(0)
            launch {
                delay(50)
                pagerState.animateScrollToPage(event.position)
            }
        }
        ScrollToAnimation.Label -> {
            pagerState.scrollToPage(event.position)
        }
    }

    // Reached once the immediate scroll or jump has returned.
    onScroll(event.position)
}
