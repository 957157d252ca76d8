/*
 * Composes one layout node: it wraps the given modifier with a StatsCanvasLambda built from model,
 * sets the node up with the measure policy from h0.p_2.d, and calls
 * ContentHelper.provideColorAndStyle with colorValue, textStyle and content as the node's child.
 * When N returns false, only Q is called and nothing is built.
 */
package app.ui

import com.dormerix.app.ui.stats.StatsCanvasLambda

class BoxContent(
    model: z.q1_2,
    val colorValue: Long,
    val textStyle: f3.p0_2,
    val content: Function2<*, *, *>,
) : db.n_2<v1.r_2, j1.n_2, Int, Unit> {
    /**
     * The constructor takes a z.q1_2 but the field holds it as a j1.v2_2, and the
     * StatsCanvasLambda is built from this value.
     */
    val model: j1.v2_2<*> = model

    public override fun invoke(modifier: v1.r_2, composer: j1.n_2, changed: Int) {
        var intValue = changed
        // These two bits are filled in only when the caller left them at zero: 4 if f(modifier) is
        // true, else 2.
        if ((intValue and 6) == 0) {
            intValue = intValue or if ((composer as j1.s_2).f(modifier)) 4 else 2
        }
        // Example: changed 18 already has 2 in bits 6, so 18 and 19 is 18 and parametersChanged is
        // false; changed 0 with f false becomes 2, and 2 and 19 is 2, so it is true.
        val parametersChanged = (intValue and 19) != 18
        val lowBit = intValue and 1
        val composerImpl = composer as j1.s_2
        if (composerImpl.N(lowBit, parametersChanged)) {
            val state = this.model
            val stateChanged: Boolean = composerImpl.f(state)
            var handler: Any? = composerImpl.K()
            // A new StatsCanvasLambda(2, state) is built and passed to h0 only when f(state)
            // reports a change or K returns the j1.m_2.a marker; otherwise the value from K is
            // reused.
            if (stateChanged || handler === j1.m_2.a) {
                handler = StatsCanvasLambda(2, state)
                composerImpl.h0(handler)
            }
            val modifier2 = androidx.compose.ui.graphics.a_2.a(modifier, handler as Function1<*, *>)
            val boxMeasurePolicy = h0.p_2.d(v1.c_2.d, false)
            val hashCode: Int = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = v1.a_2.c(composerImpl, modifier2)
            val constructor = u2.k.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.k0()
            }
            j1.b_2.A(composerImpl, boxMeasurePolicy, u2.k.f)
            j1.b_2.A(composerImpl, localMap, u2.k.e)
            val setHash = u2.k.g
            // y.c_2.e runs only when S is set or K no longer matches the current hash of T.
            if (composerImpl.S || composerImpl.K() != hashCode) {
                y.c_2.e(hashCode, composerImpl, hashCode, setHash)
            }
            j1.b_2.A(composerImpl, materialized, u2.k.d)
            // The trailing 0 is passed as the change bits of the inner call.
            ContentHelper.provideColorAndStyle(
                this.colorValue,
                this.textStyle,
                this.content,
                composerImpl,
                0
            )
            composerImpl.p(true)
        } else {
            composerImpl.Q()
        }
    }
}
