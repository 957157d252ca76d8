/*
 * Dispatches a one-argument function by the integer kind fixed at construction: each branch casts
 * its argument to the type it expects and then converts it, builds a transition or updates state
 * in place. Most branches are paired converters between geometry or unit values and the one-, two-
 * or four-component motion vectors, so 13 and 14, 15 and 16, and so on through 25 and 26 undo each
 * other, apart from rounding and clamping in the pixel pairs. Kind 8 keeps a ContentHelper's
 * current animation in step with its totalDuration. A failed cast throws ClassCastException, so
 * callers must pair each kind with its argument type.
 */
package app.navigation

import androidx.lifecycle.v0_2

import compose.ComposeDestination
import compose.HandleViewModel

import geometry.AreaSize
import geometry.Bounds
import geometry.Position

import kotlinx.serialization.builtins.InstantComponentSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

import maths.Rounding

import motion.AnimationSpecs
import motion.ContentHelper
import motion.FrameInfo
import motion.SeekObserver
import motion.Vector1
import motion.Vector2
import motion.Vector4

import transition.TransitionScope
import transition.Transitions

import units.Length
import units.LengthOffset
import units.PixelOffset
import units.PixelSize

import viewmodel.ViewModelCreationExtras

class DispatchFunction1(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { p1 as ConverterRegistry; p1.launchSingleTop = true; Unit }
        1 -> { p1 as ViewModelCreationExtras; HandleViewModel(v0_2.c(p1)) }
        // Kinds 2 and 4 use the scope only for the cast and build an enter and an exit transition
        // from the same tween spec.
        2 -> { p1 as TransitionScope; Transitions.enterWith(AnimationSpecs.tween(700, 0, null, 6), 2) }
        3 -> {
            p1 as TransitionScope
            val destination = (p1.initialState() as HeaderInterceptor).destination as ComposeDestination
            val i1 = QuestionListContent.idCounter
            // Walks the destination's hierarchy; the entries are not used.
            for (x in VoteScreenCallback.hierarchy(destination)) {
            }
            null
        }
        4 -> { p1 as TransitionScope; Transitions.exitWith(AnimationSpecs.tween(700, 0, null, 6), 2) }
        5 -> (p1 as HeaderInterceptor).id
        6 -> InstantComponentSerializer.a(p1 as ClassSerialDescriptorBuilder)
        7 -> { p1 as FrameInfo; Unit }
        8 -> {
            p1 as ContentHelper
            val w = p1.totalDuration
            // totalDuration is read before this observed call (w) and after it (c), and the
            // animation is changed only when the two differ.
            SeekObserver.observer.value.observeReads(p1, SeekObserver.onChanged, p1.updateBlock)
            val c = p1.totalDuration
            if (w != c) {
                val head = p1.currentAnimation
                if (head != null) {
                    // If the running animation has not passed the new length, it is stretched to
                    // c; otherwise it is cleared. With no animation, one is created only for a
                    // non-zero length.
                    if (head.playTime <= c) {
                        head.duration = c
                        if (head.targetState == null) {
                            // Without a target state, the remaining time scales with the
                            // unfinished fraction: a totalDuration of 1000 and valueAt(0) of 0.25
                            // give roundToLong(750.0) = 750.
                            val f = (1.0 - head.vector.valueAt(0))
                            head.remainingDuration = Rounding.roundToLong(p1.totalDuration * f)
                        }
                    } else {
                        p1.clearAnimation()
                    }
                } else if (c != 0L) {
                    p1.createAnimation()
                }
            }
            Unit
        }
        // Runs the callback for its effect and discards its result.
        9 -> { p1 as Function0<*>; p1.invoke(); Unit }
        10 -> { p1 as Float; Vector1(p1) }
        11 -> { p1 as Int; Vector1(p1.toFloat()) }
        // Truncates toward zero, so 2.9f gives 2 and -2.9f gives -2.
        12 -> (p1 as Vector1).value.toInt()
        13 -> { p1 as Length; Vector1(p1.value) }
        14 -> { p1 as Vector1; Length(p1.value) }
        // The high 32 bits hold the raw bits of the first float, and the low 32 bits hold those of
        // the second.
        15 -> { p1 as LengthOffset; Vector2(Float.fromBits((p1.packedValue shr 32).toInt()), Float.fromBits((p1.packedValue and 0xFFFFFFFFL).toInt())) }
        // The mask on the low half is needed because toLong sign-extends, so a negative second
        // float would otherwise fill the high half with ones and wipe out the first.
        16 -> { p1 as Vector2; val a1 = p1.v1; val b1 = p1.v2; LengthOffset((a1.toRawBits().toLong() shl 32) or (b1.toRawBits().toLong() and 0xffffffffL)) }
        17 -> { p1 as AreaSize; Vector2(Float.fromBits((p1.packedValue shr 32).toInt()), Float.fromBits((p1.packedValue and 0xFFFFFFFFL).toInt())) }
        18 -> { p1 as Vector2; val a1 = p1.v1; val b1 = p1.v2; AreaSize((a1.toRawBits().toLong() shl 32) or (b1.toRawBits().toLong() and 0xffffffffL)) }
        19 -> { p1 as Position; Vector2(Float.fromBits((p1.packedValue shr 32).toInt()), Float.fromBits((p1.packedValue and 0xFFFFFFFFL).toInt())) }
        20 -> { p1 as Vector2; val a1 = p1.v1; val b1 = p1.v2; Position((a1.toRawBits().toLong() shl 32) or (b1.toRawBits().toLong() and 0xffffffffL)) }
        // Integer pairs are packed the same way, and toInt on each half restores the sign, so a
        // low half of 0xFFFFFFFF reads back as -1.
        21 -> { p1 as PixelOffset; Vector2((p1.packedValue shr 32).toInt().toFloat(), (p1.packedValue and 0x00000000ffffffffL).toInt().toFloat()) }
        // Components are rounded, not truncated: Vector2(2.6f, -1.4f) packs 3 and -1.
        22 -> { p1 as Vector2; PixelOffset((Math.round(p1.v1).toLong() shl 32) or (Math.round(p1.v2).toLong() and 0xFFFFFFFFL)) }
        23 -> { p1 as PixelSize; Vector2((p1.packedValue shr 32).toInt().toFloat(), (p1.packedValue and 0x00000000ffffffffL).toInt().toFloat()) }
        // Works like kind 22, but any rounded component below zero is clamped to 0, so -1.4f
        // becomes 0.
        24 -> { p1 as Vector2; PixelSize((Math.round(p1.v1).let { if (it < 0) 0 else it }.toLong() shl 32) or (Math.round(p1.v2).let { if (it < 0) 0 else it }.toLong() and 0xffffffffL)) }
        25 -> { p1 as Bounds; Vector4(p1.left, p1.top, p1.right, p1.bottom) }
        26 -> { p1 as Vector4; Bounds(p1.v1, p1.v2, p1.v3, p1.v4) }
        27 -> (p1 as Vector1).value
        // Kind 28 and every kind above it only cast the argument and return Unit.
        28 -> { p1 as Long; Unit }
        else -> { p1 as List<*>; Unit }
    }
}
