/*
 * One callback class that does one of seven jobs chosen by type. It reads its three untyped fields
 * as that job's inputs and the call argument as a receiver where one is needed. The jobs are
 * building pager indicator items, creating and storing a web view, wiring edge-tap callbacks and
 * returning a disposable, hiding the keyboard and submitting a query, logging a screen, and
 * building a player view. Each branch casts the fields to fixed types, so callers must pass
 * matching values or the cast throws.
 */
package com.dormerix.app.ui.shared

import android.content.ContentValues
import android.content.Context
import android.util.SparseIntArray
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.ui.explore.ExploreHelpers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val pagerState = first as PagerState
                val listState = second as LazyListState
                val scope = third as CoroutineScope
                val lazyRow = p1 as LazyListScope
                // One item per page: the current page is gray and the others white, so with three
                // pages on page 1 the dots are white, gray, white.
                for (page in 0 until pagerState.pageCount) {
                    val color = if (pagerState.currentPage == page) Color.Gray else Color.White
                    // Item keys come from the page number joined with "item", which keeps each
                    // dot's key distinct across pages.
                    lazyRow.item(key = ExploreHelpers.concat(page, "item")) {
                        PagerIndicatorDot(pagerState, listState, page, color, scope)
                    }
                }
                Unit
            }
            1 -> {
                val context = first as Context
                val heights = second as SparseIntArray
                val webViewRef = third as Ref.ObjectRef<AdjustableWebView?>
                val view = AdjustableWebView(context, heights)
                view.webViewClient = AdjustableWebViewClient()
                // The new view is placed in the shared ref so that the type 2 branch can attach
                // tap callbacks to it later.
                webViewRef.element = view
                view
            }
            2 -> {
                val webViewRef = first as Ref.ObjectRef<AdjustableWebView?>
                val onRightTap = second as (() -> Unit)?
                val onLeftTap = third as (() -> Unit)?
                val element = webViewRef.element
                // If no web view has been stored yet, no callbacks are attached, but the
                // disposable is still returned.
                if (element != null) {
                    element.containerCallback = EdgeTapCallbacks(onRightTap, onLeftTap)
                }
                AdjustableWebViewDisposable(webViewRef)
            }
            3 -> {
                val keyboardController = first as SoftwareKeyboardController?
                val onSubmit = second as (String) -> Unit
                val query = third as State<String>
                // With a null controller the hide is skipped, but the current query is still
                // submitted.
                keyboardController?.hide()
                onSubmit(query.value)
                Unit
            }
            4 -> {
                val screenTracker = first as AnalyticsManager
                val screenName = second as String
                val eventMap = third as ContentValues
                screenTracker.trackScreen(screenName, eventMap)
                // The returned disposable does nothing, so the screen is logged once each time the
                // effect starts and nothing is undone when it leaves.
                TrackerDisposablePayment()
            }
            5 -> {
                val context = first as Context
                val player = second as ExoPlayer
                val isFullscreen = third as MutableState<Boolean>
                PlayerView(context).apply {
                    this.player = player
                    useController = true
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    // Mode 0 hands the listener the isFullscreen state, while the else branch
                    // below passes a plain callback with mode 1.
                    setFullscreenButtonClickListener(FullscreenButtonListener(isFullscreen, 0))
                }
            }
            else -> {
                val context = first as Context
                val player = second as ExoPlayer
                val onFullscreenClick = third as () -> Unit
                PlayerView(context).apply {
                    this.player = player
                    useController = true
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    setFullscreenButtonClickListener(FullscreenButtonListener(onFullscreenClick, 1))
                }
            }
        }
    }

    /**
     * Empty dispose: leaving composition undoes nothing for the screen-tracking branch.
     */
    private class TrackerDisposablePayment : DisposableEffectResult {
        override fun dispose() {}
    }
}
