/*
 * Holds the captured values for three lambdas in shared fields whose meaning depends on kind, with
 * each constructor fixing kind and filling first through fourth and extent. Kind 0 turns the
 * initial SlideDirection of an AnimatedContent transition into a slide-and-fade ContentTransform
 * with a clipping SizeTransform. Kind 1 passes row items, then bottom and overlay items, to
 * s2.o0_2.k. Kind 2 passes each placeable to s2.o0_2.g with a cross-axis offset and a position
 * from positions.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.dormerix.app.ui.idea.IdeaActions
import com.dormerix.app.ui.story.StoryActions
import java.util.ArrayList
import kotlin.jvm.internal.Ref

// kind picks the body: 0 builds the content transform, 1 and 2 place the measured children.
class StoryLayoutLambda : Function1<Any?, Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val extent: Int

    /**
     * For kind 1, step.element is read when invoke runs, not here, so a value set on step after
     * construction is the one used.
     */
    constructor(rowItems: ArrayList<*>, bottomItems: ArrayList<*>, overlayItems: ArrayList<*>, step: Ref.IntRef, height: Int) {
        kind = 1
        first = rowItems
        second = bottomItems
        third = overlayItems
        fourth = step
        extent = height
    }

    constructor(slideSpec: FiniteAnimationSpec<IntOffset>?, fadeInSpec: FiniteAnimationSpec<Float>?, fadeOutSpec: FiniteAnimationSpec<Float>?, offset: Int, sizeSpec: FiniteAnimationSpec<IntSize>?) {
        kind = 0
        first = slideSpec
        second = fadeInSpec
        third = fadeOutSpec
        // Here extent carries the horizontal offset given to SlideOffset, not a height.
        extent = offset
        fourth = sizeSpec
    }

    /**
     * For kind 2, positions needs at least as many entries as placeables, or invoke throws
     * ArrayIndexOutOfBoundsException.
     */
    constructor(placeables: Array<s2.e1_2?>, policy: h0.u, crossSize: Int, measureScope: s2.t0_2, positions: IntArray) {
        kind = 2
        first = placeables
        second = policy
        extent = crossSize
        third = measureScope
        fourth = positions
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val slideSpec = first as FiniteAnimationSpec<IntOffset>?
                val fadeInSpec = second as FiniteAnimationSpec<Float>?
                val fadeOutSpec = third as FiniteAnimationSpec<Float>?
                val sizeSpec = fourth as FiniteAnimationSpec<IntSize>?
                val direction = ((p1 as AnimatedContentTransitionScope<*>).initialState as SlideDirection).value
                val offset = extent
                val transform: ContentTransform
                // Direction 1 enters with the StoryActions(22) offset function and leaves toward
                // SlideOffset(offset, 0); any other value swaps the two, so the content moves the
                // opposite way.
                if (direction == 1) {
                    transform = slideInHorizontally(slideSpec, StoryActions(22)).plus(fadeIn(fadeInSpec)).togetherWith(
                        fadeOut(fadeOutSpec).plus(slideOutHorizontally(slideSpec, SlideOffset(offset, 0)))
                    )
                } else {
                    transform = slideInHorizontally(slideSpec, SlideOffset(offset, 0)).plus(fadeIn(fadeInSpec)).togetherWith(
                        slideOutHorizontally(slideSpec, StoryActions(22)).plus(fadeOut(fadeOutSpec))
                    )
                }
                val sizeLambda = IdeaActions(sizeSpec, 7)
                // using sets sizeTransform on transform itself and returns it, so ignoring its
                // result still leaves the size transform on the returned value.
                transform.using(SizeTransform(true, sizeLambda))
                return transform
            }
            1 -> {
                val rowItems = first as ArrayList<*>
                val bottomItems = second as ArrayList<*>
                val overlayItems = third as ArrayList<*>
                val step = fourth as Ref.IntRef
                val scope = p1 as s2.o0_2?
                val rowCount = rowItems.size
                for (index in 0 until rowCount) {
                    // Row items get x equal to step.element times their index and y 0; with step
                    // 120, the third item gets x 240.
                    s2.o0_2.k(scope, rowItems[index] as s2.e1_2?, step.element * index, 0)
                }
                val height = extent
                val bottomCount = bottomItems.size
                for (index in 0 until bottomCount) {
                    val placeable = bottomItems[index] as s2.e1_2
                    // Bottom items get x 0 and y equal to extent minus the placeable's e; with
                    // extent 800 and e 100, that gives 700.
                    s2.o0_2.k(scope, placeable, 0, height - placeable.e)
                }
                val overlayCount = overlayItems.size
                // Overlay items get the same coordinates as bottom items but are handled after
                // them.
                for (index in 0 until overlayCount) {
                    val placeable = overlayItems[index] as s2.e1_2
                    s2.o0_2.k(scope, placeable, 0, height - placeable.e)
                }
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val placeables = first as Array<s2.e1_2?>
                val policy = second as h0.u
                val measureScope: s2.u = third as s2.t0_2
                val positions = fourth as IntArray
                val scope = p1 as s2.o0_2?
                var index = 0
                for (placeable in placeables) {
                    val next = index + 1
                    // A null entry in placeables throws NullPointerException here.
                    val parentData = placeable!!.n()
                    val rowData = if (parentData is h0.h1_2) parentData else null
                    var alignment: h0.e_2? = null
                    val layoutDirection = measureScope.layoutDirection
                    if (rowData != null) {
                        alignment = rowData.c
                    }
                    val crossSize = extent
                    // The first coordinate comes from the row data's alignment when one is set,
                    // and otherwise from policy.b.a starting at 0. Both get crossSize minus
                    // placeable.d, so crossSize 100 and d 40 pass 60. The second coordinate is
                    // positions at the same index.
                    s2.o0_2.g(
                        scope,
                        placeable,
                        if (alignment != null) alignment.d(crossSize - placeable.d, layoutDirection)
                        else policy.b.a(0, crossSize - placeable.d, layoutDirection),
                        positions[index]
                    )
                    index = next
                }
                return Unit
            }
        }
    }
}
