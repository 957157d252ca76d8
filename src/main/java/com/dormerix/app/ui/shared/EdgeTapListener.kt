/*
 * Turns taps near the side edges of an AdjustableWebView into the callbacks held in its
 * containerCallback, and lets the view's own gesture detector decide whether a touch counts.
 */
package com.dormerix.app.ui.shared

import android.view.MotionEvent
import android.view.View

    class EdgeTapListener(private val webView: AdjustableWebView) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (webView.containerCallback != null) {
                // The detector only sees events while a callback holder is set; any touch it does
                // not report returns false, so the web view still handles it.
                if (webView.gestureDetector!!.onTouchEvent(event)) {
                    // A tap on the left or right quarter of the view triggers the matching callback.
                    if (event.x < webView.width / 4) {
                        val onLeftTap = webView.containerCallback!!.onPageFinishCallback
                        if (onLeftTap != null) {
                            onLeftTap()
                            return true
                        }
                        return false
                    }
                    // With a width of 1000, x below 250 is the left edge and x above 750 is the
                    // right edge; taps in the middle half fall through to false.
                    if (event.x > webView.width - webView.width / 4) {
                        val onRightTap = webView.containerCallback!!.onPageStartCallback
                        if (onRightTap != null) {
                            onRightTap()
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
