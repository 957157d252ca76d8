/*
 * Packs twenty coroutine bodies into one SuspendLambda class and picks the body by the kind number
 * d that the constructor fixes. Each instance captures one object in g, and most bodies use e as
 * their resume label. invoke calls create to build a fresh instance with the same kind and
 * captured object, bound to the caller's continuation. It then starts that instance with
 * invokeSuspend(Result.success(Unit)). Most bodies make a single suspending call under label 1 and
 * return Unit on resume; bodies 3 and 5 loop, and body 12 finishes without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.room

import actions.SuspendAction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.lifecycle.r_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import animation.AnimationRunner
import animation.AnimationSpecs
import animation.AnimationValue
import animation.StateAnimations
import app.ui.compose.AnimatedOffsetState
import app.ui.compose.ComposeLambda
import collectors.DiscardingCollector
import com.dormerix.app.ui.story.StoryActions
import containers.ItemList
import delays.DelayedAction
import effects.ScopedEffect
import flows.FlowOperators
import flows.FlowSettings
import flows.SourceFlow
import flows.TransformStep
import foundation.EffectImpl
import foundation.PressGestureNode
import foundation.RepeatEffectNode
import foundation.ViewTargetNode
import gestures.ScrollingScope
import holders.AnimationHolder
import input.PointerNode
import interaction.InteractionCollector
import interaction.InteractionTracker
import jobs.PendingJob
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import lambdas.FrameLambda
import lists.ListState
import node.LayoutNodeHandle
import node.NodeLocals
import platform.PlatformConfiguration
import platform.PlatformLocals
import requests.ViewRequests
import runtime.FrameCallback
import runtime.RuntimeSupport
import screens.ScreenCollector
import screens.ScreenModel
import tasks.DeferredTask
import tasks.TaskScope
import tasks.TaskSupport
import tasks.Tasks
import z.c_2

/**
 * Declared as a two-argument function so it can be passed where a block taking a receiver and a
 * continuation is expected: the first argument is the receiver and the second is the continuation.
 */
class p1_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    // Selects which of the bodies in invokeSuspend this instance runs.
    @JvmField
    val d: Int
    // Captured value; for body 5 the coroutine scope.
    @JvmField
    var g: Any? = null
    // Resume point of the state machine; body 12 uses it as the target index.
    @JvmField
    var e: Int = 0

    /**
     * Kind 5 has no captured object when built. create uses this constructor with arity 2 and then
     * stores the receiver passed to invoke in g, because body 5 needs that scope.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        this.d = 5
    }

    /**
     * Kind 4 stores a one-argument function. The cast fails with ClassCastException unless that
     * function is a SuspendLambda, and body 4 later invokes it with this instance as its
     * continuation.
     */
    constructor(value: Function1<*, *>?, completion: Continuation<Any?>?) : super(2, completion) {
        this.d = 4
        this.g = value as SuspendLambda?
    }

    /**
     * General constructor, where v becomes the kind and the captured object goes into g; create
     * uses it for every kind except 4, 5 and 12, passing 20 for the fallback kind.
     */
    constructor(controller: Any?, completion: Continuation<Any?>?, v: Int) : super(2, completion) {
        this.d = v
        this.g = controller
    }

    /**
     * Kind 12 stores the target index in e. Body 12 never suspends, so e is not needed as a resume
     * label and stays equal to the index. For example, p1_2(state, 3, c) later moves the list to
     * index 3 at offset 0.
     */
    constructor(state: ListState?, index: Int, completion: Continuation<Any?>?) : super(2, completion) {
        this.d = 12
        this.g = state
        this.e = index
    }

    /**
     * Dispatches on d. In the usual shape, e equals 0 on the first entry and is set to 1 before
     * the suspending call, so a resume enters the other branch. Any other label throws. getOrThrow
     * rethrows a failure delivered by the suspended call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (d) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Body 0 calls f on the captured object with this continuation and ignores any
                    // value it completes with.
                    val target = g as z1_2
                    e = 1
                    if (target.f(this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val node = g as PressGestureNode
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The timeout is read from the node's platform configuration once, when the
                    // body starts. A configuration change during the wait does not change the
                    // current delay.
                    val timeout = (NodeLocals.currentValueOf(node, PlatformLocals.configuration) as PlatformConfiguration).timeoutMillis()
                    e = 1
                    if (Tasks.delay(timeout, this) == suspended) {
                        return suspended
                    }
                }
                // The callback is read only after the delay. A callback set or cleared while
                // waiting is therefore the one that runs or is skipped, and nothing runs if it is
                // null.
                val callback = node.onLongPress
                if (callback != null) {
                    callback.invoke()
                }
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val target = g as ViewTargetNode
                    e = 1
                    // Body 2 passes null as the second argument of the request and returns Unit
                    // once the request completes.
                    if (ViewRequests.request(target, null, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                // Body 3 alternates between waiting for a signal (label 1) and waiting for a frame
                // (label 2). Example: the first entry waits for a signal, and the resume at label
                // 1 enters the loop. If an effect is set, the body waits a frame and resumes at
                // label 2. It then updates the effect and waits for a signal again.
                val node = g as RepeatEffectNode
                val suspended = COROUTINE_SUSPENDED
                val state = e
                var awaitSignal = true
                if (state != 0) {
                    if (state == 1) {
                        result.getOrThrow()
                        // A signal has just arrived, so the wait before the loop is skipped and
                        // the loop goes straight to the effect check.
                        awaitSignal = false
                    } else {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        // Resuming from the frame wait: this does the effect update that the loop
                        // does after a frame that completed without suspending. The effect is read
                        // again after the wait, so a cleared effect is skipped.
                        val effect = node.effect
                        if (effect != null) {
                            (effect as EffectImpl).update()
                        }
                    }
                } else {
                    result.getOrThrow()
                }
                if (awaitSignal) {
                    val signals = node.signals
                    if (signals != null) {
                        e = 1
                        if (signals.awaitSignal(this) == suspended) {
                            return suspended
                        }
                    }
                }
                // Runs until one of the waits suspends.
                while (true) {
                    // No frame is awaited while no effect is set, so only the signal wait paces
                    // the loop in that case.
                    if (node.effect != null) {
                        val frameLambda = FrameLambda(26)
                        e = 2
                        if (RuntimeSupport.frameClock(context).withFrame(FrameCallback(frameLambda, 0), this) == suspended) {
                            return suspended
                        }
                        // Reads the effect again after the frame instead of using the one checked
                        // before it, because it may have been cleared while waiting.
                        val effect = node.effect
                        if (effect != null) {
                            (effect as EffectImpl).update()
                        }
                    }
                    // A null signals object skips the wait, and control goes straight back to the
                    // effect check.
                    val signals = node.signals
                    if (signals != null) {
                        e = 1
                        if (signals.awaitSignal(this) == suspended) {
                            return suspended
                        }
                    }
                }
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val block = g as SuspendLambda
                    e = 1
                    if ((block as Function1<Any?, Any?>).invoke(this) == suspended) return suspended
                }
                return Unit
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                val scope: TaskScope
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    scope = g as TaskScope
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = g as TaskScope
                }
                // Body 5 waits one frame per pass for as long as the scope's context is active,
                // and returns Unit once it is not. A cancellation that arrives during a frame wait
                // comes back through getOrThrow instead.
                while (Tasks.isActive(scope.currentContext())) {
                    val node = StoryActions(12)
                    // The scope is written back to g before suspending because the resume branch
                    // reads the scope only from g.
                    g = scope
                    e = 1
                    if (RuntimeSupport.frameClock(context).withFrame(node, this) == suspended) return suspended
                }
                return Unit
            }
            6 -> {
                // Body 6 returns at once without a delay when the action is null. Otherwise it
                // waits 300 ms and runs the action. The run is in both branches: the inner one
                // covers a delay that finished without suspending, and the outer one covers a
                // resume.
                val action = g as DelayedAction?
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    DelayedAction.run(action)
                } else {
                    result.getOrThrow()
                    if (action != null) {
                        e = 1
                        if (Tasks.delay(300L, this) == suspended) return suspended
                        DelayedAction.run(action)
                    }
                }
                return Unit
            }
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Body 7 hands the offset from the captured state to c_2.c together with 0.0f,
                    // and completes when that call completes.
                    val offset = (g as AnimatedOffsetState).offset
                    e = 1
                    if (c_2.c(offset, 0.0f, null, null, this, 14) == suspended) return suspended
                }
                return Unit
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Body 8 makes the same c_2.c call as body 7, but passes the captured object
                    // itself instead of a field of it.
                    val animatable = g as c_2
                    e = 1
                    if (c_2.c(animatable, 0.0f, null, null, this, 14) == suspended) return suspended
                }
                return Unit
            }
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val action = g as SuspendAction
                    e = 1
                    if (action.invoke(this) == suspended) return suspended
                }
                return Unit
            }
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                var value: Any?
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Unlike most bodies, body 10 returns the awaited value itself: the task's
                    // result on immediate completion or on resume, or COROUTINE_SUSPENDED.
                    val task: TaskSupport = g as DeferredTask
                    e = 1
                    value = task.awaitResult(this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val job = g as PendingJob
                    e = 1
                    if (job.execute(this) == suspended) return suspended
                }
                return Unit
            }
            12 -> {
                // Body 12 has no state machine. It runs to the end on its first call, and the
                // receiver passed to invoke is not used.
                result.getOrThrow()
                val state = g as ListState
                val index = e
                val position = state.position
                // The prefetch object is touched only when the position really changes. Example:
                // at index 3 with offset 0, a target of 3 leaves it alone, while at index 3 with
                // offset 20 it calls d() and clears b.
                if (position.index.intValue() != index || position.offset.intValue() != 0) {
                    val request = state.prefetch
                    request.d()
                    request.b = null
                }
                // The position is always written as the target index with offset 0, even when it
                // already matched.
                position.update(index, 0)
                position.lastKey = null
                val remeasurement = state.remeasurement
                // When no remeasurement handle is set, the new position is only stored and no
                // remeasure is requested.
                if (remeasurement != null) {
                    (remeasurement as LayoutNodeHandle).remeasure()
                }
                return Unit
            }
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                var value: Any?
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val worker = g as ConstraintTrackingWorker
                    e = 1
                    // Body 13 returns whatever the worker call yields, so its result passes
                    // through to the caller unchanged.
                    value = ConstraintTrackingWorker.b(worker, this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Body 14 animates the holder's state back to 0.0f using a spring spec built
                    // from fixed arguments, and completes when the animation call returns.
                    val animationState = (g as AnimationHolder).state as AnimationValue
                    val spec = AnimationSpecs.spring(0.0f, 400.0f, 0.5f, 1)
                    e = 1
                    if (StateAnimations.animateTo(animationState, 0.0f, spec, true, null, this, 8) == suspended) return suspended
                }
                return Unit
            }
            15 -> {
                val model = g as ScreenModel
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Body 15 observes a lambda over the model as a flow, passes each value
                    // through the y0_2 step, and collects the results into a ScreenCollector for
                    // the same model. The body ends only when that collection ends.
                    val source = RuntimeSupport.observe(ComposeLambda(model, 11))
                    val step = y0_2(model, null, 27)
                    @Suppress("UNUSED_VARIABLE")
                    val mode = FlowSettings.mode
                    val flow = FlowOperators.transform(source, TransformStep(step, null))
                    val collector = ScreenCollector(model)
                    e = 1
                    if (flow.collect(collector, this) == suspended) return suspended
                }
                return Unit
            }
            16 -> {
                val node = g as PointerNode
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    // Body 16 accepts resume labels 1 and 2, although its own first entry only
                    // ever sets 2.
                    if (state != 1 && state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The handler is read once on the first entry and is invoked with the node as
                    // its receiver.
                    val handler: PointerInputEventHandler = node.handler
                    e = 2
                    if (handler.invoke(node, this) == suspended) return suspended
                }
                return Unit
            }
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val effect = g as ScopedEffect
                    e = 1
                    // Body 17 runs an r_2 built from the captured effect through Tasks.runScoped.
                    // Any outcome other than COROUTINE_SUSPENDED is treated as completion with
                    // Unit.
                    val outcome = Tasks.runScoped(r_2(effect, null, 7), this)
                    if ((if (outcome != suspended) Unit else outcome) == suspended) return suspended
                }
                return Unit
            }
            18 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    outcome = Unit
                } else {
                    result.getOrThrow()
                    val tracker = g as InteractionTracker
                    e = 1
                    // A fresh ItemList is created on each start of body 18, so no items carry over
                    // between runs. The collector receives both that list and the tracker.
                    val items = ItemList()
                    tracker.source.interactions.collect(InteractionCollector(items, tracker), this)
                }
                return outcome
            }
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = g as SourceFlow
                    e = 1
                    // Body 19 collects every value of the flow into the shared discarding
                    // collector, so it finishes only when the flow itself completes.
                    val outcome = flow.collect(DiscardingCollector.instance, this)
                    if ((if (outcome != suspended) Unit else outcome) == suspended) return suspended
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val state = e
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The fallback body serves kind 20 and any other d that no earlier case
                    // matches. It runs the captured runner through AnimationRunner.run.
                    val runner = g as AnimationRunner
                    e = 1
                    if (AnimationRunner.run(runner, this) == suspended) return suspended
                }
                return Unit
            }
        }
    }

    /**
     * Copies this instance's kind and captured object into a new instance bound to the given
     * completion. The value argument matters only for kind 5, where it becomes g. For kind 12 the
     * index is copied from e, which body 12 never changes, so the same template can be reused.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (this.d) {
            0 -> return p1_2(g as z1_2?, continuation, 0) as Continuation<Unit>
            1 -> return p1_2(g as PressGestureNode?, continuation, 1) as Continuation<Unit>
            2 -> return p1_2(g as ViewTargetNode?, continuation, 2) as Continuation<Unit>
            3 -> return p1_2(g as RepeatEffectNode?, continuation, 3) as Continuation<Unit>
            4 -> return p1_2((g as SuspendLambda?) as Function1<*, *>?, continuation) as Continuation<Unit>
            5 -> {
                // The arity 2 here matches the other constructors, which all pass 2 to the
                // superclass.
                val lambda = p1_2(2, continuation)
                lambda.g = value
                return lambda as Continuation<Unit>
            }
            6 -> return p1_2(g as DelayedAction?, continuation, 6) as Continuation<Unit>
            7 -> return p1_2(g as AnimatedOffsetState?, continuation, 7) as Continuation<Unit>
            8 -> return p1_2(g as c_2?, continuation, 8) as Continuation<Unit>
            9 -> return p1_2(g as SuspendAction?, continuation, 9) as Continuation<Unit>
            10 -> return p1_2(g as DeferredTask?, continuation, 10) as Continuation<Unit>
            11 -> return p1_2(g as PendingJob?, continuation, 11) as Continuation<Unit>
            // The index is passed on from e, so the new instance keeps the same target as the
            // template it was created from.
            12 -> return p1_2(g as ListState?, e, continuation) as Continuation<Unit>
            13 -> return p1_2(g as ConstraintTrackingWorker?, continuation, 13) as Continuation<Unit>
            14 -> return p1_2(g as AnimationHolder?, continuation, 14) as Continuation<Unit>
            15 -> return p1_2(g as ScreenModel?, continuation, 15) as Continuation<Unit>
            16 -> return p1_2(g as PointerNode?, continuation, 16) as Continuation<Unit>
            17 -> return p1_2(g as ScopedEffect?, continuation, 17) as Continuation<Unit>
            18 -> return p1_2(g as InteractionTracker?, continuation, 18) as Continuation<Unit>
            19 -> return p1_2(g as SourceFlow?, continuation, 19) as Continuation<Unit>
            else -> return p1_2(g as AnimationRunner?, continuation, 20) as Continuation<Unit>
        }
    }

    /**
     * p1 is the receiver and p2 is the continuation. Every kind builds a fresh instance through
     * create and starts it at once, so the instance invoke is called on only serves as a template.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (d) {
            3 -> {
                (create(p1 as TaskScope?, p2 as Continuation<*>) as p1_2).invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
            // Kind 12 casts the receiver to ScrollingScope only for the call. create ignores it
            // for this kind, and the body's result is returned directly.
            12 -> return (create(p1 as ScrollingScope?, p2 as Continuation<*>) as p1_2).invokeSuspend(Result.success(Unit))
            else -> return (create(p1 as TaskScope?, p2 as Continuation<*>) as p1_2).invokeSuspend(Result.success(Unit))
        }
    }
}
