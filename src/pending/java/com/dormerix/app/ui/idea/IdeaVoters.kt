package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.mediumSize
import com.dormerix.app.ui.shared.trackScreen

val voterIconSize = mediumSize + 8f + 8f

fun IdeaVoters(list: List<UserModel>?, isLoading: Boolean, hasMore: Boolean, onComputeVotersLimit: (Any) -> Unit, onClickUser: (UserModel) -> Unit, onLoadMoreVoters: () -> Unit, composer: j1.n_2?, changed: Int) {
    val composerImpl = composer as j1.s_2
    composerImpl.Y(1819928285)
    val dirtyFlags = changed or (if (composerImpl.h(list)) 4 else 2) or (if (composerImpl.g(isLoading)) 32 else 16) or
        (if (composerImpl.g(hasMore)) 256 else 128) or (if (composerImpl.h(onComputeVotersLimit)) 2048 else 1024) or
        (if (composerImpl.h(onClickUser)) 16384 else 8192)
    val dirty = (if (composerImpl.h(onLoadMoreVoters)) 131072 else 65536) or dirtyFlags
    // Skips the whole content when no argument changed
    if (0x12493 and dirty == 74898 && composerImpl.z()) {
        composerImpl.Q()
    } else {
        trackScreen("IdeaVoters", null, composerImpl, 6, 2)
        val HunkPosition = composerImpl.j(v2.n1_2.h) as s3.c_2
        composerImpl.W(406513303)
        var rememberedState = composerImpl.K()
        val empty: j1.w0_2 = j1.m_2.a
        if (rememberedState === empty) {
            rememberedState = j1.b_2.u(null)
            composerImpl.h0(rememberedState)
        }
        // Number of voters per row, computed from the measured width
        val minusRef: j1.v2_2<*> = rememberedState as j1.b1_2<*>
        composerImpl.p(false)
        val companion = v1.o_2.a
        val fillModifier = androidx.compose.foundation.layout.d_2.d(companion, 1f)
        composerImpl.W(406517539)
        // The remembered callback is rebuilt when the density or the limit callback changes, so a
        // stale density never computes the column count.
        val limitCallbackChanged = composerImpl.f(HunkPosition) or (dirty and 0x1c00 == 2048)
        var rememberedCallback = composerImpl.K()
        if (limitCallbackChanged || rememberedCallback === empty) {
            rememberedCallback = LayoutCallbackLambda(HunkPosition, minusRef, onComputeVotersLimit, 2)
            composerImpl.h0(rememberedCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val limitCallback = rememberedCallback as Function1<Any?, Unit>
        composerImpl.p(false)
        val persistInitialValue = androidx.compose.ui.layout.a_2.d(fillModifier, limitCallback)
        val alignment2 = h0.p_2.d(v1.c_2.d, false)
        val num = java.lang.Long.hashCode(composerImpl.T)
        val currentComposer = composerImpl.l()
        val materializeModifier = v1.a_2.c(composerImpl, persistInitialValue)
        val constructor = u2.k.b
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.k0()
        }
        j1.b_2.A(composerImpl, alignment2, u2.k.f)
        j1.b_2.A(composerImpl, currentComposer, u2.k.e)
        val emptyState = u2.k.g
        if (composerImpl.S || composerImpl.K() != num) {
            y.c_2.e(num, composerImpl, num, emptyState)
        }
        j1.b_2.A(composerImpl, materializeModifier, u2.k.d)
        // The grid waits for both the list and the measured column count, so the first frame shows
        // nothing or the loading screen.
        if (list != null && (minusRef.value as Int?) != null) {
            composerImpl.W(1566697822)
            if (list.isEmpty()) {
                composerImpl.W(1566682043)
                val emptyModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.d(companion, 1f), c2.u.m, c2.k0_2.a)
                val formatter: String = (composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context).getString(2131887130)
                EmptyScreen(emptyModifier, 2131231111, formatter, composerImpl, 6, 0)
                composerImpl.p(false)
            } else {
                composerImpl.W(1567008845)
                val gridState = k0.a0_2.a(0, composerImpl, 3)
                composerImpl.W(743287407)
                var rememberedLoadState = composerImpl.K()
                if (rememberedLoadState === empty) {
                    rememberedLoadState = j1.b_2.s(a1.h_2(gridState, 18))
                    composerImpl.h0(rememberedLoadState)
                }
                val shouldLoadMore = rememberedLoadState as j1.v2_2<*>
                composerImpl.p(false)
                val value = shouldLoadMore.value
                composerImpl.W(743299193)
                // The load-more effect is rebuilt when hasMore, isLoading or onLoadMoreVoters
                // changes, otherwise it would keep reading old values.
                val effectChanged = (if (dirty and 0x380 == 256) 1 else 0) or (if (dirty and 0x70 == 32) 1 else 0) or
                    (if (0x70000 and dirty == 131072) 1 else 0)
                var rememberedEffect = composerImpl.K()
                if (effectChanged != 0 || rememberedEffect === empty) {
                    val loadMoreVoters: suspend nb.z_2.() -> Unit = {
                        if (shouldLoadMore.value as Boolean && hasMore && !isLoading) {
                            onLoadMoreVoters()
                        }
                    }
                    rememberedEffect = loadMoreVoters
                    composerImpl.h0(rememberedEffect)
                }
                @Suppress("UNCHECKED_CAST")
                val effect = rememberedEffect as Function2<Any?, Any?, Any?>
                composerImpl.p(false)
                // The effect restarts each time the load-more flag changes, so it fires once per
                // change.
                j1.b_2.f(composerImpl, value, effect)
                // Safe to unwrap here because the branch above already checked this value is not
                // null.
                val limit: Int = (minusRef.value as Int?)!!
                val columns = k0.a_2(limit)
                composerImpl.W(743309623)
                // Grid content is rebuilt only when the list or onClickUser changes.
                val contentChanged = composerImpl.h(list) or (dirty and 0xe000 == 16384)
                var rememberedContent = composerImpl.K()
                if (contentChanged || rememberedContent === empty) {
                    rememberedContent = VotersGridContentLambda(0, list, onClickUser)
                    composerImpl.h0(rememberedContent)
                }
                @Suppress("UNCHECKED_CAST")
                val content = rememberedContent as Function1<Any?, Unit>
                composerImpl.p(false)
                h7.f_2.f(columns, null, gridState, null, null, null, null, false, null, content, composerImpl, 0, 1018)
                composerImpl.p(false)
            }
            composerImpl.p(false)
        } else if (isLoading) {
            composerImpl.W(1568683403)
            LoadingScreen(null, composerImpl, 0, 1)
            composerImpl.p(false)
        } else {
            composerImpl.W(1568720882)
            composerImpl.p(false)
        }
        // Closes the box opened above, for every branch including the empty one.
        composerImpl.p(true)
    }
    // The restart scope recomposes this function with the same arguments when state it read
    // changes.
    val restartScope = composerImpl.r()
    if (restartScope != null) {
        restartScope.d = IdeaVotersLambda(list, isLoading, hasMore, onComputeVotersLimit, onClickUser, onLoadMoreVoters, changed)
    }
}
