/*
 * Wraps content in a rounded Surface and can capture that Surface's on-screen area as a Bitmap,
 * which it hands to a callback. The Surface records its bounds in root coordinates after each
 * layout pass. Setting the shared flag to true starts the effect. The effect clears the flag, sets
 * the corner radius to zero, and posts the capture to the view. It then restores the radius on the
 * main thread. takeScreenshot copies the area from the window with PixelCopy on API 26 and newer,
 * and draws the view into a shifted canvas on older versions.
 */
package com.dormerix.app.ui.shared

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import reporting.ErrorReporterHolder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@JvmName("ScreenshotBox")
@Composable
fun ScreenshotBox(
  modifier: Modifier,
  initialSize: Float,
  requestScreenShot: MutableState<Boolean>,
  onScreenshot: (Bitmap) -> Unit,
  content: @Composable BoxScope.() -> Unit
) {
  val view = LocalView.current
  val scope = rememberCoroutineScope()
  // Stays null until the first layout. A capture is skipped when it is null or has zero width or
  // height, since a zero-sized Bitmap cannot be created.
  val layoutRectangle = remember { mutableStateOf<Rect?>(null) }
  // initialSize is read as the corner radius in dp; for example, 12f gives 12.dp corners.
  val scale = remember { mutableStateOf(Dp(initialSize)) }

  LaunchedEffect(requestScreenShot.value) {
    if (requestScreenShot.value) {
      // Clearing the flag first lets the caller set it to true again. The relaunch caused by this
      // change sees false and does nothing.
      requestScreenShot.value = false
      layoutRectangle.value?.takeIf { it.width != 0f && it.height != 0f }?.let {
        // Corners are squared off while the capture runs, then restored
        val originalScale = scale.value
        scale.value = Dp(0f)
        view.requestLayout()
        view.postInvalidate()
        // Posting queues the capture behind the layout and redraw just requested, so the square
        // corners are more likely to be drawn before pixels are copied.
        view.post {
          scope.launch {
            try {
              // Failures are caught and not rethrown, so the radius below is restored whether or
              // not the capture succeeded.
              onScreenshot(takeScreenshot(view, it))
            } catch (e: Exception) {
              ErrorReporterHolder.instance
              ErrorReporterHolder.reportFailure(e)
            }
            // The state and view calls are run on the main thread.
            withContext(Dispatchers.Main) {
              scale.value = originalScale
              view.requestLayout()
              view.postInvalidate()
            }
          }
        }
      }
    }
  }
  Surface(
    modifier = modifier.onGloballyPositioned { layoutRectangle.value = it.boundsInRoot() },
    shape = RoundedCornerShape(scale.value)
  ) {
    Box(modifier = Modifier.fillMaxWidth(1f), contentAlignment = Alignment.Center) {
      content()
    }
  }
}

/**
 * Suspends until the pixels are ready. The size comes from truncating the float bounds; for
 * example, left 10.6 and right 110.2 give a width of int(99.6) = 99 px.
 */
suspend fun takeScreenshot(view: View, bounds: Rect): Bitmap =
  suspendCancellableCoroutine { cont ->
    try {
      val bitmap = Bitmap.createBitmap(
        (bounds.right - bounds.left).toInt(),
        (bounds.bottom - bounds.top).toInt(),
        Bitmap.Config.ARGB_8888
      )

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Needs view.context to be an Activity. If it is not, the cast throws, and the catch below
        // resumes with that exception. The copy callback is delivered on the main looper.
        PixelCopy.request(
          (view.context as Activity).window,
          android.graphics.Rect(
            bounds.left.toInt(),
            bounds.top.toInt(),
            bounds.right.toInt(),
            bounds.bottom.toInt()
          ),
          bitmap,
          { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
              cont.resume(bitmap)
            } else {
              // Any result other than SUCCESS becomes an IllegalStateException for the caller.
              cont.resumeWithException(IllegalStateException())
            }
          },
          Handler(Looper.getMainLooper())
        )
      } else {
        val canvas = Canvas(bitmap)
        // Shifting by the bounds' top-left places that corner of the region at the bitmap's
        // origin.
        canvas.translate(-bounds.left, -bounds.top)
        view.draw(canvas)
        cont.resume(bitmap)
      }
    } catch (e: Exception) {
      ErrorReporterHolder.instance
      ErrorReporterHolder.reportFailure(e)
      // The exception reaches the suspended caller as the result of this call.
      cont.resumeWithException(e)
    }
  }
