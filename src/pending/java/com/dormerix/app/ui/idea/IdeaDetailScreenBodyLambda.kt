/*
 * Renders the idea detail screen's body inside a full-size box padded by the incoming
 * PaddingValues. When ideaState holds no idea it shows LoadingScreen. Otherwise it reads the
 * current tab, comments, follow, edit, vote and pin state plus the user, and passes them with a
 * set of remembered callbacks to IdeaDetailScreenKt.IdeaDetailContent. Each callback is stored in
 * the composer's remembered slots and rebuilt only when the object it wraps (the view model, the
 * options sheet state or the navigator) changes instance, so later recompositions reuse the same
 * callback objects. Because the MutableState values are read during invoke, a change to any of
 * them recomposes this body.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.media3.common.util.ComposeGroups
import com.dormerix.app.model.CommentModel
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.chat.NavigatorCallback
import com.dormerix.app.ui.chat.SheetStateCallback
import com.dormerix.app.ui.dialog.OptionsBottomSheetState
import com.dormerix.app.ui.idea.model.IdeaDetailTab
import com.dormerix.app.ui.loading.LoadingScreenKt
import kotlin.Function3
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import y.ComposeHelpers
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize

/**
 * Inner content lambda for IdeaDetailScreen.
 * Shows loading screen or the idea detail content when idea is available.
 */
class IdeaDetailScreenBodyLambda(
    private val isBookmarked: Boolean,
    private val viewModel: IdeaDetailViewModel,
    private val onBackClick: () -> Unit,
    private val optionsState: OptionsBottomSheetState,
    private val onClose: () -> Unit,
    private val listState: NavController,
    private val ideaState: MutableState<IdeaModel?>,
    private val selectedTabState: MutableState<IdeaDetailTab>,
    private val commentsState: MutableState<List<CommentModel>>,
    private val isFollowingState: MutableState<Boolean>,
    private val commentState: MutableState<CommentModel?>,
    private val userState: MutableState<Any?>,
    private val isEditingState: MutableState<Boolean>,
    private val repliesState: MutableState<List<CommentModel>>,
    private val isVotedState: MutableState<Boolean>,
    private val isPinnedState: MutableState<Boolean>
) : Function3 {
    /**
     * The class implements the raw Function3, so the arguments arrive untyped. The casts expect
     * PaddingValues, a Composer and a numeric change mask in that order, and a mismatch throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Mark the padding as changed when the caller did not report its state
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as Composer).changed(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // The body is skipped only when the bits masked by 0x13 equal 18 (flags 2 and 16 set, flag
        // 1 clear) and the composer allows skipping. With dirty = 2 the masked value is 2, so the
        // body is still emitted.
        if ((dirty and 0x13) == 18 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val modifierCompanion = Modifier.INSTANCE
            // The box first fills the available size and then applies the padding, so its children
            // sit inside the insets given by the caller.
            val boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(modifierCompanion, 1.0f), paddingValues)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val composerImpl = composer as Composer
            val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composer.materialize(boxModifier)
            val factory = ComposeUiNode.Constructor
            // A new layout node is created only while the composer is inserting; otherwise the
            // existing node is reused. The endNode at the bottom closes this node, so every path
            // in between must keep its groups balanced.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is handed to ComposeHelpers on first insertion, or when it no longer
            // matches the remembered value.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The loading and content branches use replace groups with different keys, so
            // switching between them replaces the emitted subtree instead of reusing slots from
            // the other branch.
            if (ideaState.value == null) {
                composerImpl.startReplaceGroup(-33052656)
                LoadingScreenKt.LoadingScreen(SizeKt.fillMaxSize(modifierCompanion, 1.0f), composer, 6, 0)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-32867152)
                val contentModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0f)
                val idea = ideaState.value!!
                val tab = selectedTabState.value
                composerImpl.startReplaceGroup(830230878)
                // Each callback follows the same pattern: read the next remembered slot, and
                // rebuild only if the wrapped instance changed or the slot is still
                // Composer.Empty, as on first composition. The four view-model callbacks are built
                // with the same view model and different integers (0 to 3).
                val tabViewModelChanged = composerImpl.changedInstance(viewModel)
                var onTabSelected = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (tabViewModelChanged || onTabSelected === empty) {
                    onTabSelected = IdeaDetailViewModelCallback(viewModel, 0)
                    composerImpl.updateRememberedValue(onTabSelected)
                }
                composerImpl.endReplaceGroup()
                val comments = commentsState.value
                val isFollowing = isFollowingState.value
                val comment = commentState.value
                val user = userState.value
                val isEditing = isEditingState.value
                composerImpl.startReplaceGroup(830243298)
                val sendViewModelChanged = composerImpl.changedInstance(viewModel)
                var onSendComment = composerImpl.rememberedValue()
                if (sendViewModelChanged || onSendComment === empty) {
                    onSendComment = IdeaDetailViewModelCallback(viewModel, 1)
                    composerImpl.updateRememberedValue(onSendComment)
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(830245667)
                val editViewModelChanged = composerImpl.changedInstance(viewModel)
                var onEditComment = composerImpl.rememberedValue()
                if (editViewModelChanged || onEditComment === empty) {
                    onEditComment = IdeaDetailViewModelCallback(viewModel, 2)
                    composerImpl.updateRememberedValue(onEditComment)
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(830248229)
                // This callback wraps optionsState rather than the view model, so it is rebuilt
                // only when a different sheet state instance arrives.
                val optionsStateChanged = composerImpl.changedInstance(optionsState)
                var onShowOptions = composerImpl.rememberedValue()
                if (optionsStateChanged || onShowOptions === empty) {
                    onShowOptions = SheetStateCallback(optionsState, 6)
                    composerImpl.updateRememberedValue(onShowOptions)
                }
                composerImpl.endReplaceGroup()
                val replies = repliesState.value
                val isVoted = isVotedState.value
                val isPinned = isPinnedState.value
                composerImpl.startReplaceGroup(830255431)
                val deleteViewModelChanged = composerImpl.changedInstance(viewModel)
                var onDeleteComment = composerImpl.rememberedValue()
                if (deleteViewModelChanged || onDeleteComment === empty) {
                    onDeleteComment = IdeaDetailViewModelCallback(viewModel, 3)
                    composerImpl.updateRememberedValue(onDeleteComment)
                }
                val navigator = listState
                // Both navigator callbacks wrap the same listState object but sit in groups with
                // separate keys, so each keeps its own remembered slot. The flag returned by
                // ComposeGroups.nextGroupChangedInstance decides whether each one is rebuilt.
                val firstNavigatorChanged = ComposeGroups.nextGroupChangedInstance(composerImpl, false, 830259668, navigator)
                var navigatorCallback = composerImpl.rememberedValue()
                if (firstNavigatorChanged || navigatorCallback === empty) {
                    navigatorCallback = NavigatorCallback(navigator, 9)
                    composerImpl.updateRememberedValue(navigatorCallback)
                }
                val secondNavigatorChanged = ComposeGroups.nextGroupChangedInstance(composerImpl, false, 830261908, navigator)
                var secondNavigatorCallback = composerImpl.rememberedValue()
                if (secondNavigatorChanged || secondNavigatorCallback === empty) {
                    secondNavigatorCallback = NavigatorCallback(navigator, 10)
                    composerImpl.updateRememberedValue(secondNavigatorCallback)
                }
                composerImpl.endReplaceGroup()
                // Remembered values come back from the slot table as Any?, hence the casts to
                // Function1. The trailing integer is passed as the change mask for this call.
                IdeaDetailScreenKt.IdeaDetailContent(
                    contentModifier,
                    idea,
                    isBookmarked,
                    tab,
                    onTabSelected as Function1<Any?, Unit>,
                    comments,
                    isFollowing,
                    comment,
                    user,
                    isEditing,
                    onBackClick,
                    onSendComment as Function1<Any?, Unit>,
                    onEditComment as Function1<Any?, Unit>,
                    onShowOptions as Function1<Any?, Unit>,
                    replies,
                    isVoted,
                    isPinned,
                    onDeleteComment as Function1<Any?, Unit>,
                    onClose,
                    navigatorCallback as Function1<Any?, Unit>,
                    secondNavigatorCallback as Function1<Any?, Unit>,
                    composer,
                    16777222
                )
                composerImpl.endReplaceGroup()
            }
            // Closes the box node in both branches, matching startReusableNode above.
            composerImpl.endNode()
        }
        // Function3 must return a value, so Unit is returned after the UI is emitted.
        return Unit
    }
}
