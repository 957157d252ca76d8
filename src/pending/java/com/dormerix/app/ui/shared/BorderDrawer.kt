package com.dormerix.app.ui.shared

import com.dormerix.app.ui.theme.LeadingFillColor
import com.dormerix.app.ui.theme.TrailingFillColor
import b2.e_2
import c2.q0_2
import e2.d_2
import e2.g_2
import j1.f1_2
import u2.o0_2
import z1.c_2

/**
 * Kind 0 wraps the drawing step in a kind 1 drawer; other kinds draw the two side fills.
 */
class BorderDrawer : (Any?) -> Any? {
    val startWidth: f1_2
    val endWidth: f1_2
    val kind: Int

    constructor(startWidth: f1_2, endWidth: f1_2, kind: Int) : super() {
        this.startWidth = startWidth
        this.endWidth = endWidth
        this.kind = kind
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = value as c_2
                return scope.b(BorderDrawer(startWidth, endWidth, 1))
            }

            else -> {
                val scope = value as o0_2
                val drawContext = scope.d
                // Nothing is drawn when the area has zero extent.
                if (e_2.c(drawContext.e()) > 0f) {
                    // Offsets, sizes and radii are packed as the raw bits of two floats in one Long.
                    val start = startWidth.h() * Float.fromBits((drawContext.e() shr 32).toInt())
                    // Corner radii are half the height on both axes, so the ends are fully
                    // rounded.
                    d_2.R(
                        scope,
                        q0_2(LeadingFillColor),
                        0L,
                        (start.toRawBits().toLong() shl 32) or (Float.fromBits((drawContext.e() and 0xFFFFFFFFL).toInt()).toRawBits().toLong() and 0xFFFFFFFFL),
                        (
                            (Float.fromBits((drawContext.e() and 0xFFFFFFFFL).toInt()) / 2f).toRawBits().toLong() shl 32
                            ) or (
                                (Float.fromBits((drawContext.e() and 0xFFFFFFFFL).toInt()) / 2f).toRawBits().toLong() and 0xFFFFFFFFL
                                ),
                        g_2.a,
                        208,
                    )

                    // The end fill is anchored at the right edge: width 400 and end 100 place it
                    // at x 300.
                    val end = endWidth.h() * Float.fromBits((drawContext.e() shr 32).toInt())
                    d_2.R(
                        scope,
                        q0_2(TrailingFillColor),
                        ((Float.fromBits((drawContext.e() shr 32).toInt()) - end).toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xFFFFFFFFL),
                        (end.toRawBits().toLong() shl 32) or (Float.fromBits((drawContext.e() and 0xFFFFFFFFL).toInt()).toRawBits().toLong() and 0xFFFFFFFFL),
                        (
                            (Float.fromBits((drawContext.e() and 0xFFFFFFFFL).toInt()) / 2f).toRawBits().toLong() shl 32
                            ) or (
                                (Float.fromBits((drawContext.e() and 0xFFFFFFFFL).toInt()) / 2f).toRawBits().toLong() and 0xFFFFFFFFL
                                ),
                        g_2.a,
                        208,
                    )
                }
                return Unit
            }
        }
    }
}
