/*
 * Offers two layout lambdas chosen by kind. Kind 0 adds editItems.size items to a LazyListScope,
 * each composed from layoutState, the item list and the command callback. Any other kind sizes a
 * centred box from layout coordinates, writing the side padding to layoutState and boxWidth / 0.67
 * to contentState.
 */
package com.dormerix.app.ui.createstory

import com.dormerix.app.ui.idea.IdeaListKt
import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function1
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.LayoutCoordinates

class CreateStoryLayoutFunction(
    val items: Any?,
    val layoutState: MutableState,
    val contentState: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val editItems = items as List<*>
                val onCommand = contentState as Function1<*, *>
                val scope = p1 as LazyListScope
                LazyListScope.a(
                    scope,
                    editItems.size,
                    null,
                    ComposableLambdaImpl(
                        2083378413,
                        `EditStoryBottomSheetKt$EditStoryCommands$2$2$1$1$1`(layoutState, editItems, onCommand),
                        true
                    ),
                    6,
                )
                return Unit
            }

            else -> {
                val density = items as Density
                val contentSize = contentState as MutableState
                val space = p1 as LayoutCoordinates
                // Width is the high 32 bits and height the low 32 bits of space.i().
                val width = (space.i() shr 32).toInt()
                val height = (space.i() and 4294967295L).toInt()
                val layoutPadding = density.M(IdeaListKt.horizontalPadding)
                val availableWidth = width - layoutPadding - layoutPadding
                // The box keeps a 0.67 width-to-height ratio and never exceeds the available width
                val preferredWidth = (height * 0.67f).toInt()
                // Example: width 1080, height 1200 and padding 48 leave 984 available; 1200 × 0.67
                // = 804 fits, so the side padding is (1080 − 804) / 2 = 138 and contentSize gets
                // about 1200 through density.i0.
                val boxWidth = if (preferredWidth <= availableWidth) preferredWidth else availableWidth
                val paddingVal = (width - boxWidth) / 2
                androidx.media3.common.util.h_2.n(density.h0(paddingVal), layoutState)
                androidx.media3.common.util.h_2.n(density.i0(boxWidth / 0.67f), contentSize)
                return Unit
            }
        }
    }
}
