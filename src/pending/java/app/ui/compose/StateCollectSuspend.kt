/*
 * Collects the flow held by source into an InteractionCollector built over interactions, with kind
 * passed on to the collector and otherwise unused. invoke makes a fresh copy through create and
 * starts it. label goes to 1 before collect, so a later resume skips straight to returning Unit.
 */
package app.ui.compose

class StateCollectSuspend(
    @JvmField val source: f0.k,
    @JvmField val interactions: t1.o_2,
    continuation: ta.a_2?,
    @JvmField val kind: Int
) : va.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: ta.a_2?): ta.a_2 {
        when (kind) {
            0 -> return StateCollectSuspend(source, interactions, completion, 0)
            else -> return StateCollectSuspend(source, interactions, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as nb.z_2?
        val continuation = p2 as ta.a_2?
        when (kind) {
            0 -> return (create(scope, continuation) as StateCollectSuspend).invokeSuspend(Unit)
            else -> return (create(scope, continuation) as StateCollectSuspend).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = ua.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            // Label 1 is the only state ever set, so any other nonzero label means a resume out of
            // order.
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            c7.u.c0(result)
            outcome = Unit
        } else {
            c7.u.c0(result)
            val flow = source.a
            // The collector keeps running, so this call stays suspended.
            when (kind) {
                0 -> {
                    val collector = InteractionCollector(interactions, 0)
                    label = 1
                    // Whatever collect returns is dropped and outcome stays COROUTINE_SUSPENDED,
                    // so unless collect throws, the first step reports suspension.
                    flow.collect(collector, this)
                }
                else -> {
                    val collector = InteractionCollector(interactions, 1)
                    label = 1
                    flow.collect(collector, this)
                }
            }
        }
        return outcome
    }
}
