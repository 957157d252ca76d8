/*
 * Packs several unrelated callbacks into one three-argument function. The kind, fixed at
 * construction, picks the callback, and target and extra are captured with it. Each call casts its
 * three arguments to the types that kind expects, and a wrong type throws ClassCastException. Kind
 * 0 forwards cover text to a view model, 1 scales and shifts an animated offset, 2 feeds pointer
 * changes to a drag tracker, 3 decides which page a pager should snap to, and any other kind
 * applies a resolved typeface span to text.
 */
package com.dormerix.app.ui.createstory

import android.graphics.Typeface
import android.text.Spannable
import channels.ChannelFactory
import kotlin.Function3
import font.DisplayMode
import font.ResolvedTypeface
import androidx.compose.ui.geometry.Offset
import gestures.DragInputNode
import gestures.DragStartEvent
import gestures.Orientation
import gestures.TimeRecordProcessor
import holders.PlayerHost
import pager.PagerDefaults
import pager.PagerState
import pagerutil.PagerSnapping
import platformtext.SpanContext
import platformtext.TextPaintContext
import androidx.compose.ui.input.pointer.PointerInputChange
import snapping.SnapThresholds
import spans.CustomTypefaceSpan
import state.AnimatedFloat
import androidx.compose.runtime.MutableState
import textstyle.TextSpanStyle
import tracking.PointerDragState
import tracking.PointerDragTracker
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.launch

class CreateStoryActionHandler(val kind: Int, val target: Any?, val extra: Any?) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            (target as CreateStoryCoverTextViewModel).didEnterCover(
                p1 as String,
                p2 as String,
                p3 as String?,
                CreateStoryCallbackHandler(extra as Function1<*, *>, 7),
            )
            Unit
        }
        1 -> {
            val offsetX = target as AnimatedFloat
            val modifier = extra as MutableState<Offset>
            val delta = p1 as Float
            val velocity = p2 as Offset
            p3 as Float

            // The offset is multiplied by the first argument, then the second argument is added to
            // the stored position.
            offsetX.floatValue = offsetX.floatValue * delta

            modifier.value = Offset(Offset.plus(modifier.value.packedValue, velocity.packedValue))
        }
        2 -> {
            val traceRecorder = target as DragInputNode
            val dragState = extra as PointerDragState
            val change = p1 as PointerInputChange
            val deltaX = p2 as PointerInputChange
            val dragAmount = p3 as Offset
            traceRecorder.startTimestamp = 0L
            if (traceRecorder.canDrag.invoke(change) as Boolean) {
                // The channel is created once and the processor coroutine launched once, guarded
                // by isListening, so later drag changes only feed the existing channel.
                if (!traceRecorder.isListening) {
                    if (traceRecorder.eventChannel == null) {
                        traceRecorder.eventChannel = ChannelFactory.create(Int.MAX_VALUE, 6, null)
                    }
                    traceRecorder.isListening = true
                    traceRecorder.coroutineScope().launch(block = TimeRecordProcessor(traceRecorder, null))
                }
                PointerDragTracker.addChange(dragState, change, 0L)
                // Sends the second change's position minus the drag amount as the start point.
                val oldVelocity = Offset.minus(deltaX.position, dragAmount.packedValue)
                traceRecorder.eventChannel?.offer(DragStartEvent(oldVelocity))
            }
            Unit
        }
        3 -> {
            val pagerState = target as PagerState
            val layoutDirection = extra as LayoutDirection
            val velocity = p1 as Float
            var currentPage = p2 as Float
            val targetPage = p3 as Float

            // Horizontal paging in a right-to-left layout flips the scroll direction
            var targetOffset0 = PagerSnapping.isScrollingForward(pagerState, velocity)
            if (pagerState.layoutInfo().orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                targetOffset0 = !targetOffset0
            }
            val pageSize = pagerState.layoutInfo().pageSize
            val startPage0 = if (pageSize == 0) 0.0f else PagerSnapping.scrollOffset(pagerState) / pageSize
            // Keeps only the fractional part of the scroll offset in pages: an offset of 2.3 pages
            // gives 0.3, and a zero page size gives 0.
            val startPage = startPage0 - startPage0.toInt()
            val velocityThreshold = pagerState.density.toPx(SnapThresholds.velocityThreshold)
            // 0 means slower than the threshold in either direction, 1 a positive fling and 2 a
            // negative one.
            val direction = if (abs(velocity) < velocityThreshold) 0 else if (velocity > 0f) 1 else 2

            when (direction) {
                0 -> {
                    // Past half a page, the forward flag alone decides; otherwise the scroll is
                    // compared with the snap distance capped at half a page. Example: a fraction
                    // of 0.3 with that cap at 0.5 pages fails the first test and takes the target
                    // page only when the current page is at least as far from zero as the target.
                    val useTargetPage = if (abs(startPage) > 0.5f) {
                        targetOffset0
                    } else {
                        val snapDistance = pagerState.density.toPx(PagerDefaults.maxSnapDistance)
                        val flingStartItem = min(snapDistance, pagerState.pageSizeWithSpacing() / 2f) / pagerState.pageSizeWithSpacing()
                        if (abs(startPage0) >= abs(flingStartItem)) {
                            !targetOffset0
                        } else {
                            !(abs(currentPage) < abs(targetPage))
                        }
                    }
                    if (useTargetPage) {
                        currentPage = targetPage
                    }
                }
                // A positive fling always takes the target page; a negative one keeps the current
                // page.
                1 -> currentPage = targetPage
                2 -> Unit
                else -> currentPage = 0.0f
            }
            currentPage
        }
        else -> {
            val spannableString = target as Spannable
            val spanContext = extra as SpanContext
            var updatedStart = p2 as Int
            var updatedEnd = p3 as Int

            val spanStyle = p1 as TextSpanStyle
            val fontFamily = spanStyle.fontFamily
            val fontWeight = spanStyle.fontWeight ?: DisplayMode.DEFAULT
            val index = spanStyle.fontStyle?.value ?: 0
            // A missing weight, style or synthesis falls back to a default before resolving.
            val style = spanStyle.fontSynthesis?.value ?: 65535

            val textContext = spanContext.textContext as TextPaintContext
            val typefaceResult = textContext.fontResolver.resolve(fontFamily, fontWeight, index, style)
            // A result that is not already a ResolvedTypeface is wrapped in a holder, which
            // replaces the previous holder on the context, and the holder's value is used as the
            // typeface.
            val typeface: Typeface = if (typefaceResult !is ResolvedTypeface) {
                val onAsyncCompletion = textContext.typefaceHolder
                val holder = PlayerHost(typefaceResult, onAsyncCompletion)
                textContext.typefaceHolder = holder
                holder.value as Typeface
            } else {
                typefaceResult.value as Typeface
            }

            spannableString.setSpan(CustomTypefaceSpan(typeface, 1), updatedStart, updatedEnd, 33)
        }
    }
}
