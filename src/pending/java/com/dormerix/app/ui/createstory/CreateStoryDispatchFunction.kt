/*
 * Bundles nine single-argument handlers in one class: kind picks the branch, and first through
 * fourth hold captured values that each branch casts back before reading p1. The branches attach a
 * binding, install a handler in a render context, step an infinite transition per frame, sum
 * packed sizes, apply drag deltas, derive grid and idea-list widths from layout coordinates,
 * launch media pickers and hand a back-stack entry to a navigation helper. A value of the wrong
 * type in any slot fails with ClassCastException.
 */
package com.dormerix.app.ui.createstory

import android.os.Bundle
import com.dormerix.app.ui.createidea.CompositeLambda
import com.dormerix.app.ui.createstory.model.EditStoryCommand
import com.dormerix.app.ui.idea.IdeaListKt
import com.dormerix.app.ui.shared.CaptureVideoState
import com.dormerix.app.ui.shared.ImportImageState
import com.dormerix.app.ui.shared.ImportVideoState
import com.dormerix.app.ui.shared.TakePictureState
import d0.a2_2
import d0.d1
import d0.e1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.ArrayList
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import s2.u1_2
import z.j1_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavBackStackEntry

class CreateStoryDispatchFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind to 4 and puts the arguments in the slots the size-summing branch reads.
     */
    constructor(
        first: ArrayList<*>?,
        second: Ref.IntRef,
        third: List<*>,
        unused: Int,
        fourth: k0.o_2,
    ) : this(4, first, second, third, fourth)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            5 -> {
                val modifier = first as l0.h0_2
                val binding = b7.b0_2()
                binding.b = second as l0.u
                binding.c = third as u1_2
                binding.d = fourth as l0.w0_2
                binding.a = true
                modifier.c = binding
                return e.b_2(modifier, 6)
            }

            6 -> {
                val tmpCtx = first as q0.t0_2
                val renderChild = second as l3.z_2
                val renderInstance = third as l3.y_2
                val feature = fourth as l3.k
                // The handler is built and stored only when tmpCtx.b() returns true; either way a
                // new q0.b0_2 is returned.
                if (tmpCtx.b()) {
                    val seed = tmpCtx.d
                    val cell = tmpCtx.v
                    val effect = tmpCtx.w
                    // The holder is handed to the provider while still empty and receives the
                    // handler only after it is built, so the provider can reach the handler later
                    // through it.
                    val localHolder = Ref.ObjectRef<Any?>()
                    val tmpProvider = q0.w_2(seed, cell, localHolder, 2)
                    val platformService = renderChild.a
                    platformService.a(renderInstance, feature, tmpProvider, effect)
                    val handler = l3.c0_2(renderChild, platformService)
                    renderChild.b.set(handler)
                    localHolder.element = handler
                    tmpCtx.e = handler
                }
                return q0.b0_2()
            }

            7 -> {
                val tmpChild = first as z.c_2
                val animatable = second as z.k
                val onAnimationEnd = third as Function1<Any?, Any?>?
                val animationRunning = fourth as Ref.BooleanRef
                p1 as z.i_2
                j1_2.i(p1, tmpChild.c)
                val anim = p1.e
                val targetValue = z.c_2.a(tmpChild, anim.getValue())
                // onAnimationEnd runs either way, but only a value that differs from the current
                // one is written to both states, followed by p1.a() and animationRunning being
                // set.
                if (targetValue != anim.getValue()) {
                    tmpChild.c.e.setValue(targetValue)
                    animatable.e.setValue(targetValue)
                    if (onAnimationEnd != null) {
                        onAnimationEnd.invoke(tmpChild)
                    }
                    p1.a()
                    animationRunning.element = true
                } else {
                    if (onAnimationEnd != null) {
                        onAnimationEnd.invoke(tmpChild)
                    }
                }
                return Unit
            }

            8 -> {
                val startTime = first as MutableState
                val infiniteTransition = second as z.h0_2
                val durationNanos = third as Ref.FloatRef
                val frameClock = fourth as CoroutineScope
                val frameTimeNanos = p1 as Long
                // When startTime holds a State, its number replaces frameTimeNanos as the
                // animation time; otherwise the frame time is used.
                val startTimeNanos = startTime.getValue() as State?
                val animationTimeNanos = if (startTimeNanos != null) {
                    (startTimeNanos.getValue() as Number).toLong()
                } else {
                    frameTimeNanos
                }
                val playTimeNanos = infiniteTransition.c
                val children = infiniteTransition.a

                // Restart every child animation when the clock is reset or the duration scale changed
                if (playTimeNanos == Long.MIN_VALUE || durationNanos.element != j1_2.h(frameClock.l())) {
                    // Long.MIN_VALUE in infiniteTransition.c means no start is recorded;
                    // restarting here stores this frame as the start and sets every child's j flag
                    // so each one re-anchors below.
                    infiniteTransition.c = frameTimeNanos
                    val items = children.d
                    val count = children.g
                    for (index in 0 until count) {
                        (items[index] as z.e0_2).j = true
                    }
                    durationNanos.element = j1_2.h(frameClock.l())
                }
                val scale = durationNanos.element
                // With a scale of exactly 0 no elapsed time is computed: each child takes
                // child.h.c at once, keeps j set, and infiniteTransition.d is left as it was.
                if (scale == 0.0f) {
                    val items = children.d
                    val count = children.g
                    for (index in 0 until count) {
                        val child = items[index] as z.e0_2
                        child.g.setValue(child.h.c)
                        child.j = true
                    }
                } else {
                    // Elapsed time is divided by the scale, e.g. animation time 3,000,000 ns,
                    // start 1,000,000 and scale 2.0 give 1,000,000.
                    val playTimeNanos2 = ((animationTimeNanos - infiniteTransition.c) / scale).toLong()
                    val items = children.d
                    val count = children.g
                    var allFinished = true
                    for (index in 0 until count) {
                        val child = items[index] as z.e0_2
                        if (!child.i) {
                            child.l.b.setValue(false)
                            // A set j flag stores the current play time in k, so this child's own
                            // play time is 0 on that frame and counts up from there.
                            if (child.j) {
                                child.j = false
                                child.k = playTimeNanos2
                            }
                            val playTime = playTimeNanos2 - child.k
                            child.g.setValue(child.h.f(playTime))
                            child.i = child.h.c(playTime)
                        }
                        if (!child.i) {
                            allFinished = false
                        }
                    }
                    // d ends up true while any child still has i unset; children already finished
                    // are skipped but counted as finished.
                    infiniteTransition.d.setValue(!allFinished)
                }
                return Unit
            }

            4 -> {
                val subcomposeMeasurables = first as MutableList<Any?>?
                val yOffset = second as Ref.IntRef
                val draftMeasurables = third as List<*>
                val measureScope = fourth as k0.o_2
                val measurable = p1 as l0.u0_2
                val measurables = measurable.e
                // The count comes from measurables.a(), or 0 when e is null, in which case 0 is
                // appended.
                val currentPlaceableIndex: Int = measurables?.a() ?: 0
                var currentY = 0
                for (index in 0 until currentPlaceableIndex) {
                    val vertical = measureScope.q == e1_2.Vertical
                    // Each b(index) Long packs two Ints: a Vertical scope adds the low 32 bits and
                    // any other the high 32, e.g. (120 shl 32) or 48 adds 48 vertically and 120
                    // otherwise.
                    val size: Long = if (vertical) {
                        (measurable.e?.b(index) ?: 0L) and 0xffffffffL
                    } else {
                        (measurable.e?.b(index) ?: 0L) shr 32
                    }
                    currentY += size.toInt()
                }
                subcomposeMeasurables?.add(currentY)
                // yOffset grows by one per call unless it already equals draftMeasurables.size, so
                // counting from 0 it never passes that size.
                if (yOffset.element != draftMeasurables.size) {
                    yOffset.element++
                }
                return Unit
            }

            3 -> {
                val animationOffset = first as Ref.FloatRef
                val flingBehavior = second as d1
                val initialOffset = third as a2_2
                val startTime = fourth as CompositeLambda
                val duration = p1 as z.i_2
                // dragAmount is the change since the last applied offset: a current value of 30
                // with 10 applied gives 20, and once applied the offset is 30.
                val dragAmount = (duration.e.getValue() as Number).toFloat() - animationOffset.element
                // If d0.w0_2.a is false for the delta, flingBehavior.c gets it; when d0.w0_2.a is
                // also false for the part c does not return, p1.a() is called and the branch
                // returns without the startTime check, otherwise the whole delta is added.
                if (!d0.w0_2.a(dragAmount)) {
                    if (!d0.w0_2.a(dragAmount - flingBehavior.c(initialOffset, dragAmount))) {
                        duration.a()
                        return Unit
                    }
                    animationOffset.element += dragAmount
                }

                // This check also runs when d0.w0_2.a(dragAmount) was true and the offset stayed
                // unchanged.
                if (startTime.invoke(animationOffset.element) as Boolean) {
                    duration.a()
                }
                return Unit
            }

            2 -> {
                val density = first as Density
                val children = second as List<*>
                val gridWidth = third as MutableState
                val spacing = fourth as MutableState
                val constraints = p1 as LayoutCoordinates
                // The width from the high 32 bits of constraints.i() goes through density.h0 into
                // gridWidth, and spacing gets it divided by children.size, e.g. 360 over 4
                // children gives 90.
                val totalWidth = density.h0((constraints.i() shr 32).toInt())
                gridWidth.setValue(s3.f_2(totalWidth))
                androidx.media3.common.util.h_2.n(density.h0((constraints.i() shr 32).toInt()) / children.size, spacing)
                return Unit
            }

            1 -> {
                val density = first as Density
                val contentPadding = second as MutableState
                val focusPadding = third as MutableState
                val listWidth = fourth as MutableState
                val constraints = p1 as LayoutCoordinates
                val screenWidth = IdeaListKt.horizontalPadding
                val width = (constraints.i() shr 32).toInt()
                val height = (constraints.i() and 0xffffffffL).toInt()
                // Despite its name, remainingWidth holds the height minus the header, title and
                // footer heights, each passed through density.m0.
                val remainingWidth = height - density.m0(IdeaListKt.headerHeight) - density.m0(IdeaListKt.titleHeight) - density.m0(IdeaListKt.footerHeight)
                val edge = density.M(screenWidth)
                val widthWithoutPaddings = width - edge - edge
                // Example: width 1080 and edge 48 leave 984; a remaining height of 1200 exceeds
                // it, so contentPadding gets 984 and focusPadding gets horizontalPadding, while
                // 900 gives contentPadding 900 and focusPadding (1080 − 900) / 2 = 90, both passed
                // through density.i0.
                if (remainingWidth > widthWithoutPaddings) {
                    val firstWidth = density.h0(widthWithoutPaddings)
                    contentPadding.setValue(s3.f_2(firstWidth))
                    focusPadding.setValue(s3.f_2(screenWidth))
                } else {
                    val half = (width - remainingWidth) / 2
                    androidx.media3.common.util.h_2.n(density.i0(remainingWidth), contentPadding)
                    androidx.media3.common.util.h_2.n(density.i0(half), focusPadding)
                }
                // The list is never narrower than the minimum card width
                val cardWidth = (contentPadding.getValue() as s3.f_2).d
                val minWidth = IdeaListKt.minCardWidth
                androidx.media3.common.util.h_2.n(
                    if (cardWidth.compareTo(minWidth) > 0) (contentPadding.getValue() as s3.f_2).d else minWidth,
                    listWidth
                )
                return Unit
            }

            0 -> {
                val importImageState = first as ImportImageState
                val importVideoState = second as ImportVideoState
                val takePictureState = third as TakePictureState
                val captureVideoState = fourth as CaptureVideoState
                // Types are matched by ordinal 15 to 18, so reordering that enum's constants
                // changes which launcher a command starts; any other ordinal does nothing.
                val command = p1 as EditStoryCommand
                // Starts the picker or camera that matches the command
                when (command.type.ordinal) {
                    15 -> importImageState.launch()
                    16 -> importVideoState.launchRequest.j(null, true)
                    17 -> captureVideoState.launchRequest.j(null, true)
                    18 -> takePictureState.launch()
                    else -> {}
                }
                return Unit
            }

            else -> {
                val shouldResume = first as Ref.BooleanRef
                val composeState = second as z5.e_2
                val navController = third as w5.x_2
                val route = fourth as Bundle?
                val navOptions = p1 as NavBackStackEntry
                // The flag is set before composeState.a runs, so it is already true during that
                // call and stays true if the call throws.
                shouldResume.element = true
                composeState.a(navController, route, navOptions, kotlin.collections.l0_2.d)
                return Unit
            }
        }
    }
}
