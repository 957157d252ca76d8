/*
 * Callback whose kind picks its job. Kind 0 hands a measured content height to the web view client
 * and removes the pre-draw listener. Kind 1 turns a JavaScript array of link bounds into exclusion
 * rectangles on the web view. Kind 2 clears the renderer's job after an error, and any other kind
 * clips drawing to a path. The target is cast per kind, so a wrong pairing of kind and target
 * throws ClassCastException.
 */
package com.dormerix.app.ui.shared

import android.content.res.Resources
import android.graphics.RectF
import android.util.TypedValue
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath

class WebViewCallback(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val client = target as AdjustableWebViewClient
                val height = value as Int
                // The height is delivered before the listener is removed, and the listener is then
                // detached from both the tree observer and the attach-state callbacks.
                client.onContentHeightMeasured(height)
                client.preDrawListener?.let { listener ->
                    val view = listener.webView
                    view.viewTreeObserver?.removeOnPreDrawListener(listener)
                    view.removeOnAttachStateChangeListener(listener)
                }
                // Clearing the reference leaves the client with no listener until one is
                // registered again.
                client.preDrawListener = null
            }

            1 -> {
                val view = target as AdjustableWebView
                val payload = value as String?
                payload?.let { raw ->
                    val trimmed = raw.removePrefix("[").removeSuffix("]")
                    val parts = Regex(",").split(trimmed).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var index = 0
                    // Only whole groups of four are used: seven values make one rectangle and the
                    // last three are ignored.
                    while (index < parts.size / 4) {
                        // Values are in dp and are converted with the system display metrics. At
                        // density 2, "[10,20,30,40]" becomes RectF(20, 40, 80, 120).
                        val left = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            parts[index * 4].toFloat(),
                            Resources.getSystem().displayMetrics,
                        )
                        val top = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            parts[index * 4 + 1].toFloat(),
                            Resources.getSystem().displayMetrics,
                        )
                        val width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            parts[index * 4 + 2].toFloat(),
                            Resources.getSystem().displayMetrics,
                        )
                        val height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            parts[index * 4 + 3].toFloat(),
                            Resources.getSystem().displayMetrics,
                        )
                        val rect = RectF(left, top, left + width, top + height)
                        // Rectangles are appended to whatever the list already holds. A
                        // non-numeric value throws in toFloat before this point.
                        view.exclusionRects!!.add(rect)
                        index += 1
                    }
                }
            }

            2 -> {
                val renderer = target as HTMLRenderer
                value as Throwable
                reporting.ErrorReporterHolder.instance
                System.currentTimeMillis()
                reporting.ErrorReporterHolder.info()
                // The thrown error is not rethrown, and the renderer is left with no running job.
                renderer.renderJob = null
            }

            else -> {
                val path = target as Path
                val scope = value as ContentDrawScope
                // Clips the canvas to the path before drawing the content; clipPath saves the
                // canvas state and size and brings them back even if drawing throws.
                scope.clipPath(path) { scope.drawContent() }
            }
        }
    }
}
