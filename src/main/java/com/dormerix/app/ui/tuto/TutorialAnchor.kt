/*
 * Wraps content in a Box and, while visible, reports the content's window rectangle to the manager
 * from LocalTutorial after each layout placement. Each placement builds a copy shifted by the
 * status bar height and left system-bar inset. The rectangle is registered under key only when
 * that copy lies inside the screen bounds and the DisposableEffect has marked the anchor ready.
 * When a different anchor id already holds the key, priority decides which one keeps it, and
 * leaving the screen or leaving composition unregisters the key.
 */
package com.dormerix.app.ui.tuto

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets as ComposeWindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dormerix.app.ui.LocalTutorial
import kotlin.math.abs

/**
 * anchorKey is compared with the id of the entry already registered under key, so several anchors
 * can compete for one key; offset reaches the manager truncated to whole dp, e.g. 12.7.dp becomes
 * 12.
 */
@Composable
fun TutorialAnchor(
    modifier: Modifier,
    key: String,
    priority: TutorialAnchorPriority = TutorialAnchorPriority.Centered,
    anchorKey: String? = null,
    offset: Dp,
    visible: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    // Hidden anchors only lay out content; turning visible off drops the else branch from
    // composition, whose disposable then unregisters key.
    if (!visible) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            content()
        }
    } else {
        val density = LocalDensity.current
        val context = LocalContext.current
        val tutorialManager = LocalTutorial.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val windowManager =
            context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
        // Placement callbacks register nothing while this is false; the DisposableEffect sets it
        // true and its disposable sets it back to false.
        val anchorReady = remember { mutableStateOf(false) }
        val anchorBounds = remember { mutableStateOf<ComposeRect?>(null) }
        val layoutDirection = LocalLayoutDirection.current
        val systemBarsInsets = ComposeWindowInsets.systemBars
        val updatedModifier = modifier.onGloballyPositioned { coordinates ->
            val activity = context as? Activity
            // Status bar height in pixels: from the activity's root insets when available,
            // otherwise from the platform status_bar_height dimension, and 0 if that resource is
            // missing.
            val statusBarHeight = if (activity != null) {
                activity.window.decorView.rootWindowInsets?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        it.getInsets(WindowInsets.Type.statusBars()).top
                    } else {
                        it.systemWindowInsetTop
                    }
                } ?: run {
                    val statusBarHeightId =
                        context.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (statusBarHeightId > 0) context.resources.getDimensionPixelSize(statusBarHeightId) else 0
                }
            } else {
                val statusBarHeightId =
                    context.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (statusBarHeightId > 0) context.resources.getDimensionPixelSize(statusBarHeightId) else 0
            }
            // Pixels to dp, e.g. 72 px at density 3 gives 24 dp.
            val statusbarSize = with(density) { statusBarHeight.toDp() }
            val paddingSize = with(density) { systemBarsInsets.getLeft(density, layoutDirection).toDp() }
            // Screen bounds in pixels from the current window metrics on API 30 and above, from
            // the display size before that.
            val screenBounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds
            } else {
                android.graphics.Rect().also {
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getRectSize(it)
                }
            }
            // Vertical center of the screen bounds, e.g. 1200 for a 2400 px tall window; the
            // Centered priority measures distances to it.
            val screenHeight = screenBounds.centerY().toFloat()
            val rectInWindow = ComposeRect(coordinates.localToWindow(Offset.Zero), coordinates.size.toSize())
            // Shifted by the left system bar inset and the status bar height
            val rect = Rect(
                rectInWindow.left.toInt() - paddingSize.value.toInt(),
                rectInWindow.top.toInt() - statusbarSize.value.toInt(),
                rectInWindow.right.toInt(),
                rectInWindow.bottom.toInt()
            )
            val anchor = tutorialManager.isAnchorPositioned(key)
            // The shifted rectangle decides visibility: one lying partly outside the screen bounds
            // fails contains and registers nothing.
            if (screenBounds.contains(rect)) {
                if (anchorReady.value) {
                    // Registers directly when there is no id to compare, nothing is registered
                    // yet, or the registered entry is this anchor, so an anchor keeps refreshing
                    // its own bounds.
                    if (anchorKey == null || anchor == null || anchor.id == anchorKey) {
                        anchorBounds.value = rectInWindow
                        tutorialManager.anchorAvailable(key, rectInWindow, offset.value.toInt(), anchorKey)
                    } else {
                        val anchorHeight = anchor.position.center.y
                        val otherCenterY = anchorHeight.toInt()
                        val offsetCenterY = rect.centerY()
                        when (priority) {
                            // Centered keeps the anchor nearer the screen's vertical middle, e.g.
                            // with middle 1200, an existing center at 1000 (distance 200) loses to
                            // this one at 1300 (distance 100).
                            TutorialAnchorPriority.Centered -> if (abs(offsetCenterY - screenHeight) < abs(
                                    otherCenterY - screenHeight
                                )
                            ) {
                                anchorBounds.value = rectInWindow
                                tutorialManager.anchorAvailable(
                                    key,
                                    rectInWindow,
                                    offset.value.toInt(),
                                    anchorKey
                                )
                            } else {
                                anchorBounds.value = null
                            }

                            // First keeps the higher anchor: this one wins only when the other's
                            // center Y is larger, that is, lower on screen.
                            TutorialAnchorPriority.First -> if (otherCenterY > offsetCenterY) {
                                anchorBounds.value = rectInWindow
                                tutorialManager.anchorAvailable(
                                    key,
                                    rectInWindow,
                                    offset.value.toInt(),
                                    anchorKey
                                )
                            } else {
                                anchorBounds.value = null
                            }

                            else -> if (otherCenterY < offsetCenterY) {
                                // Any other priority keeps the lower anchor, winning when this
                                // center Y is larger than the other's.
                                anchorBounds.value = rectInWindow
                                tutorialManager.anchorAvailable(
                                    key,
                                    rectInWindow,
                                    offset.value.toInt(),
                                    anchorKey
                                )
                            } else {
                                anchorBounds.value = null
                            }
                        }
                    }
                }
            } else if (anchor != null && anchor.id == anchorKey) {
                // Off screen, the key is released only when the registered entry carries this
                // anchorKey as id, so a scrolled-away loser cannot remove the winner.
                tutorialManager.anchorDisposed(key)
            }
        }.then(Modifier)
        Box(modifier = updatedModifier, contentAlignment = Alignment.TopStart) {
            content()
        }
        // Keyed on the lifecycle owner: a new owner disposes the old effect, which unregisters
        // key, and then marks the anchor ready again.
        DisposableEffect(lifecycleOwner) {
            anchorReady.value = true
            TutorialAnchorDisposable(tutorialManager, key, anchorReady)
        }
    }
}
