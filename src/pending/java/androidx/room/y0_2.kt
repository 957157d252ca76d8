/*
 * Runs about thirty small suspending lambdas through one state machine, with the integer d
 * choosing which body invokeSuspend executes. invoke casts its first argument to the type the
 * selected case expects and calls create, which builds a fresh instance with the same d and
 * captured values. invokeSuspend then runs that body from the start. When a callee returns
 * COROUTINE_SUSPENDED, the body stores its resume point in e, plus any value it still needs in g,
 * and returns the sentinel; the next invokeSuspend call continues after that callee. Bodies cover
 * scrolling and flinging, a serial queue drain, tracker listeners bridged to producers, image
 * request setup and sheet hiding. Some bodies create other cases, for example case 27 running a
 * case-25 instance on the main dispatcher.
 */
package androidx.room

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.textclassifier.TextClassifier
import animation.Animator
import animation.MotionSpec
import callbacks.ListenerRemoval
import channels.Pipe
import channels.Producer
import channels.ProducerTask
import channels.Queue
import channels.Source
import constraints.NetworkConstraints
import constraints.NetworkController
import constraints.NotMetState
import counting.Counter
import events.Event
import events.Record
import gestures.DragDetector
import gestures.FlingController
import gestures.ScrollDefaults
import gestures.ScrollEvent
import gestures.ScrollNode
import gestures.ScrollRequest
import gestures.ScrollTarget
import gestures.Settler
import gestures.TapDetector
import handlers.DragHandler
import handlers.TapHandler
import handlers.TapState
import interaction.InteractionSink
import interaction.PressInteraction
import interaction.ReleaseInteraction
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import layout.FitModes
import links.UriHandler
import loading.Loader
import logging.LogManager
import mainthread.MainLoader
import mutation.MutationBlock
import mutation.Priority
import nodes.NodeScope
import painter.ErrorState
import painter.ImagePainter
import painter.PainterTarget
import painter.SuccessState
import pointer.PointerScope
import repository.Query
import repository.Repository
import requests.LoadFailure
import requests.LoadResult
import requests.LoadSuccess
import requests.Request
import runtime.MutableValue
import runtime.StateCollector
import runtime.StateHolder
import selection.SelectionState
import sheet.SheetController
import sizing.Accuracy
import sizing.Scaling
import store.InitScope
import store.Snapshot
import store.StoreEngine
import store.StoreSetup
import store.UpdateScope
import app.ui.compose.StoryActions
import streams.Stream
import support.NodeSupport
import surface.AnimationOwner
import surface.StreamOwner
import tasks.Scope
import tasks.Task
import tasks.Tasks
import tracking.TrackedController
import tracking.TrackerListener
import trackers.Trackers
import windowinfo.WindowInfo
import windowinfo.WindowInfoImpl
import work.ProducerSupport
import work.SerialRunner

/**
 * Several coroutine bodies merged into one class; [d] selects the body to run,
 * [g] and [h] hold its captured values and [e] is the resume label.
 */
class y0_2(
    var g: Any?,
    val h: Any?,
    completion: Continuation<Any?>?,
    val d: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume label. 0 means first entry, and any label a case does not expect throws the "resume
     * before invoke" error. Each body sets it just before a call that may suspend, so that
     * re-entry continues after that call rather than restarting the body.
     */
    var e = 0

    /**
     * Binds case 4, so the classifier lands in g and the block in h.
     */
    constructor(classifier: TextClassifier?, function: Function2<*, *, *>?, completion: Continuation<Any?>?) : this(classifier, function, completion, 4)
    /**
     * Leaves g null. The cases built this way either fill g from the invoke argument right after
     * construction (0, 6, 8, 11, 12, 17, 19, 27) or use g only as scratch space while suspended
     * (9, 25).
     */
    constructor(block: Any?, completion: Continuation<Any?>?, caseId: Int) : this(null, block, completion, caseId)
    /**
     * Binds case 7, with the function in g and the snapshot in h.
     */
    constructor(function: Function2<*, *, *>?, snapshot: Snapshot?, completion: Continuation<Any?>?) : this(function, snapshot, completion, 7)
    /**
     * Binds case 10, with the scroll node in g and the request in h.
     */
    constructor(node: ScrollNode?, request: ScrollRequest?, completion: Continuation<Any?>?) : this(node, request, completion, 10)

    /**
     * Each call returns a new instance with e at 0, so the receiver acts as a reusable template
     * and every start runs from the top. Only the cases whose body reads the lambda argument copy
     * value into g; all other cases ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        // Unchecked cast. The continuation is only stored by SuspendLambda and is not inspected
        // here.
        val continuation = completion as Continuation<Any?>
        return when (d) {
            // Case 0 keeps the block and takes the coroutine scope passed to invoke as its g,
            // which the body checks for the required context element.
            0 -> y0_2(h as Function1<*, *>?, continuation, 0).also { it.g = value }
            // Cases that capture two values copy both as they are and ignore value.
            1 -> y0_2(g as z1_2?, h as Function0<*>?, continuation, 1)
            2 -> y0_2(g as InteractionSink?, h as PressInteraction?, continuation, 2)
            3 -> y0_2(g as InteractionSink?, h as ReleaseInteraction?, continuation, 3)
            4 -> y0_2(g as TextClassifier?, h as Function2<*, *, *>?, continuation)
            5 -> y0_2(g as SheetController?, h as Runnable?, continuation, 5)
            // Cases 6, 8, 11, 12, 17, 19 and 27 also receive their invoke argument in g, typed by
            // the casts in invoke.
            6 -> y0_2(h as List<*>?, continuation, 6).also { it.g = value }
            7 -> y0_2(g as Function2<*, *, *>?, h as Snapshot?, continuation)
            8 -> y0_2(h as StoreEngine?, continuation, 8).also { it.g = value }
            9 -> y0_2(h as SerialRunner?, continuation, 9)
            10 -> y0_2(g as ScrollNode?, h as ScrollRequest?, continuation)
            11 -> y0_2(h as Pipe?, continuation, 11).also { it.g = value }
            12 -> y0_2(h as FlingController?, continuation, 12).also { it.g = value }
            13 -> y0_2(g as ScrollTarget?, h as Function2<*, *, *>?, continuation, 13)
            14 -> y0_2(g as Task?, h as Settler?, continuation, 14)
            15 -> y0_2(g as UriHandler?, h as Uri?, continuation, 15)
            16 -> y0_2(g as NetworkController?, h as Producer?, continuation, 16)
            17 -> y0_2(h as StreamOwner?, continuation, 17).also { it.g = value }
            18 -> y0_2(g as AnimationOwner?, h as MotionSpec?, continuation, 18)
            19 -> y0_2(h as TrackedController?, continuation, 19).also { it.g = value }
            20 -> y0_2(g as WindowInfo?, h as StoryActions?, continuation, 20)
            21 -> y0_2(g as Function2<*, *, *>?, h as Event?, continuation, 21)
            22 -> y0_2(g as Function2<*, *, *>?, h as Record?, continuation, 22)
            23 -> y0_2(g as Stream?, h as StateHolder?, continuation, 23)
            24 -> y0_2(g as Repository?, h as Query?, continuation, 24)
            25 -> y0_2(g as Loader?, h as Request?, continuation, 25)
            26 -> y0_2(g as PointerScope?, h as SelectionState?, continuation, 26)
            27 -> y0_2(h as ImagePainter?, continuation, 27).also { it.g = value }
            // Any d from 0 to 28 maps to itself. Every other d is rebuilt as case 29, which
            // matches the else branch of invokeSuspend.
            28 -> y0_2(g as NodeScope?, h as a_2?, continuation, 28)
            else -> y0_2(g as PointerScope?, h as TapState?, continuation, 29)
        }
    }

    /**
     * Casts p1 to the receiver type of the selected case: InitScope for 6, UpdateScope for 8,
     * Producer for 19, Request for 27 and Scope for all other cases. A value of the wrong type
     * fails with ClassCastException before any body runs, while null passes every cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value: Any? = when (d) {
            6 -> p1 as InitScope?
            8 -> p1 as UpdateScope?
            19 -> p1 as Producer?
            27 -> p1 as Request?
            else -> p1 as Scope?
        }
        // Starting a new copy with a successful Unit result enters the body at label 0. The return
        // value is either the body's result or COROUTINE_SUSPENDED.
        return (create(value, p2 as Continuation<*>) as y0_2).invokeSuspend(Result.success(Unit))
    }

    /**
     * Every case follows the same shape. At label 0, result.getOrThrow() rethrows a failure passed
     * in before any work starts. At a resume label, result is the value or failure produced by the
     * call that suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Compared by identity with each callee's return value to tell real suspension apart from
        // an immediate result.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (d) {
            0 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // The block was a tail call, so whatever it eventually produced becomes this
                    // coroutine's result unchanged.
                    return result.getOrThrow()
                }
                result.getOrThrow()
                // Fails at once unless the scope's context holds the element the error message
                // names; the block is never run without it.
                if ((g as Scope).context().get(j1_2.e) == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                // The block receives this continuation as its only argument, so it runs as a
                // suspending call and suspends within this coroutine.
                val block = h as Function1<Any?, Any?>
                e = 1
                // Returns the block's result directly. If the block suspends, its later value
                // re-enters at label 1 and is passed straight through.
                return block.invoke(this)
            }
            1 -> {
                // onDone runs exactly once on every exit path: normal completion, a failure thrown
                // by the call, a failure delivered on resume, or a failed cast of the returned
                // tables.
                val onDone = h as Function0<*>
                var tables: Any? = null
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    try {
                        // Resumed at label 1, this is the value the earlier call produced after
                        // suspending.
                        tables = result.getOrThrow()
                    } catch (t: Throwable) {
                        onDone.invoke()
                        throw t
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val tracker = g as z1_2
                        e = 1
                        // May suspend, and e is already 1, so a later value or failure takes the
                        // resume path with the same onDone handling.
                        tables = z1_2.b(tracker, this)
                        if (tables === suspended) return suspended
                    } catch (t: Throwable) {
                        onDone.invoke()
                        throw t
                    }
                }
                try {
                    // The value is only checked to be a Set or null and is then discarded. A
                    // failed check still runs onDone before rethrowing.
                    tables as Set<*>?
                } catch (t: Throwable) {
                    onDone.invoke()
                    throw t
                }
                // Runs after the call has finished successfully, before the body reports Unit.
                onDone.invoke()
                return Unit
            }
            2 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val sink = g as InteractionSink
                    val interaction = h as PressInteraction?
                    e = 1
                    // Publishes the press interaction. The body returns Unit once publish
                    // completes, whether it suspended or not.
                    if (sink.publish(interaction, this) === suspended) return suspended
                }
                return Unit
            }
            3 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val sink = g as InteractionSink
                    val interaction = h as ReleaseInteraction?
                    e = 1
                    // The same as case 2, but for a release interaction.
                    if (sink.publish(interaction, this) === suspended) return suspended
                }
                return Unit
            }
            4 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val classifier = g as TextClassifier?
                if (classifier != null) {
                    val block = h as Function2<Any?, Any?, Any?>
                    e = 1
                    // The classifier is passed as the block's first argument and its result is
                    // returned as is, including the suspension sentinel.
                    return block.invoke(classifier, this)
                }
                // With no classifier the block is never called and the coroutine completes with
                // null.
                return null
            }
            5 -> {
                // Read on every entry because the steps after the animation need the controller on
                // the resume path too.
                val controller = g as SheetController
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val animator = controller.offsetState
                    e = 1
                    // Animating by the negative of the current offset ends at zero. For example,
                    // an offset of 120f animates by -120f.
                    val outcome = animator.animateBy(0.0f - animator.offset, this)
                    // Only the sentinel matters here, and any other outcome continues to the
                    // visibility update.
                    if ((if (outcome !== suspended) Unit else outcome) === suspended) return suspended
                }
                (controller.visibility.state as MutableValue<Any?>).setValue(false)
                (h as Runnable).run()
                // Reached only after the offset animation finished. Visibility is set to false
                // before the runnable runs.
                return Unit
            }
            6 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = g as InitScope?
                    val steps = h as List<*>?
                    e = 1
                    // The steps list and the init scope are handed to StoreSetup.runAll, whose
                    // result is ignored unless it suspends.
                    if (StoreSetup.runAll(steps, scope, this) === suspended) return suspended
                }
                return Unit
            }
            7 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val action = g as Function2<Any?, Any?, Any?>
                // The snapshot value is read once at first entry, so a change made while the
                // action is suspended is not seen by this call.
                val current = (h as Snapshot).value
                e = 1
                return action.invoke(current, this)
            }
            8 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = g as UpdateScope?
                    val engine = h as StoreEngine?
                    e = 1
                    // Delegates one update to the engine with the scope received from invoke.
                    if (StoreEngine.handle(engine, scope, this) === suspended) return suspended
                }
                return Unit
            }
            9 -> {
                // Drains runner.queue while the runner's AtomicInteger counts pending items. Each
                // received item goes to runner.action, which is itself a y0_2 started fresh
                // through invoke for every item.
                val runner = h as SerialRunner
                if (e != 0) {
                    if (e != 1) {
                        // Label 2 means an action has just finished, so the body falls through to
                        // the decrement below.
                        if (e != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result.getOrThrow()
                    } else {
                        // Label 1 means the queue receive suspended. g still holds the action, and
                        // result carries the received item.
                        val action = g as y0_2
                        val item = result.getOrThrow()
                        g = null
                        e = 2
                        // An action that completes without suspending falls straight through to
                        // the decrement.
                        if (action.invoke(item, this) === suspended) return suspended
                    }
                    // A count that reaches zero ends the drain. Otherwise the do-loop receives the
                    // next item.
                    if (((runner.counter as Counter).value as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                } else {
                    result.getOrThrow()
                    // Requires at least one pending item on first entry and otherwise throws
                    // "Check failed.". For example, a count of 3 runs three actions as it falls 2,
                    // 1, 0.
                    if (((runner.counter as Counter).value as AtomicInteger).get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                }
                // Runs queued items one by one while the pending count stays above zero.
                do {
                    // Checked before every receive, so a runner scope that is no longer active is
                    // noticed between items rather than during an action.
                    Tasks.checkActive((runner.scope as Scope).context())
                    val action = runner.action as y0_2
                    val queue = runner.queue as Queue
                    // The action is kept in g only while the receive might suspend, so that the
                    // label-1 resume can invoke it.
                    g = action
                    e = 1
                    val item = queue.receive(this)
                    if (item === suspended) return suspended
                    // Cleared before the action runs, because the label-2 resume needs nothing
                    // from g.
                    g = null
                    e = 2
                    if (action.invoke(item, this) === suspended) return suspended
                } while (((runner.counter as Counter).value as AtomicInteger).decrementAndGet() != 0)
                return Unit
            }
            10 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The scroll request runs under the node's mutator at UserInput priority
                    // through a MutationBlock, together with the node's handler.
                    val node = g as ScrollNode
                    val guard = node.mutator
                    val handler = node.handler
                    val priority = Priority.UserInput
                    val block = v(node, h as ScrollRequest?, null, 12)
                    e = 1
                    // Completes with Unit after the mutation block finishes.
                    if (Tasks.withScope(MutationBlock(priority, guard, block, handler, null), this) === suspended) return suspended
                }
                return Unit
            }
            11 -> {
                val task: Task
                var received: Any? = null
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    task = g as Task
                    try {
                        received = result.getOrThrow()
                    } catch (t: Throwable) {
                        task.cancel(null)
                        throw t
                    }
                } else {
                    result.getOrThrow()
                    // The helper job is started before the pipe is read and is cancelled on every
                    // exit from this case.
                    task = Tasks.launchJob(g as Scope?, null, null, p1_2(2, null), 3)
                    try {
                        val channel: Source = h as Pipe
                        // Saves the job across suspension so that the resumed path can cancel it.
                        g = task
                        e = 1
                        // Takes exactly one element from the pipe and returns it as the
                        // coroutine's result.
                        received = channel.take(this)
                        if (received === suspended) return suspended
                    } catch (t: Throwable) {
                        task.cancel(null)
                        throw t
                    }
                }
                var event: ScrollEvent? = null
                try {
                    // A non-ScrollEvent element fails this cast, and the job is still cancelled
                    // before rethrowing.
                    event = received as ScrollEvent?
                } catch (t: Throwable) {
                    task.cancel(null)
                    throw t
                }
                // Cancelled on the success path as well, so the job never outlives the single
                // take.
                task.cancel(null)
                return event
            }
            12 -> {
                // Feeds each ScrollEvent from the controller's events to FlingController.perform
                // until the scope stops running.
                val controller = h as FlingController
                val scope: Scope
                var received: Any? = null
                // Set only on a label-1 resume, so the loop processes the event delivered by
                // resume instead of receiving another one.
                var hasEvent = false
                if (e != 0) {
                    // Label 2 resumes after perform completed, so the loop goes back to receiving.
                    if (e != 1 && e != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    scope = g as Scope
                    try {
                        if (e == 1) {
                            received = result.getOrThrow()
                            hasEvent = true
                        } else {
                            result.getOrThrow()
                        }
                    } catch (t: Throwable) {
                        controller.pending = null
                        throw t
                    }
                } else {
                    result.getOrThrow()
                    scope = g as Scope
                }
                // The pending value is cleared when the loop ends or fails, not when it suspends.
                try {
                    while (true) {
                        if (!hasEvent) {
                            // The only normal way out of the loop, checked before each receive but
                            // not during perform.
                            if (!Tasks.isRunning(scope.context())) break
                            val events = controller.events
                            // The scope is saved before each suspending call because it is the
                            // only local the resumed path restores.
                            g = scope
                            e = 1
                            received = events.receive(this)
                            if (received === suspended) return suspended
                        }
                        hasEvent = false
                        val event = received as ScrollEvent?
                        val threshold = controller.density.toPixels(ScrollDefaults.threshold)
                        // Threshold and limit are converted to pixels again on each event, so they
                        // follow the controller's current density.
                        val limit = controller.density.toPixels(ScrollDefaults.limit)
                        val target = controller.target
                        g = scope
                        e = 2
                        // The target is read from the controller for each event, not fixed when
                        // the loop starts.
                        if (FlingController.perform(controller, target, event, threshold, limit, this) === suspended) return suspended
                    }
                } catch (t: Throwable) {
                    controller.pending = null
                    throw t
                }
                // Reached only once the scope stops running.
                controller.pending = null
                return Unit
            }
            13 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val target = g as ScrollTarget
                    val priority = Priority.UserInput
                    val block = h as Function2<*, *, *>?
                    e = 1
                    // The captured block runs through the target's scrollWith at UserInput
                    // priority.
                    if (target.scrollWith(priority, block, this) === suspended) return suspended
                }
                return Unit
            }
            14 -> {
                if (e != 0) {
                    if (e != 1) {
                        if (e != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result.getOrThrow()
                        // Label 2 means settle has finished, so there is nothing left to do.
                        return Unit
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val task = g as Task
                    e = 1
                    // settle starts only after this task has completed, whether or not join
                    // suspended.
                    if (task.join(this) === suspended) return suspended
                }
                val settler = h as Settler
                e = 2
                // Runs after join both on first entry and on the label-1 resume.
                if (settler.settle(this) === suspended) return suspended
                return Unit
            }
            15 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The URI is opened through the handler's target, not through the handler
                    // itself.
                    val sink = (g as UriHandler).target
                    val uri = h as Uri?
                    e = 1
                    if (sink.open(uri, this) === suspended) return suspended
                }
                return Unit
            }
            16 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    e = 1
                    // Waits 1000 ms first. If the wait resumes with a failure, getOrThrow rethrows
                    // it and nothing is logged or offered.
                    if (Tasks.sleep(1000L, this) === suspended) return suspended
                }
                // Reached only after the full wait, on either the immediate or the resumed path.
                LogManager.get().debug(
                    NetworkConstraints.tag,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                // After logging, a NotMetState is offered to the producer, which must be a
                // ProducerTask for the cast below to succeed.
                val producer = h as Producer?
                val state = NotMetState(7)
                (producer as ProducerTask).offer(state)
                // The offer's return value is ignored.
                return Unit
            }
            17 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    // The collection was resumed, so the case completes with Unit.
                    return Unit
                }
                result.getOrThrow()
                val scope = g as Scope?
                val owner = h as StreamOwner
                // Collects the owner's source flow with a collector built from the owner and the
                // scope received from invoke.
                val flow = owner.source.flow
                val collector = t(3, owner, scope)
                e = 1
                // Collecting this stream does not complete normally, so the call always suspends.
                flow.collect(collector, this)
                // The case returns the suspension sentinel whatever collect returned.
                return suspended
            }
            18 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The owner's animatable must be an Animator. It runs to 0f with the captured
                    // spec.
                    val animator = (g as AnimationOwner).animatable as Animator
                    val start: Float = 0.0f
                    val spec = h as MotionSpec?
                    e = 1
                    if (Animator.runTo(animator, start, spec, null, this, 12) === suspended) return suspended
                }
                return Unit
            }
            19 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val producer = g as Producer?
                    val controller = h as TrackedController
                    // Each start registers a new listener that forwards tracker states to the
                    // producer taken from invoke.
                    val listener = TrackerListener(controller, producer)
                    val tracker = controller.tracker
                    // Listener registration, the first-listener start and the initial callback all
                    // happen under the tracker's lock.
                    synchronized(tracker.lock) {
                        // The set's add returns false for a listener already present, and then
                        // neither start nor the initial notify happens.
                        if ((tracker.listeners as LinkedHashSet<Any?>).add(listener)) {
                            // The first listener reads the initial state and starts tracking.
                            if ((tracker.listeners as LinkedHashSet<Any?>).size == 1) {
                                // The state is read before start is called, so the first listener
                                // is given the state as it was when tracking began.
                                tracker.state = tracker.readState()
                                LogManager.get().debug(
                                    Trackers.tag,
                                    tracker.javaClass.simpleName + ": initial state = " + tracker.state
                                )
                                tracker.start()
                            }
                            // Every newly added listener is given the current state at once. For
                            // example, a second listener sees the set size of 2, skips start and
                            // only gets this callback.
                            listener.onChanged(tracker.state)
                        }
                    }
                    // The removal object is handed to awaitClosed, which holds the coroutine until
                    // the producer closes.
                    val removal = ListenerRemoval(1, h as TrackedController?, listener)
                    e = 1
                    if (ProducerSupport.awaitClosed(producer, removal, this) === suspended) return suspended
                }
                return Unit
            }
            20 -> {
                // Both captured values are read on every entry, because the release check below
                // runs after a resume too.
                val window = g as WindowInfo?
                val actions = h as StoryActions
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Only a focused window acquires the actions, at PreventUserInput priority.
                    if ((window as WindowInfoImpl).isFocused()) {
                        val priority = Priority.PreventUserInput
                        e = 1
                        // May suspend until the acquire completes, then resumes at label 1 and
                        // goes on to the release check.
                        if (actions.acquire(priority, this) === suspended) return suspended
                    }
                }
                // Focus is checked again after acquiring. If focus was lost meanwhile and the
                // actions are held, they are released; an unfocused window with nothing held does
                // nothing.
                if (actions.isHeld() && !(window as WindowInfoImpl).isFocused()) {
                    actions.release()
                }
                return Unit
            }
            21 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val action = g as Function2<Any?, Any?, Any?>
                val event = h as Event?
                e = 1
                // Tail call: the action's result, or its later resumed value, becomes this
                // coroutine's result.
                return action.invoke(event, this)
            }
            22 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val action = g as Function2<Any?, Any?, Any?>
                val record = h as Record?
                e = 1
                // The same tail-call pattern as case 21, applied to a record.
                return action.invoke(record, this)
            }
            23 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val stream = g as Stream
                    // Each emitted value goes to the state holder through the StateCollector. The
                    // body completes with Unit when the stream ends.
                    val collector = StateCollector(h as StateHolder?, 1)
                    e = 1
                    if (stream.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }
            24 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val source = (g as Repository).source
                val query = h as Query?
                e = 1
                // The repository's source performs the load, and its result is returned unchanged.
                return source.load(query, this)
            }
            25 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val loader = g as Loader?
                val request = h as Request?
                e = 1
                // Returned unchanged. Case 27 runs this case on the main loader's immediate
                // dispatcher and reads the result as a LoadResult.
                return Loader.execute(loader, request, 1, this)
            }
            26 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = g as PointerScope?
                    val handler = DragHandler(h as SelectionState?, null, 3)
                    e = 1
                    if (DragDetector.detect(scope, handler, this) === suspended) return suspended
                }
                return Unit
            }
            27 -> {
                // Builds a copy of the incoming request that targets this painter, loads it
                // through a case-25 lambda on the main immediate dispatcher and maps the result to
                // a painter state.
                var painter = h as ImagePainter
                val loaded: Any?
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // On resume the painter comes from g, where it was saved before the dispatcher
                    // switch.
                    painter = g as ImagePainter
                    loaded = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val request = g as Request
                    val loader = painter.loader.value as Loader
                    val builder = Request.newBuilder(request)
                    // The target and its resolved owner, size and scaling are set together, so the
                    // built request keeps none of the original's resolved values.
                    builder.target = PainterTarget(painter)
                    builder.resolvedOwner = null
                    builder.resolvedSize = null
                    builder.resolvedScaling = null
                    val defined = request.defined
                    // Only a request with no size source of its own uses the painter as the size
                    // source too.
                    if (defined.sizeSource == null) {
                        builder.sizeSource = PainterTarget(painter)
                        builder.resolvedOwner = null
                        builder.resolvedSize = null
                        builder.resolvedScaling = null
                    }
                    if (defined.scaling == null) {
                        val mode = painter.fitMode
                        // A fit mode of inside or fit gives Scaling.FIT, and every other mode
                        // gives FILL. An explicitly set scaling is left as it is.
                        builder.scaling = if (mode != FitModes.inside && mode != FitModes.fit) Scaling.FILL else Scaling.FIT
                    }
                    // EXACT precision is kept, and every other value, whether set or not, becomes
                    // INEXACT.
                    if (defined.precision != Accuracy.EXACT) {
                        builder.precision = Accuracy.INEXACT
                    }
                    val built = builder.build()
                    g = painter
                    e = 1
                    // A case-25 instance with no completion is built here and run by
                    // switchContext, which returns the load result or the sentinel.
                    loaded = Tasks.switchContext(MainLoader.instance.immediate, y0_2(loader, built, null, 25), this)
                    if (loaded === suspended) return suspended
                }
                val outcome = loaded as LoadResult?
                return when (outcome) {
                    is LoadSuccess -> SuccessState(painter.toPainter(outcome.drawable), outcome)
                    is LoadFailure -> {
                        val drawable: Drawable? = outcome.drawable
                        // A failure without a drawable still produces an ErrorState, but with a
                        // null painter.
                        ErrorState(if (drawable != null) painter.toPainter(drawable) else null, outcome)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            28 -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = g as NodeScope?
                    val owner = h as a_2?
                    e = 1
                    // The node scope and owner go to NodeSupport.run, and the body returns Unit
                    // after it completes.
                    if (NodeSupport.run(scope, owner, this) === suspended) return suspended
                }
                return Unit
            }
            else -> {
                if (e != 0) {
                    if (e != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = g as PointerScope?
                    val state = h as TapState?
                    val handler = TapHandler(state, 2)
                    e = 1
                    if (TapDetector.detect(scope, handler, this) === suspended) return suspended
                }
                return Unit
            }
        }
    }
}
