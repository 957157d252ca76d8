/*
 * Provides measure policies selected by id. Id 0 lays out a tab with an optional text child and an
 * optional icon child, finding each by layout id and sizing the tab to fit both. Id 1 measures
 * children at given bounds and measures the inline text children. Any other id records a direction
 * on a host and reports an empty layout.
 */
package app.ui.compose

import androidx.compose.ui.layout.LayoutExtensions
import errors.Errors
import geometry.Bounds
import host.HostPlacements
import host.LayoutHost
import kotlin.math.floor
import layout.AlignmentLines
import layout.MeasurePolicy
import layout.MeasureResult
import layout.MeasureScope
import layout.Measurable
import layout.Placeable
import text.LayoutIdHolder
import text.TextMeasures
import unit.ConstraintsFactory
import unit.ConstraintsOps
import unit.Direction
import unit.IntPosition
import util.PlacementLambda

class LayoutMeasurePolicy(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : MeasurePolicy {

    override fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
        when (id) {
            0 -> {
                // A non-null first means a text child is expected, and one tagged "text" must then
                // exist; a missing one reaches Errors.noSuchElement. The icon lookup below follows
                // the same rule for second.
                val function2 = first as Function2<*, *, *>?
                var placeableS: Placeable? = null
                if (function2 != null) {
                    val size = measurables.size
                    var index = 0
                    while (true) {
                        if (index >= size) {
                            Errors.noSuchElement("Collection contains no element matching the predicate.")
                        }
                        val measurable = measurables[index]
                        if (LayoutExtensions.layoutId(measurable) == "text") {
                            placeableS = measurable.measure(ConstraintsOps.copy(0, constraints, 0, 0, 0, 11))
                            break
                        }
                        index++
                    }
                }
                var placeableS2: Placeable? = null
                if (second as Function2<*, *, *>? != null) {
                    val size = measurables.size
                    var index = 0
                    while (true) {
                        if (index >= size) {
                            Errors.noSuchElement("Collection contains no element matching the predicate.")
                        }
                        val measurable = measurables[index]
                        if (LayoutExtensions.layoutId(measurable) == "icon") {
                            placeableS2 = measurable.measure(constraints)
                            break
                        }
                        index++
                    }
                }
                // Width is the wider of the two children, treating an absent child as 0.
                val iMax2 = Math.max(
                    if (placeableS != null) placeableS.width else 0,
                    if (placeableS2 != null) placeableS2.width else 0,
                )
                val i = scope.roundDpToPx(
                    if (placeableS != null && placeableS2 != null) TabDimensions.largeHeight else TabDimensions.smallHeight,
                )
                val iE0 = (if (placeableS2 != null) placeableS2.height else 0) +
                    (if (placeableS != null) placeableS.height else 0)
                // Height is the larger of the minimum and the baseline distance plus both heights.
                // For example, text 40 px and icon 24 px with a distance of 14 px give 78 px,
                // which beats a minimum of 72 px.
                val iMax = Math.max(i, scope.roundSpToPx(TabDimensions.baselineDistance) + iE0)
                // Baselines are read only from the text child and stay null when there is none,
                // and TabPlacement receives them alongside both placeables.
                val numValueOf2: Int? = if (placeableS != null) placeableS.get(AlignmentLines.FIRST_BASELINE) else null
                val numValueOf: Int? = if (placeableS != null) placeableS.get(AlignmentLines.LAST_BASELINE) else null
                return scope.layout(
                    iMax2,
                    iMax,
                    TabPlacement(placeableS, placeableS2, scope, iMax2, iMax, numValueOf2, numValueOf),
                )
            }
            1 -> {
                val arrayList = ArrayList<Measurable>(measurables.size)
                val count = measurables.size
                for (i in 0 until count) {
                    val measurable = measurables[i]
                    // Children without LayoutIdHolder parent data are matched by position to the
                    // bounds list, so it needs at least as many such children as indexes holding
                    // bounds.
                    if (measurable.parentData !is LayoutIdHolder) {
                        arrayList.add(measurable)
                    }
                }
                val list2 = (second as Function0<*>).invoke() as List<*>?
                val arrayList2: ArrayList<Any?>?
                if (list2 != null) {
                    val arrayList3 = ArrayList<Any?>(list2.size)
                    val size = list2.size
                    for (i2 in 0 until size) {
                        val bounds = list2[i2] as Bounds?
                        val pair: Pair<Placeable, IntPosition>?
                        if (bounds != null) {
                            val top = bounds.top
                            val left = bounds.left
                            // The size is floored, so a width of 20.7 becomes a 20 px constraint.
                            // A null bound leaves its child unmeasured and unplaced.
                            val placeable = arrayList[i2].measure(
                                ConstraintsFactory.create(
                                    floor(bounds.right - left).toInt(),
                                    floor(bounds.bottom - top).toInt(),
                                    5,
                                ),
                            )
                            val round = Math.round(left)
                            // x in the high 32 bits, y in the low 32 bits.
                            val packed = (Math.round(top).toLong() and 0xffffffffL) or (round.toLong() shl 32)
                            pair = Pair(placeable, IntPosition(packed))
                        } else {
                            pair = null
                        }
                        if (pair != null) {
                            arrayList3.add(pair)
                        }
                    }
                    arrayList2 = arrayList3
                } else {
                    arrayList2 = null
                }
                val arrayList4 = ArrayList<Measurable>(measurables.size)
                val count2 = measurables.size
                for (i in 0 until count2) {
                    val measurable = measurables[i]
                    if (measurable.parentData is LayoutIdHolder) {
                        arrayList4.add(measurable)
                    }
                }
                // Children carrying LayoutIdHolder go to measureInline with the supplier in first.
                val measured = TextMeasures.measureInline(arrayList4, first as Function0<*>)
                // The layout always takes the maximum width and height of the constraints,
                // whatever the children measure.
                return scope.layout(
                    ConstraintsOps.maxWidth(constraints),
                    ConstraintsOps.maxHeight(constraints),
                    PlacementLambda(22, arrayList2, measured),
                )
            }
            else -> {
                (first as LayoutHost).direction = second as Direction
                // The direction is stored on the host as a side effect of measuring, and the node
                // itself takes no space.
                return scope.layout(0, 0, HostPlacements.EMPTY)
            }
        }
    }
}
