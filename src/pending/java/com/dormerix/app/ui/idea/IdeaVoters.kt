package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.empty.EmptyScreen
import com.dormerix.app.ui.loading.LoadingScreen
import com.dormerix.app.ui.shared.mediumSize
import com.dormerix.app.ui.shared.trackScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment

val voterIconSize = mediumSize + 8f + 8f

fun IdeaVoters(list: List<UserModel>?, isLoading: Boolean, hasMore: Boolean, onComputeVotersLimit: (Any) -> Unit, onClickUser: (UserModel) -> Unit, onLoadMoreVoters: () -> Unit, composer: Composer?, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1819928285)
    val dirtyFlags = changed or (if (composerImpl.changedInstance(list)) 4 else 2) or (if (composerImpl.changed(isLoading)) 32 else 16) or
        (if (composerImpl.changed(hasMore)) 256 else 128) or (if (composerImpl.changedInstance(onComputeVotersLimit)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onClickUser)) 16384 else 8192)
    val dirty = (if (composerImpl.changedInstance(onLoadMoreVoters)) 131072 else 65536) or dirtyFlags
    // Skips the whole content when no argument changed
    if (0x12493 and dirty == 74898 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        trackScreen("IdeaVoters", null, composerImpl, 6, 2)
        val HunkPosition = composerImpl.consume(v2.n1_2.h) as Density
        composerImpl.startReplaceGroup(406513303)
        var rememberedState = composerImpl.rememberedValue()
        val empty: j1.w0_2 = Composer.Empty
        if (rememberedState === empty) {
            rememberedState = mutableStateOf(null)
            composerImpl.updateRememberedValue(rememberedState)
        }
        // Number of voters per row, computed from the measured width
        val minusRef: State<*> = rememberedState as MutableState<*>
        composerImpl.endReplaceGroup()
        val companion = Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.d(companion, 1f)
        composerImpl.startReplaceGroup(406517539)
        // The remembered callback is rebuilt when the density or the limit callback changes, so a
        // stale density never computes the column count.
        val limitCallbackChanged = composerImpl.changed(HunkPosition) or (dirty and 0x1c00 == 2048)
        var rememberedCallback = composerImpl.rememberedValue()
        if (limitCallbackChanged || rememberedCallback === empty) {
            rememberedCallback = LayoutCallbackLambda(HunkPosition, minusRef, onComputeVotersLimit, 2)
            composerImpl.updateRememberedValue(rememberedCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val limitCallback = rememberedCallback as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        val persistInitialValue = androidx.compose.ui.layout.a_2.d(fillModifier, limitCallback)
        val alignment2 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val num = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
        val currentComposer = composerImpl.currentCompositionLocalMap
        val materializeModifier = composerImpl.materialize(persistInitialValue)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(alignment2, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(currentComposer, ComposeUiNode.SetResolvedCompositionLocals)
        val emptyState = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != num) {
            composerImpl.updateRememberedValue(num)
            composerImpl.apply(num, emptyState)
        }
        Updater<ComposeUiNode>(composerImpl).set(materializeModifier, ComposeUiNode.SetModifier)
        // The grid waits for both the list and the measured column count, so the first frame shows
        // nothing or the loading screen.
        if (list != null && (minusRef.value as Int?) != null) {
            composerImpl.startReplaceGroup(1566697822)
            if (list.isEmpty()) {
                composerImpl.startReplaceGroup(1566682043)
                val emptyModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.d(companion, 1f), Color.Transparent, c2.k0_2.a)
                val formatter: String = (composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context).getString(2131887130)
                EmptyScreen(emptyModifier, 2131231111, formatter, composerImpl, 6, 0)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1567008845)
                val gridState = k0.a0_2.a(0, composerImpl, 3)
                composerImpl.startReplaceGroup(743287407)
                var rememberedLoadState = composerImpl.rememberedValue()
                if (rememberedLoadState === empty) {
                    rememberedLoadState = derivedStateOf(a1.h_2(gridState, 18))
                    composerImpl.updateRememberedValue(rememberedLoadState)
                }
                val shouldLoadMore = rememberedLoadState as State<*>
                composerImpl.endReplaceGroup()
                val value = shouldLoadMore.value
                composerImpl.startReplaceGroup(743299193)
                // The load-more effect is rebuilt when hasMore, isLoading or onLoadMoreVoters
                // changes, otherwise it would keep reading old values.
                val effectChanged = (if (dirty and 0x380 == 256) 1 else 0) or (if (dirty and 0x70 == 32) 1 else 0) or
                    (if (0x70000 and dirty == 131072) 1 else 0)
                var rememberedEffect = composerImpl.rememberedValue()
                if (effectChanged != 0 || rememberedEffect === empty) {
                    val loadMoreVoters: suspend CoroutineScope.() -> Unit = {
                        if (shouldLoadMore.value as Boolean && hasMore && !isLoading) {
                            onLoadMoreVoters()
                        }
                    }
                    rememberedEffect = loadMoreVoters
                    composerImpl.updateRememberedValue(rememberedEffect)
                }
                @Suppress("UNCHECKED_CAST")
                val effect = rememberedEffect as Function2<Any?, Any?, Any?>
                composerImpl.endReplaceGroup()
                // The effect restarts each time the load-more flag changes, so it fires once per
                // change.
                LaunchedEffect(value, effect, composerImpl, 0)
                // Safe to unwrap here because the branch above already checked this value is not
                // null.
                val limit: Int = (minusRef.value as Int?)!!
                val columns = k0.a_2(limit)
                composerImpl.startReplaceGroup(743309623)
                // Grid content is rebuilt only when the list or onClickUser changes.
                val contentChanged = composerImpl.changedInstance(list) or (dirty and 0xe000 == 16384)
                var rememberedContent = composerImpl.rememberedValue()
                if (contentChanged || rememberedContent === empty) {
                    rememberedContent = VotersGridContentLambda(0, list, onClickUser)
                    composerImpl.updateRememberedValue(rememberedContent)
                }
                @Suppress("UNCHECKED_CAST")
                val content = rememberedContent as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                h7.f_2.f(columns, null, gridState, null, null, null, null, false, null, content, composerImpl, 0, 1018)
                composerImpl.endReplaceGroup()
            }
            composerImpl.endReplaceGroup()
        } else if (isLoading) {
            composerImpl.startReplaceGroup(1568683403)
            LoadingScreen(null, composerImpl, 0, 1)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(1568720882)
            composerImpl.endReplaceGroup()
        }
        // Closes the box opened above, for every branch including the empty one.
        composerImpl.endNode()
    }
    // The restart scope recomposes this function with the same arguments when state it read
    // changes.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(IdeaVotersLambda(list, isLoading, hasMore, onComputeVotersLimit, onClickUser, onLoadMoreVoters, changed))
    }
}
