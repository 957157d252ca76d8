/*
 * Bundles many unrelated small callbacks into one function object: each instance stores three
 * captured values and a branch number, and every call to invoke casts those captures and its
 * single argument to the types that branch expects, runs that body, and returns either Unit or the
 * branch's own result, such as a dispose handle or a changed-row count. The two secondary
 * constructors fix the branch to 18 or 19 for scroll animation callbacks. Branches share no state
 * with each other. They act through captured MutableState, Ref holders or the argument, so one
 * instance can be invoked repeatedly. Any branch number outside 0 to 28 falls through to the text
 * field handler.
 */
package app.lambdas

import alignment.HorizontalAlignment
import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import animation.AnimationFrame
import async.Task
import async.TaskLauncher
import backhandler.BackCallback
import backhandler.BackCallbackDisposer
import backhandler.PredictiveBackCallback
import backhandling.BackDispatcher
import checks.Preconditions
import com.dormerix.app.extension.QuestionExtKt
import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.OpenableItem
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.Deeplink
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.model.StatsItem
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.model.Tutorial
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.dialog.PopupState
import com.dormerix.app.ui.dialog.`DormerixPopupsKt$WithSelectItemPopup$1$3$invoke$lambda$5$lambda$4$$inlined$items$default$3`
import com.dormerix.app.ui.dialog.`DormerixPopupsKt$WithSelectItemPopup$1$3$invoke$lambda$5$lambda$4$$inlined$items$default$4`
import com.dormerix.app.ui.dialog.TooltipState
import com.dormerix.app.ui.explore.ExploreViewModel
import com.dormerix.app.ui.htmleditor.HtmlEditorKt
import com.dormerix.app.ui.htmleditor.HtmlEditorState
import com.dormerix.app.ui.notifications.NotificationsViewModel
import com.dormerix.app.ui.onboarding.OnboardingNavigationAction
import com.dormerix.app.ui.onboarding.OnboardingViewModel
import com.dormerix.app.ui.profile.ProfileActionInvoker
import com.dormerix.app.ui.question.QuestionViewModel
import com.dormerix.app.ui.question.model.ListCategory
import com.dormerix.app.ui.tuto.TutorialAnchorDisposable
import contextmenu.MenuBuilder
import controls.SizeProvider
import controls.SliderNode
import dimensions.Velocities
import drawcontext.DrawContext
import geometry.Extent
import imagestate.Failed
import imagestate.Idle
import imagestate.ImageState
import imagestate.Loaded
import imagestate.Loading
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import layout.LayoutMeasureScope
import layout.PlaceableItem
import layout.Placement
import material.HostState
import material.OutlineLabel
import material.SheetCompletion
import material.SheetController
import mathutil.Rounding
import menuactions.MenuClick
import menuactions.ScopedLaunch
import menuitems.MenuEntry
import menuitems.MenuKeys
import menuitems.MenuSeparator
import nodes.DrawScopeNode
import nodes.NodeLookup
import org.koin.compose.KoinApplication_androidKt
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.KoinConfiguration
import packing.Packing
import padding.Insets
import platform.ClipItem
import pointer.PointerChange
import pointer.PointerInputNode
import pointer.PointerNode
import scrolling.DragNode
import scrolling.DragStopped
import scrolling.FlingContext
import scrolling.ScrollAnimationState
import scrolling.ScrollAxis
import scrolling.ScrollDelegate
import scrolling.ScrollIntoViewNode
import scrolling.ScrollSession
import semantics.Actions
import sheets.SheetTask
import state.ObservedValue
import text.TextRanges
import textfield.MenuItemKind
import textinput.PasswordTransformation
import transforms.DrawTransform
import velocity.PointerVelocityTracker
import velocity.VelocityTracking
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import reporting.ErrorReporterHolder
import com.dormerix.app.ui.core.NavigationListener
import com.dormerix.app.ui.question.QuestionLoadCallback
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Function object shared by several callbacks; [branch] selects which body runs and the
 * three captured values are that body's inputs.
 */
class LambdaDispatcher(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val branch: Int,
) : (Any?) -> Any? {

    /**
     * Selects branch 18 and stores the node, job and session as captures 1 to 3, the same order
     * branch 18 casts them back in.
     */
    constructor(node: ScrollIntoViewNode, animationState: ScrollAnimationState, job: Task, session: ScrollSession) : this(node, job, session, 18)
    /**
     * Selects branch 19 with the previous value, delegate and velocity holders as captures 1 to 3,
     * matching the casts in branch 19.
     */
    constructor(previousValue: Ref.FloatRef, delegate: ScrollDelegate, velocity: Ref.FloatRef, flingContext: FlingContext) : this(previousValue, delegate, velocity, 19)

    /**
     * Each branch casts its captures to fixed types. A capture passed in the wrong position for
     * its branch fails with ClassCastException when invoke runs, not when the object is
     * constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                // Updates the selection at the pointer position and consumes the change when handled.
                val handler = captured1 as SelectionGestureHandler
                val adjustment = captured2 as androidx.media3.datasource.cache.a_2
                val consumedRef = captured3 as Ref.BooleanRef
                val change = arg as PointerChange
                val position = change.position
                val manager = handler.manager as TextSelectionManager
                var handled = false
                // The selection is updated only when the manager is enabled, the text is non-empty
                // and a layout result exists. Otherwise handled stays false and the change is left
                // unconsumed for other handlers.
                if (manager.isEnabled() && manager.currentValue().content.text.length != 0) {
                    val layoutState = manager.layoutState
                    if (layoutState != null && layoutState.layoutResult() != null) {
                        handler.updateSelection(manager.currentValue(), position, false, adjustment)
                        handled = true
                    }
                }
                // consumedRef tells the enclosing gesture code that this event was taken. This
                // branch only ever sets it to true and never resets it.
                if (handled) {
                    change.consume()
                    consumedRef.element = true
                }
                return Unit
            }
            1 -> {
                // Builds the text context menu: cut, copy, paste, select all and autofill.
                val manager = captured1 as TextSelectionManager
                val scope = captured2 as CoroutineScope
                val context = captured3 as Context
                val builder = arg as MenuBuilder
                val items = builder.items
                val separator = MenuSeparator.divider
                // The same divider object is added first and last, so the entries are bracketed by
                // separators even when none of them qualifies.
                items.add(separator)

                // Cut needs a non-collapsed selection, an editable field and no password
                // transformation, so masked text can never be cut.
                val canCut = !TextRanges.isCollapsed(manager.currentValue().selection) && manager.editable.value as Boolean &&
                    manager.visualTransformation !is PasswordTransformation
                // The task and click objects are built even when the entry stays hidden. The
                // integer given to SelectionMenuTask picks the operation paired with the entry
                // beside it.
                val cutTask = SelectionMenuTask(manager, null, 1)
                val cutLaunch = ScopedLaunch(scope, cutTask)
                val cutResources: Resources = context.resources
                val cutClick = MenuClick(3, cutLaunch, null)
                if (canCut) {
                    val label = cutResources.getString(android.R.string.cut)
                    items.add(MenuEntry(MenuKeys.cut, label, android.R.attr.actionModeCutDrawable, cutClick))
                }

                // Copy drops the editability check, so read-only text can still be copied unless
                // it is masked.
                val canCopy = !TextRanges.isCollapsed(manager.currentValue().selection) &&
                    manager.visualTransformation !is PasswordTransformation
                val copyTask = SelectionMenuTask(manager, null, 2)
                val copyLaunch = ScopedLaunch(scope, copyTask)
                val copyResources: Resources = context.resources
                val copyClick = MenuClick(3, copyLaunch, null)
                if (canCopy) {
                    val label = copyResources.getString(android.R.string.copy)
                    items.add(MenuEntry(MenuKeys.copy, label, android.R.attr.actionModeCopyDrawable, copyClick))
                }

                // The clipboard is read only for an editable field. A missing clip, or a clip
                // whose description has no text MIME type, leaves the paste entry out.
                val clip = if (manager.editable.value as Boolean) manager.clipEntry.value as ClipItem? else null
                val canPaste = clip != null && clip.clipData.description.hasMimeType("text/*")
                val pasteTask = SelectionMenuTask(manager, null, 3)
                val pasteLaunch = ScopedLaunch(scope, pasteTask)
                val pasteResources: Resources = context.resources
                val pasteClick = MenuClick(3, pasteLaunch, null)
                if (canPaste) {
                    val label = pasteResources.getString(android.R.string.paste)
                    items.add(MenuEntry(MenuKeys.paste, label, android.R.attr.actionModePasteDrawable, pasteClick))
                }

                // Select all is offered whenever the selection length differs from the text
                // length. For "hello", a selection of 0..5 hides it and 1..3 shows it. Empty text
                // with a collapsed cursor gives 0 and 0, so it is hidden.
                val canSelectAll = TextRanges.length(manager.currentValue().selection) != manager.currentValue().content.text.length
                val selectAllFinish = SelectionMenuCallback(manager, 0)
                val selectAllAction = SelectionMenuCallback(manager, 1)
                val selectAllResources: Resources = context.resources
                // Unlike the other entries, select all passes two callbacks to MenuClick: a
                // separate one for the action and one for the finish step.
                val selectAllClick = MenuClick(3, selectAllAction, selectAllFinish)
                if (canSelectAll) {
                    val label = selectAllResources.getString(android.R.string.selectAll)
                    items.add(MenuEntry(MenuKeys.selectAll, label, android.R.attr.actionModeSelectAllDrawable, selectAllClick))
                }

                // Autofill is added only on API 26 and above. It needs an editable field with a
                // collapsed cursor, the reverse of the cut and copy condition.
                if (Build.VERSION.SDK_INT >= 26) {
                    val autofill = MenuItemKind.Autofill
                    val canAutofill = manager.editable.value as Boolean && TextRanges.isCollapsed(manager.currentValue().selection)
                    val autofillAction = SelectionMenuCallback(manager, 2)
                    val autofillResources: Resources = context.resources
                    val autofillClick = MenuClick(3, autofillAction, null)
                    if (canAutofill) {
                        val key = autofill.key
                        val label = autofillResources.getString(autofill.labelRes)
                        val icon = autofill.iconAttr
                        items.add(MenuEntry(key, label, icon, autofillClick))
                    }
                }
                items.add(separator)
                return Unit
            }
            // Forwards the context, log level, configuration and the application being set up to a
            // helper and returns that helper's result unchanged.
            2 -> {
                return KoinApplication_androidKt.a(captured1 as Context, captured2 as Level, captured3 as KoinConfiguration, arg as KoinApplication)
            }
            3 -> {
                // Keyboard action: hides the keyboard, clears the input and submits its previous text.
                val keyboardController = captured1 as SoftwareKeyboardController?
                val onSubmit = captured2 as (String?) -> Unit
                val inputText = captured3 as MutableState<String?>
                keyboardController?.hide()
                // The text is read before the state is cleared, so the callback receives what was
                // typed. Clearing first would submit an empty string.
                val value = inputText.value
                inputText.value = ""
                onSubmit.invoke(value)
                return Unit
            }
            4 -> {
                // Removes the captured item through the handler with the flag set to true, then
                // clears the holder state to null.
                val vm = captured1 as OpenItemHandler
                val item = captured3 as MutableState<Any?>
                vm.removeItem(captured2 as OpenableItem, true)
                item.value = null
                return Unit
            }
            5 -> {
                // Registers a destination listener and reports the current destination right away.
                val controller = captured1 as NavController
                val scope = captured2 as CoroutineScope
                val onDestinationChanged = captured3 as () -> Unit

                val listener = NavigationListener(scope, onDestinationChanged)
                // With an empty back stack nothing is reported now; the listener only waits for
                // later changes.
                controller.addOnDestinationChangedListener(listener)
                // The dispose block removes the same listener instance that was added, so leaving
                // the effect stops further notifications to the captured scope and callback.
                return (arg as DisposableEffectScope).onDispose { controller.removeOnDestinationChangedListener(listener) }
            }
            6 -> {
                val isStarted = captured1 as MutableState<Boolean>
                val navController: NavController = captured2 as NavHostController
                val navigationHandler = captured3 as OpenItemHandler
                val notifModel = arg as NotifMessageModel

                // Clears the started flag and pops one back stack entry before handing the
                // notification to the handler's queue.
                isStarted.value = false
                navController.popBackStack()
                navigationHandler.enqueueItem(notifModel)
                return Unit
            }
            7 -> {
                val items = captured1 as List<*>
                val onDismiss = captured2 as () -> Unit
                val onOptionClick = captured3 as (Any?) -> Unit
                val listScope = arg as LazyListScope

                // Emits one lazy item per list entry with no keys. The content-type function and
                // the item content are both built from the same list, and the item content also
                // receives the dismiss and option callbacks.
                val size = items.size
                val contentType = `DormerixPopupsKt$WithSelectItemPopup$1$3$invoke$lambda$5$lambda$4$$inlined$items$default$3`(items)
                val itemContent = `DormerixPopupsKt$WithSelectItemPopup$1$3$invoke$lambda$5$lambda$4$$inlined$items$default$4`(items, onDismiss, onOptionClick)
                val block = composableLambdaInstance(802480018, true, itemContent)
                listScope.items(size, null, contentType, block as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
            8 -> {
                val exploreViewModel = captured1 as ExploreViewModel
                // Asks the explore model to load using the two captured strings. The invoke
                // argument is not used.
                exploreViewModel.load(captured2 as String, captured3 as String)
                return Unit
            }
            9 -> {
                // Delegates the editor's disposable effect to a helper and returns the dispose
                // result the helper produces.
                return HtmlEditorKt.editorEffect(captured1 as Ref.ObjectRef<*>, captured2 as HtmlEditorState, captured3 as MutableState<*>, arg as DisposableEffectScope)
            }
            10 -> {
                val tutorialManager = captured1 as TutorialManager
                val removeLabel = captured2 as () -> Unit
                val hasReminder = captured3 as MutableState<Boolean>
                // While the reminder flag is set, a tap only dismisses the tap-hint tutorial and
                // clears the flag. The label callback runs on a later tap, once no reminder is
                // pending.
                if (hasReminder.value) {
                    tutorialManager.dismiss(Tutorial.TapHint)
                    hasReminder.value = false
                } else {
                    removeLabel.invoke()
                }
                return Unit
            }
            11 -> {
                val handler = captured1 as NotificationsViewModel
                val reminder = captured2 as NotifMessageModel
                val trySelectReminder = captured3 as Function1<NotifMessageModel, Unit>
                // Marks the notification read, then passes the same model to the selection
                // callback. Both steps happen on every call.
                handler.messageRead(reminder)
                trySelectReminder.invoke(reminder)
                return Unit
            }
            12 -> {
                val viewModel = captured1 as DormerixViewModel
                val interactiveDeeplink = captured2 as MutableState<Deeplink.JoinUserDeeplink?>
                val onboardingViewModel = captured3 as OnboardingViewModel
                val deeplink = arg as Deeplink
                // Join-user deeplinks are stored in state instead of being processed here. Every
                // other deeplink goes to the view model together with an onboarding navigation
                // action.
                if (deeplink is Deeplink.JoinUserDeeplink) {
                    ErrorReporterHolder.debug()
                    interactiveDeeplink.value = deeplink
                } else {
                    viewModel.processInteractiveDeeplink(deeplink, OnboardingNavigationAction(onboardingViewModel, 5))
                }
                return Unit
            }
            13 -> {
                val questionViewModel = captured1 as QuestionViewModel
                val questionId = captured2 as String
                val navController = captured3 as NavController
                // Loads the captured question id, with a callback object that holds the nav
                // controller.
                questionViewModel.loadQuestion(questionId, QuestionLoadCallback(navController, 0))
                return Unit
            }
            14 -> {
                // Category selection: with subcategories loaded the popup opens instead.
                val popState = captured1 as PopupState
                val onCategorySelected = captured2 as Function1<ListCategory, Unit>
                val categories = captured3 as MutableState<List<*>?>
                val category = arg as ListCategory
                // Only the Categories case can open the popup. A null or empty list, or any other
                // category type, goes straight to the selection callback.
                if (category is ListCategory.Categories) {
                    val list = categories.value

                    if (list != null && !list.isEmpty()) {
                        popState.open()
                    } else {
                        onCategorySelected.invoke(category)
                    }
                } else {
                    onCategorySelected.invoke(category)
                }
                return Unit
            }
            15 -> {
                // "active_questions" opens the story at its first paragraph with an active question.
                val storyModel = captured1 as StoryModel
                val onOpenStory = captured2 as Function2<StoryModel, String?, Unit>
                val tooltipState = captured3 as TooltipState
                val statsItem = arg as StatsItem
                if (statsItem.key == "active_questions") {
                    // The break keeps the first paragraph whose question is active. If none
                    // matches, found stays null and the story opens with a null paragraph id. Any
                    // other stats key shows the tooltip.
                    var found: StoryParagraphModel? = null
                    for (paragraph in storyModel.paragraphs) {
                        val question = (paragraph as StoryParagraphModel).question
                        if (question != null && QuestionExtKt.isActive(question)) {
                            found = paragraph
                            break
                        }
                    }
                    onOpenStory.invoke(storyModel, found?.id)
                } else {
                    tooltipState.show()
                }
                return Unit
            }
            16 -> {
                // Taps within the outer quarter of the width trigger the start or end edge action.
                val sizeHolder = captured1 as Ref.ObjectRef<IntSize?>
                val onStartEdge = captured2 as () -> Unit
                val onEndEdge = captured3 as () -> Unit
                val tapPosition = arg as Offset

                val size = sizeHolder.element
                // Until a size has been recorded, taps are ignored.
                if (size != null) {
                    val x = tapPosition.x
                    val width = size.width
                    // The edge width is truncated to an int. Width 1000 gives 250, so x below 250
                    // fires the start action, x above 750 fires the end action, and taps in
                    // between fire nothing. The two checks are independent of each other.
                    val edgeWidth = (width * 0.25f).toInt()
                    if (x < edgeWidth.toFloat()) {
                        onStartEdge.invoke()
                    }
                    if (tapPosition.x > (width - edgeWidth).toFloat()) {
                        onEndEdge.invoke()
                    }
                }
                return Unit
            }
            17 -> {
                val isAnchored = captured1 as MutableState<Boolean>
                val tutorialManager = captured2 as TutorialManager
                val id = captured3 as String
                isAnchored.value = true
                // Marks the anchor as placed and returns a disposable built from the manager, the
                // id and the same state holder.
                return TutorialAnchorDisposable(tutorialManager, id, isAnchored)
            }
            18 -> {
                // Scrolls by the animated delta and cancels the animation when the scroll is not consumed.
                val node = captured1 as ScrollIntoViewNode
                val job = captured2 as Task
                val session = captured3 as ScrollSession
                val delta = arg as Float

                // The delta's sign is flipped unless reverseDirection is set. It is turned into an
                // offset on the logic's axis, dispatched through the session, and the consumed
                // amount is converted back with the same sign so it is comparable to delta.
                val direction = if (node.reverseDirection) 1.0f else -1.0f
                val adjustedDelta = direction * delta
                val logic = node.logic
                val offset = logic.reverseIfNeeded(logic.toOffset(adjustedDelta))
                val sessionLogic = session.logic
                val consumed = logic.toFloat(logic.reverseIfNeeded(sessionLogic.dispatchScroll(sessionLogic.outerScope, offset, 1))) * direction

                // If delta is 10 and only 4 is consumed, 4 is below 10 and the job is cancelled
                // with a message naming both values. A full consumption lets the animation
                // continue.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")"
                    val exception = CancellationException(message)
                    exception.initCause(null)
                    job.cancel(exception)
                }
                return Unit
            }
            19 -> {
                // Applies each animation frame as a scroll and stops once the scroll is not consumed.
                val previousValue = captured1 as Ref.FloatRef
                val delegate = captured2 as ScrollDelegate
                val velocity = captured3 as Ref.FloatRef
                val frame = arg as AnimationFrame
                // previousValue holds the last frame's value, so delta is the increment since
                // then. Frame values 0, 30 and 70 produce scrolls of 30 and then 40. previousValue
                // is updated whether or not the scroll was consumed.
                val delta = (frame.valueState.value as Number).toFloat() - previousValue.element
                val consumed = delegate.scrollBy(delta)
                previousValue.element = (frame.valueState.value as Number).toFloat()
                // The velocity holder is overwritten on every frame, so after the animation stops
                // it holds the velocity of the last frame processed.
                velocity.element = (frame.converter.fromVector.invoke(frame.velocityVector) as Number).toFloat()
                // A shortfall above 0.5 cancels the frame. With a delta of 30, consuming 29.7
                // continues and consuming 29 stops.
                if (Math.abs(delta - consumed) > 0.5f) {
                    frame.cancel()
                }
                return Unit
            }
            20 -> {
                // Drag end: computes the release velocity, resets the tracker and reports it.
                val tracker = captured1 as PointerVelocityTracker
                val yTracker = tracker.yTracker
                val xTracker = tracker.xTracker
                val node = captured2 as PointerNode
                val dragNode = captured3 as DragNode

                // The release change is added to the tracker before the velocity is computed, so
                // the final pointer position counts.
                VelocityTracking.addChange(tracker, arg as PointerChange, 0L)

                val inputNode = node as PointerInputNode
                // The platform's maximum fling velocity caps both axes. A zero or negative value
                // reaches the illegal-argument precondition.
                val maxVelocity = NodeLookup.requireLayoutNode(inputNode).viewConfiguration.maximumFlingVelocity()
                val maximum = Packing.pack(maxVelocity, maxVelocity)

                if (!(Velocities.x(maximum) > 0.0f) || !(Velocities.y(maximum) > 0.0f)) {
                    Preconditions.illegalArgument("maximumVelocity should be a positive value. You specified=" + Velocities.describe(maximum))
                }

                // Each axis is computed against its own cap before the sample buffers and indexes
                // are cleared. The next drag therefore starts with an empty history.
                val velocity = Packing.pack(xTracker.calculate(Velocities.x(maximum)), yTracker.calculate(Velocities.y(maximum)))
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastMoveTime = 0L

                val events = dragNode.events
                if (events != null) {
                    // A NaN component on either axis is replaced by 0 separately, so the reported
                    // velocity is always a number.
                    val releaseVelocity = Packing.pack(
                        if (Velocities.x(velocity).isNaN()) 0.0f else Velocities.x(velocity),
                        if (!Velocities.y(velocity).isNaN()) Velocities.y(velocity) else 0.0f,
                    )
                    // trySend does not suspend. If the channel rejects the event, the stop is
                    // dropped. With no events channel nothing is sent, but the tracker has still
                    // been reset.
                    events.trySend(DragStopped(releaseVelocity))
                }
                return Unit
            }
            21 -> {
                val dispatcher = captured1 as BackDispatcher
                val owner = captured2 as LifecycleOwner
                val callback = captured3 as BackCallback
                // Registers the callback against the owner's lifecycle and returns a disposer for
                // that callback. Branch 22 does the same for predictive callbacks with a different
                // disposer mode.
                dispatcher.addCallback(owner, callback)
                return BackCallbackDisposer(callback, 1)
            }
            22 -> {
                val dispatcher = captured1 as BackDispatcher
                val owner = captured2 as LifecycleOwner
                val callback = captured3 as PredictiveBackCallback
                dispatcher.addCallback(owner, callback)
                return BackCallbackDisposer(callback, 2)
            }
            23 -> {
                val scope = captured1 as CoroutineScope
                val sheet = captured2 as SheetController
                val onFinished = captured3 as () -> Unit
                val fraction = arg as Float
                // Starts the sheet task for the given fraction in the scope and attaches a
                // completion handler holding the sheet and onFinished. The call returns without
                // waiting for the task.
                TaskLauncher.launch(scope, null, null, SheetTask(sheet, fraction, null), 3).onCompletion(SheetCompletion(sheet, onFinished, 1))
                return Unit
            }
            24 -> {
                // Draws the content with a gap cut out of the outline where the label sits.
                val sizeProvider = captured1 as SizeProvider
                val padding = captured2 as Insets
                val alignment = captured3 as HorizontalAlignment
                val drawScope = arg as DrawScopeNode

                // The label extent is packed into a Long, with width in the high 32 bits and
                // height in the low 32 bits, each stored as float bits.
                val labelSize = (sizeProvider.invoke() as Extent).packed
                val labelWidth = Float.fromBits((labelSize shr 32).toInt())

                // A label with zero width needs no gap, so the content is drawn without clipping.
                if (labelWidth > 0.0f) {
                    val gap = drawScope.toPx(OutlineLabel.padding)
                    val canvasScope = drawScope.canvasScope
                    val startPadding = drawScope.toPx(padding.start(drawScope.layoutDirection))
                    val endPadding = drawScope.toPx(padding.end(drawScope.layoutDirection))
                    // The label start is its aligned offset inside the width left after both
                    // paddings, plus the start padding. For example, a canvas of 200, paddings of
                    // 16 and a centred label of 40 align in 168 to 64, giving a start of 80 and a
                    // centre of 100.
                    val labelStart = alignment.align(
                        Rounding.round(labelWidth),
                        Rounding.round(Float.fromBits((canvasScope.size() shr 32).toInt()) - startPadding - endPadding),
                        drawScope.layoutDirection,
                    ) + startPadding
                    val two = 2f
                    val halfWidth = labelWidth / two
                    val center = labelStart + halfWidth
                    // The rectangle extends the label by gap on each side and is clamped to the
                    // canvas, so it never reaches past 0 or the canvas width.
                    val left = center - halfWidth - gap
                    val clipLeft = if (left < 0.0f) 0.0f else left
                    val right = center + halfWidth + gap
                    val canvasWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                    val clipRight = if (right > canvasWidth) canvasWidth else right
                    val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
                    // Vertically, the rectangle spans half the label height above and below y = 0,
                    // the top edge of the canvas.
                    val clipTop = -labelHeight / two
                    val clipBottom = labelHeight / two
                    val drawContext = canvasScope.drawContext
                    val previousSize = drawContext.size()
                    // The canvas state is saved before clipping. The finally block runs with the
                    // draw context and the size captured beforehand, even if drawing the content
                    // throws.
                    drawContext.canvas().save()
                    try {
                        ((drawContext.transform as DrawTransform).context as DrawContext).canvas().clipRect(clipLeft, clipTop, clipRight, clipBottom, 0)
                        drawScope.drawContent()
                    } finally {
                        androidx.media3.common.util.h_2.r(drawContext, previousSize)
                    }
                } else {
                    drawScope.drawContent()
                }
                return Unit
            }
            25 -> {
                // Adds a labelled accessibility action.
                val label = captured1 as String?
                val scope = captured2 as CoroutineScope
                val hostState = captured3 as HostState
                val receiver = arg as SemanticsPropertyReceiver
                // The action runs through an invoker holding the scope and host state. A null
                // label still registers the action.
                val action = ProfileActionInvoker(19, scope, hostState)
                val actionKey = Actions.primaryAction
                val labeledAction = AccessibilityAction(label, action)
                (receiver as SemanticsConfiguration).set(actionKey, labeledAction)
                return Unit
            }
            26 -> {
                // Places the content shifted along the node's axis by the current offset.
                val measureScope = captured1 as LayoutMeasureScope
                val node = captured2 as SliderNode
                val placeable = captured3 as PlaceableItem
                val placement = arg as Placement
                // During lookahead, the target value is mapped through the range, so that pass
                // sees the settled position. Otherwise the live current offset is used.
                val offset = if (measureScope.isLookingAhead()) {
                    node.state.range().positionOf((node.state.valueHolder as ObservedValue).value)
                } else {
                    node.state.currentOffset()
                }
                val axis = node.axis
                // Only the coordinate on the node's axis gets the offset: horizontal gives
                // (offset, 0) and vertical gives (0, offset). Both values are rounded to whole
                // pixels.
                val offsetX = if (axis == ScrollAxis.Horizontal) offset else 0.0f
                val offsetY = if (axis != ScrollAxis.Vertical) 0.0f else offset
                // isPlacing is true only while place runs and is reset right after.
                placement.isPlacing = true
                placement.place(placeable, Rounding.round(offsetX), Rounding.round(offsetY), 0.0f)
                placement.isPlacing = false
                return Unit
            }
            27 -> {
                // Binds the first value and the remaining values in order, runs the statement
                // and returns the number of changed rows.
                val sql = captured1 as String
                val firstValue = captured2 as String
                val parameters = captured3 as Array<String>
                val db = arg as SQLiteConnection

                // Placeholders are 1-based. firstValue binds to index 1 and parameters[i] to index
                // i + 2, so with two parameters the SQL must contain three placeholders.
                val statement = db.prepare(sql)
                return try {
                    statement.bindText(1, firstValue)
                    var index = 2
                    for (value in parameters) {
                        statement.bindText(index, value)
                        index++
                    }
                    statement.step()
                    getTotalChangedRows(db)
                } finally {
                    // The statement is closed in finally, so a failure while binding or stepping
                    // still releases it before the exception reaches the caller.
                    statement.close()
                }
            }
            28 -> {
                val onLoading = captured1 as ((ImageState) -> Unit)?
                val onLoaded = captured2 as ((ImageState) -> Unit)?
                val onFailed = captured3 as ((ImageState) -> Unit)?
                val state = arg as ImageState
                // Routes the state to the matching optional callback, skipping callbacks that are
                // null. Idle is accepted silently, and any other subtype throws.
                if (state is Loading) {
                    onLoading?.invoke(state)
                } else if (state is Loaded) {
                    onLoaded?.invoke(state)
                } else if (state is Failed) {
                    onFailed?.invoke(state)
                } else if (state !is Idle) {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                // Stores the new field value and reports the text only when it changed.
                val tf = captured1 as (String) -> Unit
                val selection = captured2 as MutableState<TextFieldValue?>
                val rawText = captured3 as MutableState<String?>
                val newTextField = arg as TextFieldValue

                // The full value, including the selection, is stored on every call, even when only
                // the cursor moved.
                selection.value = newTextField

                val oldRawText = rawText.value
                // The comparison uses the old text before rawText is overwritten. A selection-only
                // edit therefore updates both states without calling tf.
                val sameText = oldRawText == newTextField.annotatedString.text
                val newContent = newTextField.annotatedString

                rawText.value = newContent.text

                if (!sameText) {
                    tf.invoke(newContent.text)
                }
                return Unit
            }
        }
    }
}
