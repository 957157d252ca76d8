/*
 * A two-argument suspend lambda that, once started in a scope, makes one suspending call on
 * receiverScope with a gesture block built from that scope and controller. Variant 0 passes a
 * GestureBlock to d0.p2_2.b, and variant 1 passes a b1.g0_2 to Q0 after casting receiverScope to
 * o2.h0_2. invoke always builds a fresh instance through create, which copies receiverScope,
 * controller and variant and stores the scope in scopeValue, and then starts that instance with
 * invokeSuspend. label drives a two-step state machine: 0 makes the call and 1 resumes after it.
 */
package app.ui

import ta.Continuation
import ua.CoroutineSingletons
import va.SuspendLambda

// variant picks which of the two gesture bodies this lambda runs
class CoroutineBlock(
    val receiverScope: o2.v,
    val controller: f1.w7_2,
    completion: Continuation<Any?>?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<nb.z_2, Continuation<Unit>, Any?> {
    /**
     * It is 0 before the first run and 1 once the suspending call has been made; any other value
     * makes invokeSuspend throw.
     */
    var label: Int = 0
    var scopeValue: Any? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (this.variant) {
            0 -> {
                val controller = this.controller
                val coroutineBlock = CoroutineBlock(this.receiverScope, controller, completion as Continuation<Any?>, 0)
                coroutineBlock.scopeValue = value
                return coroutineBlock as Continuation<Unit>
            }

            else -> {
                val controller = this.controller
                val coroutineBlock = CoroutineBlock(this.receiverScope, controller, completion as Continuation<Any?>, 1)
                coroutineBlock.scopeValue = value
                return coroutineBlock as Continuation<Unit>
            }
        }
    }

    public override fun invoke(coroutineScope: nb.z_2, completion: Continuation<Unit>): Any? =
        when (this.variant) {
            // Both branches are the same because create carries the variant over, so the new
            // instance chooses its own body.
            0 -> (create(coroutineScope, completion) as CoroutineBlock).invokeSuspend(Unit)
            else -> (create(coroutineScope, completion) as CoroutineBlock).invokeSuspend(Unit)
        }

    public override fun invokeSuspend(result: Any?): Any? {
        when (this.variant) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c7.u.c0(result)
                } else {
                    c7.u.c0(result)
                    val coroutineScope = this.scopeValue as nb.z_2
                    val gestureBlock = GestureBlock(coroutineScope, this.controller, null)
                    // label is set to 1 before the call, so a resumption after suspension takes
                    // the state 1 branch instead of making the call again.
                    this.label = 1
                    // If the call returns COROUTINE_SUSPENDED, that marker is passed up; otherwise
                    // the call has already finished and Unit is returned.
                    if (d0.p2_2.b(this.receiverScope, gestureBlock, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    c7.u.c0(result)
                } else {
                    c7.u.c0(result)
                    val coroutineScope = this.scopeValue as nb.z_2
                    val gestureBlock = b1.g0_2(coroutineScope, this.controller, null)
                    this.label = 1
                    if ((this.receiverScope as o2.h0_2).Q0(gestureBlock, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
