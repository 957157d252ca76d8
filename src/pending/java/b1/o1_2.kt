/*
 * One Function2 that selects a branch by `kind` and works on two captured values (`first`,
 * `second`) plus the two call arguments. Most branches call a composable with `p1` as the Composer
 * and ignore `p2`. Others perform an action, such as joining or navigating through a
 * NavController. A few compute layout results: column sizes for a grid, a box measurement, or
 * scroll-delta accounting. Every branch casts its inputs, so a caller must pair each kind with
 * values of the matching types.
 */
package b1

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.ImageViewerItem
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.chat.ChatNavigationHandler
import com.dormerix.app.ui.core.DormerixScreen
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.createstory.NewPageEditor
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.dialog.FullScreenPopup
import com.dormerix.app.ui.imageviewer.ImageViewer
import com.dormerix.app.ui.misc.RulebookScreen
import com.dormerix.app.ui.notifications.NotificationCallback
import com.dormerix.app.ui.onboarding.OnboardingViewModel
import com.dormerix.app.ui.pushs.PushsValidationScreen
import com.dormerix.app.ui.question.ListCategoryDropDown
import com.dormerix.app.ui.question.QuestionInviteDialog
import com.dormerix.app.ui.stats.EntityStatsScreen
import com.dormerix.app.ui.stats.GameStatsTab
import com.dormerix.app.ui.stats.GameStatsTabSelector
import com.dormerix.app.ui.stories.StoriesContent
import com.dormerix.app.ui.stories.StoriesViewModel
import com.dormerix.app.ui.theme.DormerixTopBar
import com.dormerix.app.ui.tuto.WithTutorialHandler
import app.ui.compose.f6_2
import app.ui.compose.r2_2
import app.ui.compose.r6_2
import j1.c2_2
import j1.l2_2
import j1.u1_2
import j1.w2_2
import kotlin.jvm.internal.Ref
import s2.v1_2
import com.dormerix.app.ui.core.ScreenRoutes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/**
 * What `first` and `second` hold, and what `p1` and `p2` mean, depends entirely on `kind`.
 */
class o1_2(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Reorders the arguments into the primary constructor. The Int in the third position is
     * discarded.
     */
    constructor(first: Any?, unused: Int, kind: Int, second: Any?) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val manager = first as l1_2
                val scope = second as nb.z_2
                val builder = p1 as s0.a_2
                val context = p2 as Context
                // Kind 0 collects a boolean flag, the text from `manager.l()`, and an optional
                // handle position, then fills `builder`.
                val booleanValue = manager.m.value as Boolean
                val selectedText = manager.l()
                var position: f3.o0_2? = null
                val text: String? = if (selectedText != null) selectedText.e else null
                val handlePosition = manager.w
                if (handlePosition != null) {
                    val packed = handlePosition.a
                    val density = manager.b
                    // The packed Long carries two 32-bit halves: the high bits give one coordinate
                    // and the low bits give the other, and each is passed through `density.s`. For
                    // example, a packed value of (3L shl 32) or 7 yields 3 and 7.
                    val converted = f3.f0_2.b(density.s((packed shr 32).toInt()), density.s((packed and 0xffffffffL).toInt()))
                    position = f3.o0_2(converted)
                }
                val toolbar = manager.j
                // Built before the branch so that both paths can use it.
                val fallback = d0_2(manager, scope, context, 1)
                val compositionLocal: w2_2 = v.a
                // The toolbar path needs API 28 or later, non-null text and position, and a
                // toolbar of type `t`. If any of these is missing, `fallback` fills the builder
                // instead.
                if (Build.VERSION.SDK_INT >= 28 && text != null && position != null && toolbar != null && toolbar is t) {
                    toolbar.b(builder, text, position.a, fallback)
                    r0.b_2.a(builder, context, booleanValue, text, position.a)
                } else {
                    fallback.invoke(builder)
                    // Even on the fallback path, `r0.b_2.a` runs only when both text and position
                    // exist.
                    if (text != null && position != null) {
                        r0.b_2.a(builder, context, booleanValue, text, position.a)
                    }
                }
                return Unit
            }
            1 -> {
                (first as c0.e_2).a(second as c0.c_2, p1 as j1.n_2, j1.b_2.E(1))
                return Unit
            }
            2 -> {
                // Pure composable dispatch: `p1` is the Composer, the flags value differs per
                // call, and `p2` is unused.
                DormerixScreen(first as Intent, second as DormerixViewModel, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                NewPageEditor(first as EditStoryPage.NewPage, second as (Any?) -> Unit, p1 as Composer, updateChangedFlags(9))
                return Unit
            }
            4 -> {
                FullScreenPopup(first as Modifier, second as () -> Unit, p1 as Composer, updateChangedFlags(7))
                return Unit
            }
            5 -> {
                ImageViewer(first as ImageViewerItem, second as () -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                RulebookScreen(first as Modifier, second as NavController, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val model = first as OnboardingViewModel
                val navController = second as NavController
                val entityName = p1 as String
                val passcode = p2 as String
                // `p1` and `p2` are the entity name and passcode strings, forwarded to `join`
                // together with a navigation handler built over `navController`.
                model.join(entityName, passcode, ChatNavigationHandler(navController, 11), NotificationCallback(4))
                return Unit
            }
            8 -> {
                val manager = first as TutorialManager
                val navController = second as NavController
                val user = p1 as UserModel
                val story = p2 as StoryModel
                // Dismisses the STORIES tutorial before leaving the screen. The route is then
                // built from the story id and the user id.
                manager.dismiss(Tutorial.STORIES)
                navController.navigate(ScreenRoutes.userStoryRoute(story.id, user.id))
                return Unit
            }
            9 -> {
                PushsValidationScreen(first as () -> Unit, second as () -> Unit, p1 as Composer, updateChangedFlags(433))
                return Unit
            }
            10 -> {
                ListCategoryDropDown(first as () -> Unit, second as (Any?) -> Unit, p1 as Composer, updateChangedFlags(3511))
                return Unit
            }
            11 -> {
                QuestionInviteDialog(first as QuestionModel, second as (Any?) -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            12 -> {
                GameStatsTabSelector(first as GameStatsTab, second as (Any?) -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            13 -> {
                EntityStatsScreen(first as NavController, second as GameStatsTab, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            14 -> {
                StoriesContent(first as NavController, second as PaddingValues, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            15 -> {
                val model = first as StoriesViewModel
                val navController = second as NavController
                val story = p1 as StoryModel
                val source = p2 as String?
                model.onTappedStory()
                // `source` may be null and is passed through to the route builder unchanged.
                navController.navigate(ScreenRoutes.storyRoute(2, story.id, source))
                return Unit
            }
            16 -> {
                DormerixTopBar(first as String, second as () -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            17 -> {
                // The content slot is passed on as a ComposableLambda from `second`.
                WithTutorialHandler(first as NavController, second as ComposableLambda, p1 as Composer, updateChangedFlags(391))
                return Unit
            }
            18 -> {
                (first as r2_2).a(second as f6_2, p1 as j1.n_2, j1.b_2.E(1))
                return Unit
            }
            19 -> {
                r6_2.c(first as (Any?, Any?) -> Unit, second as (Any?, Any?) -> Unit, p1 as j1.n_2, j1.b_2.E(1))
                return Unit
            }
            20 -> {
                val policy = first as s2.r0_2
                val content = second as r1.j_2
                val scope = p1 as v1_2
                val constraints = p2 as s3.a_2
                // Kind 20 builds a scope from `scope` and the raw constraints value, then wraps
                // `content` with it in a new `r1.j_2`. It passes the result of `scope.h` to
                // `policy.e` under the same constraints.
                val boxScope = androidx.compose.foundation.layout.c_2(scope, constraints.a)
                val child = f1.q_2(12, content as Any, boxScope as Any)
                return policy.e(scope, scope.h(Unit, r1.j_2(-431986394, child, true)), constraints.a)
            }
            21 -> {
                val recomposeScope = first as r1.p_2
                val slots = second as l2_2
                val index = p1 as Int
                // Kind 21 dispatches on the runtime type of `p2`. A `j1.j_2` goes to
                // `recomposeScope.f.b`. A `c2_2` is handled only when its `a` is not a `j1.p_2`,
                // and a `u1_2` is always handled. Values of any other type are ignored.
                if (p2 is j1.j_2) {
                    recomposeScope.f.b(p2)
                } else if (p2 is c2_2) {
                    if (p2.a !is j1.p_2) {
                        j1.t.f(slots, index, p2)
                        recomposeScope.e(p2)
                    }
                } else if (p2 is u1_2) {
                    j1.t.f(slots, index, p2)
                    p2.d()
                }
                return Unit
            }
            22 -> {
                val cells = first as k0.a_2
                val arrangement = second as h0.h_2
                val density = p1 as s3.c_2
                val constraints = p2 as s3.a_2
                // Kind 22 checks for an unbounded width (Int.MAX_VALUE) and passes the message to
                // `g0.b_2.a` before sizing the columns.
                if (s3.a_2.i(constraints.a) == Int.MAX_VALUE) {
                    g0.b_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = s3.a_2.i(constraints.a)
                val spacing = density.M(arrangement.a())
                val count = cells.a
                // The space left after the gaps between columns. Example: width 1000, 3 columns
                // and spacing 10 give 1000 - 2*10 = 980, so base is 326 and remainder is 2.
                val available = width - (count - 1) * spacing
                val base = available / count
                val remainder = available % count
                // The first columns take one extra pixel of the remainder each
                val list = ArrayList<Int>(count)
                for (column in 0 until count) {
                    // In that example the sizes come out as 327, 327 and 326. Their sum, 980, plus
                    // the two gaps fills exactly the width of 1000.
                    list.add((if (column < remainder) 1 else 0) + base)
                }
                val sizes = list.toIntArray()
                val positions = IntArray(sizes.size)
                // `arrangement.b` fills `positions` for a left-to-right layout. The result then
                // carries the sizes in `d` and the positions in `e`.
                arrangement.b(density, width, sizes, s3.m_2.Ltr, positions)
                val result = h7.e_2()
                result.d = sizes
                result.e = positions
                return result
            }
            23 -> {
                val provider = first as l0.u
                val measurePolicy = second as l0.w_2
                val scope = p1 as v1_2
                val constraints = p2 as s3.a_2
                // Kind 23 measures with `measurePolicy`, passing a wrapper built from `provider`
                // and `scope`.
                return measurePolicy.a(l0.x_2(provider, scope), constraints.a)
            }
            24 -> {
                val ref = first as Ref.FloatRef
                val scroll = second as j0.w_2
                val value = p1 as Float
                // `ref` holds the total applied so far and `p1` is the new target total, so only
                // the difference is requested. Example: with ref at 30 and value at 100, delta is
                // 70. If the scroll consumes 50, ref becomes 80 and the unconsumed 20 is requested
                // again on the next call.
                val delta = value - ref.element
                val consumed = scroll.b.a(delta)
                ref.element += consumed
                return Unit
            }
            25 -> {
                v0.l.a(first as t0.g_2, second as t0.c_2, p1 as j1.n_2, j1.b_2.E(1))
                return Unit
            }
            26 -> {
                (first as v0.s_2).b(second as Drawable, p1 as j1.n_2, j1.b_2.E(49))
                return Unit
            }
            27 -> {
                a.a_2.c(first as List<*>, second as Collection<*>, p1 as j1.n_2, j1.b_2.E(1))
                return Unit
            }
            else -> {
                // Handles kind 28 and any kind not listed above.
                android.support.v4.media.session.a_2.d(first as s1.d_2, second as r1.j_2, p1 as j1.n_2, j1.b_2.E(1))
                return Unit
            }
        }
    }
}
