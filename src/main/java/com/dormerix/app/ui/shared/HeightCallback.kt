/*
 * A callback whose job is chosen by kind. For kind 0 it takes a measured height from an
 * AdjustableWebView, updates the view's shared heights table and forwards the height to the
 * wrapped callback. For any other kind it is a placement block that places one placeable at the
 * origin and an optional second one to its right.
 */
package com.dormerix.app.ui.shared

import androidx.compose.ui.layout.Placeable

/**
 * For kind 0 [hashCode] is the content hash whose stored height is cleared;
 * otherwise it is the x offset of the second placeable.
 */
class HeightCallback(
    private val target: Any?,
    private val hashCode: Int,
    private val kind: Int,
    private val extra: Any?
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val webView = target as AdjustableWebView
                val originalCallbackRecieved = extra as (Int?) -> Unit
                val height = p1 as Int?
                val heights = webView.heights
                // Exclusion rects are reset before the follow-up task is posted, and the posted
                // task runs only after this call returns.
                webView.exclusionRects = ArrayList()
                webView.post(WebViewRunnable(2, webView, WebViewCallback(webView, 1)))
                // A non-null height is stored under the view's contentKey, while a null height
                // removes the entry under hashCode instead.
                if (height != null) heights.put(webView.contentKey, height) else heights.delete(
                    hashCode
                )

                originalCallbackRecieved(height)
            }
            else -> {
                val placeable = target as Placeable
                val trailing = extra as Placeable?
                val scope = p1 as Placeable.PlacementScope
                with(scope) {
                    placeable.placeRelative(0, 0)
                    if (trailing != null) {
                        trailing.placeRelative(hashCode, 0, 0f)
                    }
                }
            }
        }
        return Unit
    }
}
