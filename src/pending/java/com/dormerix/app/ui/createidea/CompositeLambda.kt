/*
 * Packs thirteen unrelated one-argument handlers into one class. The caseIndex fixed at
 * construction decides how each of the five untyped captures is cast and what invoke does with its
 * argument, and any index above 11 takes the last branch. The branches cover event tracking and
 * recording window bar state. They also build an HTML editor web view, size values from measured
 * layout bounds, hit-test a line graph, draw a vertical line and walk a permission list. The class
 * keeps no state of its own; anything carried between calls sits in the captured MutableState
 * holders and Ref objects, which the branches mutate. A capture or argument of the wrong type
 * throws ClassCastException only when invoke runs, not at construction.
 */
package com.dormerix.app.ui.createidea

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import com.dormerix.app.ui.dialog.FullScreenPopupDisposeEffect
import com.dormerix.app.ui.htmleditor.HtmlEditorState
import com.dormerix.app.ui.htmleditor.createHtmlEditorWebView
import com.dormerix.app.ui.stats.LineGraphCursor
import com.dormerix.app.ui.stats.LineGraphPoint
import com.dormerix.app.ui.stats.LineGraphState
import com.dormerix.app.ui.stats.LineGraphStyle
import com.dormerix.app.util.findActivity
import com.dormerix.app.ui.pushs.ActivityResultLifecycleObserver
import com.dormerix.app.ui.pushs.PushsValidationDisposeEffect
import c2.k0_2
import d0.d1
import d0.w0_2
import d0.x0_2
import d0.c2_2
import app.ui.compose.u1_2
import app.ui.compose.j2_2
import app.lazylist.b0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import j1.j0_2
import androidx.compose.runtime.State
import j1.w1_2
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlinx.coroutines.launch
import o2.h0_2
import q0.t0_2
import androidx.compose.ui.layout.LayoutCoordinates
import u2.o0_2
import v2.n1_2
import v2.o2_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.graphics.Brush
import androidx.navigation.NavBackStackEntry

class CompositeLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    
    // Builds the handler for case 11
    constructor(
        arg1: l3.y_2, 
        arg3: z0.b_2, 
        arg4: l3.k, 
        arg5: q0.w_2,
        arg2: (Any?) -> Any?
    ) : this(arg1, arg2, arg3, arg4, arg5, 11)

    /**
     * Most branches return Unit; case 7 returns a Boolean, and cases 1, 2, 4 and 8 return whatever
     * their last call produces, so a caller must know which case it holds.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Case 0 logs the background type and the typeface and filter ids, writing "None" for
            // any that is null, then hands the bitmap on.
            0 -> {
                val avatarModel = captured1 as AnalyticsManager
                val callback = captured2 as (Bitmap) -> Unit
                val backgroundPhoto = captured3 as PhotoModel?
                val ideaTypeface = captured4 as IdeaTypeface?
                val ideaFilter = captured5 as IdeaFilter?
                val bitmap = p1 as Bitmap
                val posterPadding = posterPadding
                val eventParams = ContentValues().apply {
                    put("SelectedBackground", backgroundPhoto?.type ?: "None")
                    put("FontValue", ideaTypeface?.id ?: "None")
                    put("FilterValue", ideaFilter?.id ?: "None")
                }
                // The event is tracked before the callback runs, so it is recorded even if the
                // callback later throws.
                avatarModel.trackEvent("CreationDoneBackground", eventParams)
                callback(bitmap)
                Unit
            }
            // Case 1 copies the window's current bar appearance and status bar colour into the
            // four captured states. It then returns a FullScreenPopupDisposeEffect built from
            // those same state objects.
            1 -> {
                val currentView = captured1 as View
                val originalLightStatusBars = captured2 as MutableState<Any?>
                val originalLightNavigationBars = captured3 as MutableState<Any?>
                val originalAppearanceLightStatusBars = captured4 as MutableIntState
                val originalStatusBarColor = captured5 as MutableIntState
                val scope = p1 as j0_2
                val ctx = currentView.context
                val activity = ctx.findActivity()
                // With no Activity or no window the states keep whatever they held, yet the
                // dispose effect is still built, with activity possibly null.
                if (activity != null) {
                    val window1 = activity.window
                    if (window1 != null) {
                        val insetsController = w1_2(window1, currentView)
                        val controllerImpl = insetsController.e as jc.g_2
                        originalLightStatusBars.value = controllerImpl.K()
                        originalLightNavigationBars.value = controllerImpl.J()
                        originalAppearanceLightStatusBars.i(controllerImpl.H())
                        originalStatusBarColor.i(window1.statusBarColor)
                    }
                }
                FullScreenPopupDisposeEffect(
                    activity,
                    currentView,
                    originalLightStatusBars,
                    originalLightNavigationBars,
                    originalAppearanceLightStatusBars,
                    originalStatusBarColor
                )
            }
            // Case 2 calls createHtmlEditorWebView on the captured context and returns its result,
            // passing the context supplied at call time as the last argument.
            2 -> {
                val context = captured1 as Context
                val htmlEditorState = captured2 as HtmlEditorState
                val htmlFromAssetsFile = captured3 as String
                val webView = captured4 as Ref.ObjectRef<*>
                val pendingCommand = captured5 as MutableState<Any?>
                val ctx = p1 as Context
                context.createHtmlEditorWebView(
                    htmlEditorState,
                    htmlFromAssetsFile,
                    webView,
                    pendingCommand,
                    ctx
                )
            }
            // Case 3 derives four mask values from the measured width alone; the height half of
            // the packed size is ignored.
            3 -> {
                val maxHeight = captured1 as Density
                val maskSize = captured2 as MutableFloatState
                val maskRound = captured3 as MutableFloatState
                val startRound = captured4 as MutableFloatState
                val oriMaskSize = captured5 as MutableFloatState
                val coords = p1 as LayoutCoordinates
                // The packed value from coords.i() keeps the width in its upper 32 bits, which the
                // shift extracts as an Int.
                val w = (coords.i() shr 32).toInt()
                maskSize.i(maxHeight.h0(w) / 10f)
                // The other three values are scaled from maskSize.h() by 1/1.8, 1.5 and 1/10; with
                // maskSize at 30 they come to about 16.67, 45 and 3.
                maskRound.i(maskSize.h() / 1.8f)
                startRound.i(maskSize.h() * 1.5f)
                oriMaskSize.i(maskSize.h() / 10f)
                Unit
            }
            // Case 4 passes a new ActivityResultLifecycleObserver to lifecycle.a() on the owner.
            // It returns a PushsValidationDisposeEffect holding that same owner and observer
            // instance.
            4 -> {
                val lifecycleOwner = captured1 as androidx.lifecycle.x_2
                val ctx = captured2 as Context
                val requireActivity = captured3 as Activity
                val maxCount = captured4 as MutableState<Any?>
                val minCount = captured5 as MutableState<Any?>
                val scope = p1 as j0_2
                val observer =
                    ActivityResultLifecycleObserver(0, ctx, requireActivity, maxCount, minCount)
                lifecycleOwner.lifecycle.a(observer)
                PushsValidationDisposeEffect(lifecycleOwner, observer)
            }
            // Case 5 turns a drag position into the index of the nearest graph point and passes a
            // cursor for it to state.mutableCursor.
            5 -> {
                val graphPadding = captured1 as o2.v
                val model = captured2 as LineGraphStyle
                val yAxisItems = captured3 as List<LineGraphPoint>?
                val combinedPoints: State<*> = captured4 as MutableState<Any?>
                val state = captured5 as LineGraphState
                val dragEvent = p1 as Offset
                val xAxisInset = model.horizontalPadding
                val pointerScope = graphPadding as h0_2
                // Padding is pointerScope.a() times the style's horizontal padding. It is taken
                // off both ends of the width, read from the upper 32 bits of pointerScope.B,
                // before dividing by the number of gaps between points.
                val paddingPx = pointerScope.a() * xAxisInset
                // Horizontal distance between two neighbouring points
                val step = ((pointerScope.B shr 32).toInt() - paddingPx - paddingPx) /
                    ((combinedPoints.value as List<*>).size - 1)
                // The x coordinate is the float in the offset's upper 32 bits. Adding half a step
                // before truncating picks the nearest point: width 1000, padding 100 and 5 points
                // give a step of 200, so x 390 yields 1.95 (index 1) and x 410 yields 2.05 (index
                // 2).
                val index = ((step / 2 + Float.fromBits((dragEvent.a shr 32).toInt()) - paddingPx) / step)
                    .toInt()
                    .coerceIn(0, yAxisItems?.size.intOrZero() - 1)
                // The index is clamped against the size of yAxisItems but used on combinedPoints,
                // so both lists must have the same length for the lookup to stay in range.
                val points = combinedPoints.value as List<LineGraphPoint>
                val point = points[index]
                // Sums, as Long, the values of every point left of the chosen one; values 3, 5 and
                // 2 with index 2 give 8, and index 0 gives 0.
                val sumOfPreviousPointsValue = (0 until index).sumOf {
                    points[it].value.toLong()
                }
                val lineGraphCursor = LineGraphCursor(
                    point.label,
                    index,
                    point.value,
                    sumOfPreviousPointsValue
                )
                state.mutableCursor.j(null as LineGraphCursor?, lineGraphCursor)
                Unit
            }
            // Case 6 sets two text sizes and two ratio values from the measured bounds, with width
            // in the upper 32 bits and height in the lower 32.
            6 -> {
                val maxHeight = captured1 as Density
                val dpSize = captured2 as MutableState<Any?>
                val startDpSize = captured3 as MutableState<Any?>
                val bannerImageRatio = captured4 as MutableState<Any?>
                val maskRatio = captured5 as MutableState<Any?>
                val coords = p1 as LayoutCoordinates
                val w = (coords.i() shr 32).toInt()
                val h = (coords.i() and 0xffffffffL).toInt()
                val maxWidth = maxHeight.h0(w)
                val maxHeight2 = maxHeight.h0(h)
                // Both text sizes come from the width after maxHeight.h0, at 1/15 and 1/22; a
                // width of 280 gives about 18.67 and 12.73.
                dpSize.value = TextUnit(h7.f_2.I(4294967296L, maxWidth / 15f))
                startDpSize.value = TextUnit(h7.f_2.I(4294967296L, maxWidth / 22f))
                // The banner value follows the height at 1/20. The mask value is width/14 but
                // never below 8, so a width of 280 gives 20 and one of 84 gives 8 instead of 6.
                androidx.media3.common.util.h_2.n(maxHeight2 / 20f, bannerImageRatio)
                androidx.media3.common.util.h_2.n(if (8f > maxWidth / 14f) 8f else maxWidth / 14f, maskRatio)
                Unit
            }
            // Case 7 advances only when d1.d(offset.e) returns non-null. It then writes that value
            // back into offset, replaces prevState, recomputes targetValue through decay and sets
            // isRunning from the gap between targetValue and delta. The returned Boolean says
            // whether this step happened.
            7 -> {
                val offset = captured1 as d1
                val prevState = captured2 as Ref.ObjectRef<Any?>
                val targetValue = captured3 as Ref.FloatRef
                val decay = captured4 as c2_2
                val isRunning = captured5 as Ref.BooleanRef
                val delta = p1 as Float
                val newOffset = d1.d(offset.e)
                if (newOffset != null) {
                    offset.e(newOffset)
                    // prevState must already hold an x0_2, because the cast runs on its current
                    // element before that element is replaced.
                    val animationState = (prevState.element as x0_2).a(newOffset)
                    prevState.element = animationState
                    targetValue.element = decay.g(decay.e(animationState.a))
                    isRunning.element = !w0_2.a((targetValue.element - delta))
                }
                newOffset != null
            }
            // Case 8 stores the result of activityResultContract.d, built from the key, the
            // launcher and a wrapper around onResult, in historyPicker.a, then returns
            // e.b_2(historyPicker, 0).
            8 -> {
                val historyPicker = captured1 as e.a_2
                val activityResultContract = captured2 as g.g_2
                val keyCode = captured3 as String
                val permissionsResultLauncher = captured4 as h.b_2
                val onResult = captured5 as MutableState<Any?>
                historyPicker.a = activityResultContract.d(keyCode, permissionsResultLauncher, androidx.camera.extensions.internal.compat.workaround.a_2(onResult, 27))
                e.b_2(historyPicker, 0)
            }
            // Case 9 flips the Boolean in scrollState and then launches a coroutine in the
            // captured scope, carrying the page index, the range and the sorted list.
            9 -> {
                val expanded = captured1 as CoroutineScope
                val scrollState = captured2 as MutableState<Any?>
                val i = captured3 as b0_2
                val leftUserVoteList = captured4 as IntRange
                val commentsSorted = captured5 as g1.y_2
                val pageIndex = p1 as Int
                val onToggleCommentChildren1 = j2_2.a
                // The flip happens before launch is called; if the state does not hold a Boolean,
                // the cast throws here and nothing is launched.
                scrollState.value = !(scrollState.value as Boolean)
                expanded.launch(
                    block = u1_2(
                        i,
                        pageIndex,
                        leftUserVoteList,
                        commentsSorted,
                        null,
                        0
                    )
                )
                Unit
            }
            // Case 10 first calls drawWithContentScope.b(). Unless datePickerColors.c.h() is 0, it
            // then draws one line whose thickness and position are snapped to whole pixels.
            10 -> {
                val datePickerColors = captured1 as z0.f_2
                val density = captured2 as l3.r_2
                val monthLabelWidth = captured3 as l3.y_2
                val textLayoutResult = captured4 as t0_2
                val brush = captured5 as Brush?
                val drawWithContentScope = p1 as o0_2
                drawWithContentScope.b()
                val canvasScope = drawWithContentScope.d
                val contentColor = datePickerColors.c.h()
                if (contentColor != 0f) {
                    val dividerThickness = monthLabelWidth.b
                    val dividerColor = f3.o0_2.c
                    val monthLabelLength = density.s((dividerThickness shr 32).toInt())
                    val textLayout = textLayoutResult.d()
                    val monthOffset = textLayout?.let { layoutResult ->
                        layoutResult.a.c(monthLabelLength)
                    } ?: b2.c_2(0f, 0f, 0f, 0f)
                    // Draws a vertical line along the left edge of the offset's bounding box
                    var halfFloor = floor(drawWithContentScope.m0(q0.f1_2.a))
                    // The thickness is floored and kept at 1 or more, so a stroke never vanishes.
                    if (halfFloor < 1f) {
                        halfFloor = 1f
                    }
                    val halfHeight = halfFloor / 2.0f
                    // The x position is the box's left value plus half the thickness, clamped so
                    // the whole stroke stays inside the canvas width. The lower bound is applied
                    // last, so it wins when the canvas is narrower than the stroke.
                    var minimum = monthOffset.a + halfHeight
                    val coerceAtLeast = Float.fromBits((canvasScope.e() shr 32).toInt()) - halfHeight
                    if (minimum > coerceAtLeast) {
                        minimum = coerceAtLeast
                    }
                    if (minimum < halfHeight) {
                        minimum = halfHeight
                    }
                    // Odd thicknesses sit on a half pixel and even ones on a whole pixel, so the
                    // stroke edges land on pixel boundaries: thickness 1 at x 10.8 gives 10.5, and
                    // thickness 2 at x 11.3 gives 11.
                    val fromFloor = if (halfFloor.toInt() % 2 == 1) floor(minimum) + 0.5f else round(minimum)
                    // Start and end pack the x float bits into the upper 32 bits and a y float
                    // into the lower 32, taking y from monthOffset.b for start and monthOffset.d
                    // for end.
                    val start = (fromFloor.toRawBits().toLong() shl 32) or (monthOffset.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (fromFloor.toRawBits().toLong() shl 32) or (monthOffset.d.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.d.c
                    // The paint is created once and cached in canvasScope.h, so later draws reuse
                    // the same object.
                    val paint = canvasScope.h ?: k0_2.g().also {
                        it.p(1)
                        canvasScope.h = it
                    }
                    val androidPaint = paint.b as Paint
                    val contentColor2 = contentColor
                    // Each setting below is compared with the paint's current value and changed
                    // only on a mismatch, so a reused paint that already matches is left as is.
                    // With a brush, colouring goes through brush.a; without one, the paint's alpha
                    // scaled to 0 to 1 is compared with contentColor.
                    if (brush != null) {
                        brush.a(contentColor2, canvasScope.e(), paint)
                    } else if (androidPaint.alpha / 255.0f != contentColor2) {
                        paint.g(contentColor2)
                    }
                    if ((paint.d as c2.o_2?) != null) {
                        paint.j(null as c2.o_2?)
                    }
                    if (paint.a != 3) {
                        paint.h(3)
                    }
                    if (androidPaint.strokeWidth != halfFloor) {
                        paint.o(halfFloor)
                    }
                    if (androidPaint.strokeMiter != 4.0f) {
                        androidPaint.strokeMiter = 4.0f
                    }
                    if (paint.c() != 0) {
                        paint.m(0)
                    }
                    if (paint.d() != 0) {
                        paint.n(0)
                    }
                    val pathEffect: Any? = null
                    if (pathEffect != null) {
                        androidPaint.pathEffect = null
                    }
                    if (!androidPaint.isFilterBitmap) {
                        paint.k(1)
                    }
                    canvas.r(start, end, paint)
                }
                Unit
            }
            // Case 11 copies the four captured values into fields of the argument. From
            // wrapperState.a it copies t and u, plus a value looked up through u2.q_2.e; when that
            // node is null, all three of those fields become null.
            11 -> {
                val maxWidth = captured1 as l3.y_2
                val scrollState = captured2 as (Any?) -> Any?
                val wrapperState = captured3 as z0.b_2
                val pressTimeRecordState = captured4 as l3.k
                val boxSize = captured5 as q0.w_2
                val coordinates = p1 as z0.o_2
                val semanticsNode = wrapperState.a
                coordinates.h = maxWidth
                coordinates.i = pressTimeRecordState
                coordinates.c = boxSize
                coordinates.d_3 = scrollState as ((Any?) -> Unit)
                coordinates.e = semanticsNode?.t
                coordinates.f = semanticsNode?.u
                coordinates.g = if (semanticsNode != null) u2.q_2.e(
                    semanticsNode,
                    n1_2.s
                ) as o2_2? else null
                Unit
            }
            else -> {
                // The last branch sets allGranted to true. It passes the slice of permissions from
                // cursor i up to and including the key's position, then advances i past it: with i
                // at 1 and the key at 3, it passes elements 1 to 3 and i becomes 4.
                val allGranted = captured1 as Ref.BooleanRef
                val permissions = captured2 as java.util.ArrayList<Any?>
                val i = captured3 as Ref.IntRef
                val subList = captured4 as z5.e_2
                val onPushValidation = captured5 as Bundle?
                val key = p1 as NavBackStackEntry
                allGranted.element = true
                // A key that is not in the list yields an empty list and leaves i unchanged. A key
                // found before the cursor makes subList throw IllegalArgumentException, since
                // fromIndex then exceeds toIndex.
                val index = permissions.indexOf(key).takeIf { it != -1 }
                subList.a(key.e, onPushValidation, key, index?.let {
                    val fromIndex = i.element
                    // subList returns a view backed by permissions, not a copy.
                    permissions.subList(fromIndex, index + 1).also {
                        i.element = index + 1
                    }
                }
                    ?: emptyList<Any?>())
                Unit
            }
        }
    }
}
