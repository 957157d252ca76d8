package com.dormerix.app.ui.tuto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.shared.s

/**
 * The home tap tutorial: a tap hint over the stories with its message. The popup's button closes
 * it, so onClose is not called from here.
 */
@Composable
fun HomeSwipeGesturesOverlay(onClose: () -> Unit) {
    // Both overlays draw a 72 dp hint over a titleMedium message.
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        TapTutorial(Modifier.size(72.dp))
        Text(R.string.tuto_home_tap.s(), style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * The home swipe tutorial: a right-to-left swipe hint over the stories with its message.
 */
@Composable
fun HomeSwipeTutorialOverlay(onClose: () -> Unit) {
    // As with the tap overlay, onClose is not called here; whatever shows the overlay closes it.
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        // RTL moves the hint's hand from right to left.
        SwipeTutorial(Modifier.size(72.dp), direction = SwipeTutorialDirection.RTL)
        Text(R.string.tuto_home_swipe.s(), style = MaterialTheme.typography.titleMedium)
    }
}
