/*
 * Acts as one Function1 whose invoke runs one of many unrelated behaviours, chosen by the integer
 * kind and applied to the captured target and the call argument. Each branch casts target and data
 * to the types it expects, so a mismatched pairing fails at the cast and not later. Because kind
 * is fixed at construction, a given instance always takes the same branch; any kind outside 0 to
 * 28 falls to the final branch, which configures a KoinApplication. Branches either forward to
 * another call, mutate fields on the target, start navigation or a share chooser, or build a
 * border drawing result from an outline.
 */
package androidx.camera.core.impl.utils

import androidx.navigation.NavHostController
import android.app.Activity
import android.app.Dialog
import android.content.Intent

import androidx.camera.core.CameraX
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.room.f_2
import androidx.room.k0_2
import androidx.room.u0_2

import app.database.actions.r_2
import app.database.actions.s_2
import app.database.actions.u
import app.database.actions.v
import app.database.actions.w1_2
import app.database.actions.w_2

import b2.e_2

import c2.b0_2
import c2.f0_2
import c2.g0_2
import c2.h0_2
import c2.i_2
import c2.l
import c2.n_2
import c2.o_2

import c3.x_2

import com.dormerix.app.DormerixApplication
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.notifications.NotificationsViewModel
import com.dormerix.app.ui.onboarding.AvatarEditionViewModel
import com.dormerix.app.ui.onboarding.OnboardingViewModel
import com.dormerix.app.ui.onboarding.model.MaskComponent
import com.dormerix.app.ui.photo.SearchPhotoViewModel
import com.dormerix.app.ui.stats.QuestionStatsGraph
import com.dormerix.app.ui.stats.QuestionStatsViewModel
import com.dormerix.app.ui.stats.StoryStatsGraph
import com.dormerix.app.ui.stats.StoryStatsViewModel

import d0.c2_2
import d0.j1_2
import d0.v1_2

import e2.b_2
import e2.d_2

import app.ui.compose.f3_2
import app.ui.compose.i4_2
import app.ui.compose.v5_2
import app.ui.compose.w5_2
import app.ui.compose.w7_2
import app.ui.compose.x3_2

import app.database.dispatch.m0_2

import h7.q_2

import net.selladex.g_2

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.internal.Ref

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

import q0.l0_2

import s2.s0_2
import s2.z_2

/**
 * Single-argument function whose behaviour is selected by [kind] and applied to [target].
 */
class DispatchingFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Returns the chosen branch's value: Unit for the side-effect branches, a Boolean for kinds 7,
     * 19 and 26, the adjusted delta for kind 8, and the object produced by the forwarded call for
     * the rest.
     */
    override fun invoke(data: Any?): Any? {
        when (kind) {
            0 -> return MappingRedirectableLiveData.d(target as MappingRedirectableLiveData<*>, data)
            1 -> return LifecycleCameraProvider.Companion.a(target as LifecycleCameraProviderImpl, data as Void?)
            2 -> return LifecycleCameraProviderImpl.b(target as CameraX, data as Void?)
            3 -> return (target as q_2).call()
            // Stores data into field h of the target; no other state is touched.
            4 -> {
                (target as k0_2).h = data as q6.a_2
                return Unit
            }
            5 -> return (target as u0_2).createOpenHelper(data as f_2)
            6 -> {
                val node = target as w_2
                val scope = data as z1.c_2
                // Starts at 1.0 and keeps that value when the check at the next condition is true;
                // otherwise it becomes the ceiling of scope.a() times node.v.
                var strokeWidth = 1.0f
                val result: l0_2
                // The border is built only when scope.a() times node.v is non-negative and e_2.c
                // of the packed size is positive; otherwise the fallback at the end of this branch
                // supplies the result.
                if (scope.a() * node.v >= 0.0f && e_2.c(scope.d.e()) > 0.0f) {
                    if (!s3.f_2.a(node.v, 0.0f)) {
                        // Example: scope.a() 2.5 and node.v 1.5 give 3.75, rounded up to a stroke
                        // width of 4.
                        strokeWidth = Math.ceil((scope.a() * node.v).toDouble()).toFloat()
                    }
                    // Caps the stroke at the ceiling of half of e_2.c(size). Example: if that
                    // value is 5, the cap is 3, so a stroke width of 4 becomes 3.
                    val strokeWidthPx = Math.min(strokeWidth, Math.ceil((e_2.c(scope.d.e()) / 2.0f).toDouble()).toFloat())
                    val halfStroke = strokeWidthPx / 2.0f
                    // Packs halfStroke into both 32-bit halves of one Long, the high bits as x and
                    // the low bits as y. Example: strokeWidthPx 4 gives (2, 2).
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // scope.d.e() packs width in the high 32 bits and height in the low 32 bits as
                    // raw float bits. The stroke width is subtracted once here, so a width of 100
                    // with a stroke of 4 gives 96.
                    val insetWidth = Float.fromBits((scope.d.e() shr 32).toInt()) - strokeWidthPx
                    val insetHeight = Float.fromBits((scope.d.e() and 0xffffffffL).toInt()) - strokeWidthPx
                    val insetSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    // Twice the stroke is used both for the fillArea test and as the stroke width
                    // when the generic outline is drawn into the bitmap.
                    val doubleStroke = strokeWidthPx * 2.0f
                    // a stroke wider than half the smaller side covers the whole area
                    val fillArea = doubleStroke > e_2.c(scope.d.e())
                    // The outline is one of f0_2, h0_2 or g0_2, each handled below; any other type
                    // throws NoWhenBranchMatchedException.
                    val outline = node.x.a(scope.d.e(), scope.d.layoutDirection, scope)
                    if (outline is f0_2) {
                        val brush = node.w
                        val path = outline.e
                        // When fillArea is true, no bitmap is prepared and the result comes from u
                        // with mode 1 and the whole outline.
                        if (fillArea) {
                            result = scope.b(u(1, outline, brush))
                        } else {
                            val colorFilter: o_2?
                            val bitmapConfig: Int
                            // A non-null brush yields a colour filter from its tinted colour and
                            // bitmap config 1; with no brush, the config is 0 and there is no
                            // filter.
                            if (brush != null) {
                                val tint = c2.u.b(brush.a, 1.0f, 0.0f, 0.0f, 0.0f, 14)
                                colorFilter = o_2(tint, 5)
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                colorFilter = null
                            }
                            val bounds = path.d()
                            val top = bounds.b
                            val left = bounds.a
                            // node.u is created lazily and reused across calls: its field a holds
                            // the bitmap, b the canvas, c the draw scope and d the border path.
                            if (node.u == null) {
                                node.u = r_2()
                            }
                            val cache = node.u!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = n_2.a()
                                cache.d = borderPath
                            }
                            // The cached path is passed through h(), then l.b with the bounds,
                            // then g with the outline path and op 0 before it is drawn with the
                            // scale at the inner draw call.
                            borderPath.h()
                            l.b(borderPath, bounds)
                            borderPath.g(borderPath, path, 0)
                            val bitmapRef = Ref.ObjectRef<Any?>()
                            // Packs the ceiling of the bounds width and height as Ints into a
                            // Long. Example: left 0 and right 10.2 give a width of 11.
                            val bitmapSize = (Math.ceil((bounds.c - left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                    (Math.ceil((bounds.d - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            val drawCache = node.u!!
                            var bitmap = drawCache.a
                            var canvas = drawCache.b
                            val currentConfig: b0_2? = if (bitmap != null) {
                                b0_2(i_2.d(bitmap.a.config!!))
                            } else {
                                null
                            }
                            // the cached bitmap can be reused when its config is compatible
                            val configCompatible: Boolean
                            // A cached config whose a is 0 is treated as compatible with any
                            // requested config. For any other cached config, the bitmap is reused
                            // only if its a equals bitmapConfig; with no bitmap, the result is
                            // false.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val cachedConfig: b0_2? = if (bitmap != null) {
                                    b0_2(i_2.d(bitmap.a.config!!))
                                } else {
                                    null
                                }
                                configCompatible = cachedConfig != null && bitmapConfig == cachedConfig.a
                            } else {
                                configCompatible = true
                            }
                            // A new bitmap and canvas are allocated when either is missing, the
                            // scope size exceeds the cached bitmap's width or height, or the
                            // config check failed. The allocation size comes from bitmapSize, not
                            // from the scope size.
                            if (bitmap == null || canvas == null ||
                                Float.fromBits((scope.d.e() shr 32).toInt()) > bitmap.a.width ||
                                Float.fromBits((scope.d.e() and 0xffffffffL).toInt()) > bitmap.a.height ||
                                !configCompatible
                            ) {
                                bitmap = c2.k0_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), bitmapConfig, 24)
                                drawCache.a = bitmap
                                canvas = c2.k0_2.a(bitmap)
                                drawCache.b = canvas
                            }
                            var drawScope = drawCache.c
                            if (drawScope == null) {
                                drawScope = b_2()
                                drawCache.c = drawScope
                            }
                            val drawContext = drawScope.e
                            val drawParams = drawScope.d
                            val drawSize = da.w_2.Q(bitmapSize)
                            val layoutDirection = scope.d.layoutDirection
                            // The previous density, layout direction, canvas and size of the
                            // shared draw scope are saved here and put back after drawing, so
                            // later users of drawCache.c see the prior values.
                            val prevDensity = drawParams.a
                            val prevLayoutDirection = drawParams.b
                            val prevCanvas = drawParams.c
                            val prevSize = drawParams.d
                            drawParams.a = scope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = drawSize
                            // Paired with canvas.g() after drawing; everything drawn into the
                            // bitmap happens between the two calls.
                            canvas.l()
                            d_2.D(drawScope, c2.u.b, 0L, drawSize, 0.0f, 58)
                            // Translating by minus the bounds' top-left places the path's bounding
                            // box at the bitmap origin. The outer finally reverses the translation
                            // even if a draw call throws.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.e as a7.o_2).y(translateX, translateY)
                            try {
                                d_2.G(drawScope, outline.e, brush, 0.0f, e2.h_2(0, 0, doubleStroke, 0.0f, 30), 52)
                                val width = Float.fromBits((drawScope.e() shr 32).toInt())
                                // Scale factors of (w+1)/w per axis. Example: a width of 10 gives
                                // 1.1.
                                val scaleX = (width + 1.0f) / Float.fromBits((drawScope.e() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.e() and 0xffffffffL).toInt()) + 1.0f) /
                                        Float.fromBits((drawScope.e() and 0xffffffffL).toInt())
                                val pivot = drawScope.v0()
                                // The size read here is restored in the inner finally together
                                // with drawContext.o().g(), undoing the scale applied for the
                                // border path.
                                val savedSize = drawContext.x()
                                drawContext.o().l()
                                try {
                                    (drawContext.e as a7.o_2).x(scaleX, scaleY, pivot)
                                    d_2.G(drawScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.o().g()
                                    drawContext.Q(savedSize)
                                }
                            } finally {
                                (drawContext.e as a7.o_2).y(-translateX, -translateY)
                            }
                            canvas.g()
                            drawParams.a = prevDensity
                            drawParams.b = prevLayoutDirection
                            drawParams.c = prevCanvas
                            drawParams.d = prevSize
                            // prepareToDraw is the Android Bitmap call that lets the platform
                            // prepare the pixels before they are drawn.
                            bitmap.a.prepareToDraw()
                            // The bitmap travels to v inside a Ref.ObjectRef together with the
                            // bounds, packed size and colour filter.
                            bitmapRef.element = bitmap
                            result = scope.b(v(bounds, bitmapRef, bitmapSize, colorFilter, 0))
                        }
                    } else if (outline is h0_2) {
                        val brush = node.w
                        val roundRect = outline.e
                        // When g_2.Q accepts the rounded rectangle, the result is built directly
                        // from its corner radius e, the stroke geometry and fillArea, without any
                        // path.
                        if (g_2.Q(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = e2.h_2(0, 0, strokeWidthPx, 0.0f, 30)
                            result = scope.b(b0.t(fillArea, brush, cornerRadius, halfStroke, strokeWidthPx, topLeft, insetSize, stroke))
                        } else {
                            if (node.u == null) {
                                node.u = r_2()
                            }
                            val cache = node.u!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = n_2.a()
                                cache.d = borderPath
                            }
                            borderPath.h()
                            l.c(borderPath, roundRect)
                            // Unless the stroke fills the area, an inner rounded rectangle inset
                            // by strokeWidthPx is combined into the path with op 0. Example: a
                            // right edge of 100 and a stroke of 4 give an inner span from 4 to 96,
                            // each radius passed through y with the stroke width.
                            if (!fillArea) {
                                val innerPath = n_2.a()
                                val innerRight = roundRect.b() - strokeWidthPx
                                val innerBottom = roundRect.a() - strokeWidthPx
                                val topLeftRadius = android.support.v4.media.session.a_2.y(roundRect.e, strokeWidthPx)
                                val topRightRadius = android.support.v4.media.session.a_2.y(roundRect.f, strokeWidthPx)
                                val bottomLeftRadius = android.support.v4.media.session.a_2.y(roundRect.h, strokeWidthPx)
                                val bottomRightRadius = android.support.v4.media.session.a_2.y(roundRect.g, strokeWidthPx)
                                l.c(innerPath, b2.d_2(strokeWidthPx, strokeWidthPx, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
                                borderPath.g(borderPath, innerPath, 0)
                            }
                            // Mode 0 here against mode 1 for the generic outline tells u whether
                            // it received the prepared border path or the whole outline.
                            result = scope.b(u(0, borderPath, brush))
                        }
                    } else {
                        if (outline !is g0_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.w
                        // When filling, offset 0 with the full scope size and style e2.g_2.a are
                        // used. Otherwise the inset values apply: a 100 by 50 size with a stroke
                        // of 4 gives offset (2, 2) and size 96 by 46 with a 4-pixel stroke.
                        val offset = if (fillArea) 0L else topLeft
                        val rectSize = if (fillArea) scope.d.e() else insetSize
                        val style: e2.e_2 = if (fillArea) e2.g_2.a else e2.h_2(0, 0, strokeWidthPx, 0.0f, 30)
                        result = scope.b(s_2(brush, offset, rectSize, style))
                    }
                } else {
                    // Reached when the scaled stroke is negative or e_2.c of the size is not
                    // positive.
                    result = scope.b(com.dormerix.app.ui.core.c_2(24))
                }
                return result
            }
            7 -> {
                // The flag is shared across calls through the Ref. Once it is true, every later
                // call returns false.
                val found = target as Ref.BooleanRef
                var stop = false
                // Trace: a call with s false keeps the flag false and returns true. The first call
                // with s true sets the flag and returns false, and every later call returns false
                // whatever s is.
                if (!found.element) {
                    if ((data as j1_2).s) {
                        stop = true
                    }
                } else {
                    stop = true
                }
                found.element = stop
                return !stop
            }
            8 -> {
                val state = target as w1_2
                val delta = data as Float
                val position = state.a
                // state.e carries the fractional part left over from earlier calls, so sub-pixel
                // deltas add up instead of being dropped.
                val newValue = position.h() + delta + state.e
                val clamped = ib.f_2.b(newValue, 0.0f, state.d.h().toFloat())
                // ib.f_2.b gets newValue with bounds 0 and state.d.h(). When its result differs
                // from newValue, consumed is returned instead of the requested delta.
                val withinBounds = newValue == clamped
                val consumed = clamped - position.h()
                val consumedInteger = Math.round(consumed)
                // Only the rounded part moves the position, and the rest is kept in state.e.
                // Example: position 10 and a result of 12.7 give consumed 2.7, so the position
                // becomes 13 and e becomes -0.3.
                position.i(position.h() + consumedInteger)
                state.e = consumed - consumedInteger
                return if (!withinBounds) consumed else delta
            }
            9 -> {
                val navController = target as NavHostController
                val story = data as StoryModel
                val storyId = story.id
                // The route is "edit_story/" followed by the story id, for example edit_story/42.
                navController.navigate("edit_story/$storyId")
                return Unit
            }
            10 -> {
                val activity = target as Activity
                // Only QuestionModel and IdeaModel are shared, preferring shareText over text.
                // When both are null, or the data has any other type, no intent is built and
                // nothing starts.
                val intent = when (data) {
                    is QuestionModel -> {
                        (data.shareText ?: data.text)?.let { answer ->
                            Intent(Intent.ACTION_SEND).apply {
                                this.putExtra(Intent.EXTRA_TEXT, answer)
                                type = "text/plain"
                            }
                        }
                    }
                    is IdeaModel -> {
                        (data.shareText ?: data.text)?.let { answer ->
                            Intent(Intent.ACTION_SEND).apply {
                                this.putExtra(Intent.EXTRA_TEXT, answer)
                                type = "text/plain"
                            }
                        }
                    }
                    else -> null
                }
                intent?.let {
                    // The chooser is created with a null title around a plain-text ACTION_SEND
                    // intent.
                    activity.startActivity(Intent.createChooser(it, null))
                }
                return Unit
            }
            11 -> {
                (target as NotificationsViewModel).load()
                return Unit
            }
            12 -> {
                (target as AvatarEditionViewModel).onClickNext(data as MaskComponent)
                return Unit
            }
            13 -> {
                (target as OnboardingViewModel).nextStep()
                return Unit
            }
            14 -> {
                (target as SearchPhotoViewModel).search(data as String)
                return Unit
            }
            15 -> {
                (target as QuestionStatsViewModel).selectGraph(data as QuestionStatsGraph)
                return Unit
            }
            16 -> {
                (target as StoryStatsViewModel).selectGraph(data as StoryStatsGraph)
                return Unit
            }
            17 -> {
                val node = target as v1_2
                val contentNode = node.K
                // The new value is stored before the check, so R0 and S0 see it.
                contentNode.x = data as z_2
                // The bounds check runs only while z is set. z is cleared right after, so only the
                // first call after z is set elsewhere can mark y and call T0.
                if (contentNode.z) {
                    val bounds = contentNode.R0()
                    // y is set and T0 called only when R0 returns non-null bounds and S0 rejects
                    // them against A.
                    if (bounds != null && !contentNode.S0(bounds, contentNode.A)) {
                        contentNode.y = true
                        contentNode.T0()
                    }
                }
                contentNode.z = false
                return Unit
            }
            18 -> {
                val state = target as c2_2
                val point = data as b2.b_2
                // Only the a component of the point is passed to state.c, between state.k and
                // state.j, and the result is wrapped in a new b2.b_2.
                return b2.b_2(state.c(state.k, point.a, state.j))
            }
            // Ignores both target and data and always reports true.
            19 -> return true
            20 -> {
                val pair = target as Pair<*, *>
                // pair.second must be a String; any other value fails at the cast before x_2.b
                // runs.
                x_2.b(data as c3.z_2, pair.second as String)
                return Unit
            }
            21 -> {
                val node = target as f3_2
                val scope = data as z1.c_2
                val borderWidth = (node.D.d() as s3.f_2).d
                // The border width from node.D is multiplied by scope.a() to get pixels. Example:
                // 1.5 times 2 gives 3.
                val borderPx = scope.a() * borderWidth
                val shapePath = n_2.a()
                val shape = node.C
                // node.C is used when set; otherwise a shape is looked up through u2.q_2.e with
                // w5_2.a and adapted by w5_2.a.
                val outline = (shape ?: w5_2.a(u2.q_2.e(node, w5_2.a) as v5_2, i1.s_2.d))
                    .a(scope.d.e(), scope.d.layoutDirection, scope)
                when (outline) {
                    is g0_2 -> l.b(shapePath, outline.e)
                    is h0_2 -> l.c(shapePath, outline.e)
                    is f0_2 -> l.a(shapePath, outline.e)
                    else -> throw NoWhenBranchMatchedException()
                }
                // strip along the bottom edge, as tall as the border
                val bottomPath = n_2.a()
                // Example: a height of 48 and borderPx 3 give a strip from y 45 to 48 across the
                // full width.
                l.b(bottomPath, b2.c_2(0.0f, Float.fromBits((scope.d.e() and 0xffffffffL).toInt()) - borderPx,
                        Float.fromBits((scope.d.e() shr 32).toInt()),
                        Float.fromBits((scope.d.e() and 0xffffffffL).toInt())))
                val clippedPath = n_2.a()
                // The strip and the shape path are combined with op 1 into a new path, and the
                // result is handed to a_2 with the node.
                clippedPath.g(bottomPath, shapePath, 1)
                return scope.b(com.urbanairship.cache.a_2(6, clippedPath, node))
            }
            22 -> {
                val animatable = target as z.c_2
                val layerScope = data as c2.l0_2
                val progress = (animatable.d() as Number).toFloat()
                val expandedSize = i4_2.d(layerScope, progress)
                val currSize = i4_2.e(layerScope, progress)
                // Sets the scale to expanded over current size, using 1 when the current size is
                // 0. Example: 120 over 100 gives 1.2.
                layerScope.g(if (currSize != 0.0f) expandedSize / currSize else 1.0f)
                layerScope.o(i4_2.c)
                return Unit
            }
            23 -> {
                val dialog: Dialog = target as x3_2
                // The dialog is shown first; the returned object wraps the same dialog with kind
                // 3.
                dialog.show()
                return e.b_2(dialog, 3)
            }
            24 -> {
                val listener = target as m0_2
                var range = data as f3.e_2
                val annotation = range.a
                // The listener is attached only to f3.m_2 or f3.l annotations whose b is still
                // null. Any other range, or one that already has a b, is returned unchanged.
                if (annotation is f3.m_2 && annotation.b == null) {
                    return f3.e_2.a(range, f3.m_2(annotation.a, listener), 0, 14)
                }
                if (annotation is f3.l && annotation.b == null) {
                    range = f3.e_2.a(range, f3.l(annotation.a, listener), 0, 14)
                }
                return range
            }
            25 -> return e.b_2(target as w7_2, 4)
            26 -> {
                val config = target as c3.z_2
                val node = data as g1.o0_2
                // t is set before s runs with the config, and u2.q_2.k is called afterwards. The
                // branch always returns false.
                node.t = true
                node.s.invoke(config)
                u2.q_2.k(node)
                return false
            }
            27 -> {
                val vector = target as l1.e_2
                val items = vector.d
                val size = vector.g
                // Only the first g entries of d are visited, so slots beyond g in the backing
                // array are never touched.
                for (index in 0 until size) {
                    (items[index] as s0_2).c()
                }
                return Unit
            }
            28 -> {
                val progress = target as g1.f0_2
                val config = data as c3.z_2
                // Nothing is added unless the value is positive. invoke() is called again for the
                // value passed, so that second reading is what x_2.d receives.
                if (progress.invoke() > 0.0f) {
                    x_2.d(config, c3.g_2(progress.invoke(), ib.a_2(1.0f)))
                }
                return Unit
            }
            else -> {
                // Every kind above 28 ends up here. The logger is set to Level.NONE, which
                // disables Koin logging, and the Android context is registered before the
                // application's module list is loaded.
                val application = target as DormerixApplication
                val koinApplication = data as KoinApplication
                koinApplication.androidLogger(Level.NONE)
                koinApplication.androidContext(application)
                koinApplication.modules(application.modules)
                return Unit
            }
        }
    }
}
