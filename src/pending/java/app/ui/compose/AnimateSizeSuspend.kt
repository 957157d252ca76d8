/*
 * Runs a suspendable elevation change on animatable toward target, with kind 0 reading levels from
 * ButtonElevations and kind 1 from CardElevations. invoke builds a fresh copy through create and
 * starts it with invokeSuspend, where label records which call the run suspended in. Nothing is
 * called when s3.f_2.a(current, target) is true. Otherwise, animate false passes the target to
 * animatable.f, and animate true works out the interaction being left and passes it, along with
 * the new interaction, to g1.e0_2.a.
 */
package app.ui.compose

class AnimateSizeSuspend(
    @JvmField val animatable: z.c_2,
    @JvmField val target: Float,
    @JvmField val animate: Boolean,
    @JvmField val elevations: Any?,
    @JvmField val interaction: f0.j_2?,
    continuation: ta.a_2?,
    @JvmField val kind: Int
) : va.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * It is 0 before the first step and is set to 1 or 2 just before the call that may suspend, so
     * a resume finds it nonzero and skips the work.
     */
    @JvmField
    var label = 0

    /**
     * The copy keeps kind, and elevations is cast to the type that kind reads, so a mismatched
     * elevations object fails here with ClassCastException.
     */
    override fun create(value: Any?, completion: ta.a_2?): ta.a_2 {
        when (kind) {
            0 -> return AnimateSizeSuspend(animatable, target, animate, elevations as ButtonElevations?, interaction, completion, 0)
            else -> return AnimateSizeSuspend(animatable, target, animate, elevations as CardElevations?, interaction, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as nb.z_2?
        val continuation = p2 as ta.a_2?
        when (kind) {
            // A fresh instance per call means each run starts at label 0 instead of reusing this
            // instance's state.
            0 -> return (create(scope, continuation) as AnimateSizeSuspend).invokeSuspend(Unit)
            else -> return (create(scope, continuation) as AnimateSizeSuspend).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = ua.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            // Only labels 1 and 2 are ever set, so any other nonzero value means the state machine
            // was resumed out of order.
            if (state != 1 && state != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // After a resume no work remains, so control falls through to return Unit.
            c7.u.c0(result)
        } else {
            c7.u.c0(result)
            when (kind) {
                0 -> {
                    val current = (animatable.e.value as s3.f_2).d
                    if (!s3.f_2.a(current, target)) {
                        if (!animate) {
                            val targetValue = s3.f_2(target)
                            label = 1
                            if (animatable.f(targetValue, this) === suspended) {
                                return suspended
                            }
                        } else {
                            val value = (animatable.e.value as s3.f_2).d
                            val levels = elevations as ButtonElevations
                            // The interaction whose level matches the current value is the one being left.
                            val lastInteraction: f0.j_2? = if (s3.f_2.a(value, levels.pressedElevation)) {
                                // Checks run pressed, hovered, then focused, so the first level
                                // that s3.f_2.a matches decides; no match leaves null.
                                f0.m_2(0L)
                            } else if (s3.f_2.a(value, levels.hoveredElevation)) {
                                f0.h_2()
                            } else if (s3.f_2.a(value, levels.focusedElevation)) {
                                f0.d_2()
                            } else {
                                null
                            }
                            label = 2
                            if (g1.e0_2.a(animatable, target, lastInteraction, interaction, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                else -> {
                    val current = (animatable.e.value as s3.f_2).d
                    if (!s3.f_2.a(current, target)) {
                        if (!animate) {
                            val targetValue = s3.f_2(target)
                            label = 1
                            if (animatable.f(targetValue, this) === suspended) {
                                return suspended
                            }
                        } else {
                            val value = (animatable.e.value as s3.f_2).d
                            val levels = elevations as CardElevations
                            // The interaction whose level matches the current value is the one being left.
                            val lastInteraction: f0.j_2? = if (s3.f_2.a(value, levels.pressedElevation)) {
                                f0.m_2(0L)
                            } else if (s3.f_2.a(value, levels.hoveredElevation)) {
                                f0.h_2()
                            } else if (s3.f_2.a(value, levels.focusedElevation)) {
                                f0.d_2()
                            } else if (s3.f_2.a(value, levels.draggedElevation)) {
                                // Cards add a dragged level, checked last, so when it matches an
                                // earlier level the earlier interaction wins.
                                f0.b_2()
                            } else {
                                null
                            }
                            label = 2
                            if (g1.e0_2.a(animatable, target, lastInteraction, interaction, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
