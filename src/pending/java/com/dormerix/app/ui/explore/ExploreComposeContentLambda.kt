/*
 * Casts three captured values and an integer kind to the types that kind expects. It then either
 * renders a composable with the Composer passed as p1, or handles drag, scroll and sheet-settle
 * events. If the captured values don't match what a branch casts to, the call fails with a cast
 * exception. Each branch returns Unit.
 */
package com.dormerix.app.ui.explore

import animation.SheetAnimation
import async.Completion
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.app.ui.onboarding.EditMaskCounts
import com.dormerix.app.ui.onboarding.UserJoinPopup
import com.dormerix.app.ui.onboarding.model.MaskConfiguration
import com.dormerix.app.ui.onboarding.model.MaskCounts
import com.dormerix.app.ui.profile.ProfileBottomSheet
import com.dormerix.app.ui.profile.ProfileTabs
import com.dormerix.app.ui.profile.StoryItem
import com.dormerix.app.ui.profile.model.ProfileTab
import com.dormerix.app.ui.story.SingleVideoPage
import com.dormerix.app.ui.tuto.TutorialPopup
import coroutines.CoroutineScope
import drag.SettleJob
import androidx.compose.ui.geometry.Offset
import gestures.DragDelta
import gestures.DragNode
import gestures.ScrollLogic
import gestures.ScrollSession
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.internal.ComposableLambda
import material.WindowInset
import androidx.navigation.NavController
import navigation.BottomSheetNavigator
import nodes.NodeCoordinates
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import sheets.SheetState
import androidx.compose.ui.Modifier
import velocity.VelocityTracker
import velocity.VelocityTracking
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.launch

/**
 * Two-argument callback over three captured values; [kind] selects what it does.
 */
class ExploreComposeContentLambda(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The extra Int is not used; only kind is kept.
     */
    constructor(first: Any?, second: Any?, third: Any?, ignored: Int, kind: Int) : this(first, second, third, kind)

    /**
     * This overload stores its second positional argument as third and the Completion as second,
     * so callers pass them in swapped order.
     */
    constructor(first: Any?, third: Any?, second: Completion, ignored: Int, kind: Int) : this(first, second, third, kind)

    /**
     * p1 is the Composer for the rendering kinds, the pointer change for kind 11, and a Float for
     * kind 12 and the fallback; only kind 11 reads p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0 to 10, 13 and 14 forward the captured values to a composable, and the
            // argument order varies: kinds 1 and 5 pass third before second.
            0 -> ExploreFilterBar(first as ExploreFilter, second as (() -> Unit), third as ((ExploreFilter) -> Unit), p1 as Composer, updateChangedFlags(1))
            1 -> RemovableFilter(first as Modifier, third as String, second as (() -> Unit), p1 as Composer, updateChangedFlags(7))
            2 -> ExploreMessage(first as String, second as String, third as NavController, p1 as Composer, updateChangedFlags(1))
            3 -> UserJoinPopup(first as Deeplink.JoinUserDeeplink, second as (() -> Unit), third as ((String) -> Unit), p1 as Composer, updateChangedFlags(1))
            4 -> EditMaskCounts(first as MaskConfiguration, second as MaskCounts, third as ((MaskConfiguration) -> Unit), p1 as Composer, updateChangedFlags(65))
            5 -> ProfileBottomSheet(first as UserModel, third as ((String) -> Unit), second as ((String) -> Unit), p1 as Composer, updateChangedFlags(1))
            6 -> ProfileTabs(first as List<*>, second as ProfileTab, third as ((ProfileTab) -> Unit), p1 as Composer, updateChangedFlags(7))
            7 -> StoryItem(first as StoryModel, second as ((StoryModel, Int) -> Unit), third as ((StoryModel) -> Unit), p1 as Composer, updateChangedFlags(9))
            8 -> SingleVideoPage(first as StoryParagraphModel, second as (() -> Unit), third as (() -> Unit), p1 as Composer, updateChangedFlags(1))
            9 -> (first as TutorialPopup).FullScreen(second as MutableState<*>, third as ((Tutorial) -> Unit), p1 as Composer, updateChangedFlags(391))
            10 -> (first as TutorialPopup).TutorialContent(second as Tutorial, third as ((Tutorial) -> Unit), p1 as Composer, updateChangedFlags(3073))
            11 -> {
                val node = first as DragNode
                val lastPosition = second as Ref.LongRef
                val tracker = third as VelocityTracker
                val change = p1 as PointerInputChange
                val delta = p2 as Offset
                // Shift the drag offset by however far the node moved in the root, then track velocity and forward the delta.
                val position = NodeCoordinates.requireCoordinates(node).localToRoot(0L)
                // If the node's root position went from (0,100) to (0,80), moved is (0,-20) and
                // dragOffset shifts by the same amount, so the offset given to the velocity
                // tracker follows the node's own movement.
                if (!Offset.isSame(position, lastPosition.element)) {
                    val moved = Offset.minus(position, lastPosition.element)
                    node.dragOffset = Offset.plus(node.dragOffset, moved)
                }
                // Recorded on every event, so the next comparison sees only the movement since
                // this one.
                lastPosition.element = position
                VelocityTracking.addPointerChange(tracker, change, node.dragOffset)
                // Nothing is sent when there is no channel, and the raw delta is sent, not the
                // adjusted offset.
                node.eventChannel?.trySend(DragDelta(delta.packedValue))
            }
            12 -> {
                val consumed = first as Ref.FloatRef
                val logic = second as ScrollLogic
                val session = third as ScrollSession
                val value = p1 as Float
                // Dispatch the change since the last value and accumulate the amount actually scrolled.
                val offset = logic.toOffset(logic.reverseIfNeeded(value - consumed.element))
                val sessionLogic = session.logic
                // The result is reversed again so that consumed stays in the same direction as
                // value.
                val scrolled = logic.reverseIfNeeded(logic.toFloat(sessionLogic.dispatchScroll(sessionLogic.scrollScope, offset, 1)))
                consumed.element += scrolled
            }
            13 -> WindowInset(first as Modifier, second as Shape, third as ComposableLambda, p1 as Composer, updateChangedFlags(385))
            14 -> android.support.v4.media.session.a_2.b(first as BottomSheetNavigator, second as SheetState, third as ComposableLambda, p1 as Composer, updateChangedFlags(385))
            else -> {
                val scope = first as CoroutineScope
                val animation = second as SheetAnimation
                val navigator = third as BottomSheetNavigator
                val value = p1 as Float
                // invoke returns at once while SettleJob runs in the scope with the value,
                // animation and navigator.
                scope.launch(block = SettleJob(value, animation, navigator, null))
            }
        }
        return Unit
    }
}
