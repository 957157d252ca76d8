/*
 * Whenever a new ScrollToEvent arrives, waits 50 ms and then animates the pager to that event's
 * position.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
fun ItemListDelayedScroll(
    scrollState: PagerState,
    event: ScrollToEvent,
) {
    LaunchedEffect(event) {
        delay(50)
        scrollState.animateScrollToPage(event.position)
    }
}
