/*
 * Holds one of two composable bodies, chosen by the constructor that built it, and runs that body
 * when it is invoked with a composer and change bits. Variant 0 builds a node tagged "Container"
 * whose draw modifier reads content's value through a ValuePropertyReference, an anchor from
 * ContentHelper.anchorFor and firstSlot, and then runs secondSlot inside that node. Variant 1 adds
 * a position callback keyed on content to the valueState modifier, runs firstSlot inside the node
 * and then hands a cached action to secondSlot. The fields are typed Any? and are cast back in
 * invoke, so each must hold the type its constructor took.
 */
package app.ui

// variant picks which of the two composable bodies this lambda runs
class ContentLambda : Function2<j1.n_2, Int, Unit> {
    val variant: Int
    /**
     * Both variants read this field: variant 0 uses it as the receiver of the
     * ValuePropertyReference, and variant 1 passes it as the state to x0.d_2 and q0.r_2.
     */
    val content: j1.b1_2<*>
    /**
     * Holds an f1.j7_2 in variant 0 and a v1.r_2 modifier in variant 1.
     */
    val valueState: Any?
    val firstSlot: Any?
    val secondSlot: Any?

    constructor(
        content: j1.b1_2<*>,
        valueState: f1.j7_2,
        firstSlot: h0.b1_2,
        secondSlot: Function2<*, *, *>,
    ) {
        // The argument order differs from the variant 1 constructor, where valueState comes first.
        this.variant = 0
        this.content = content
        this.valueState = valueState
        this.firstSlot = firstSlot
        this.secondSlot = secondSlot
    }

    constructor(
        valueState: v1.r_2,
        content: j1.b1_2<*>,
        firstSlot: r1.j_2,
        secondSlot: x0.c_2,
    ) {
        this.variant = 1
        this.valueState = valueState
        this.content = content
        this.firstSlot = firstSlot
        this.secondSlot = secondSlot
    }

    public override fun invoke(composer: j1.n_2, changed: Int) {
        when (this.variant) {
            0 -> {
                // Example: changed 2 gives 2 and 3 equal to 2, so parametersChanged is false and
                // lowBit is 0; changed 3 or 0 gives true.
                val parametersChanged = (changed and 3) != 2
                val lowBit = changed and 1
                val composerImpl = composer as j1.s_2
                if (composerImpl.N(lowBit, parametersChanged)) {
                    val modifier = androidx.compose.ui.layout.a_2.c(v1.o_2.a, "Container")
                    // The reference is bound to content, so any read or write through it goes to
                    // content.value.
                    val reference = ValuePropertyReference(
                        this.content,
                        j1.b1_2::class.java,
                        "value",
                        "getValue()Ljava/lang/Object;",
                        0
                    )
                    val anchor = ContentHelper.anchorFor(this.valueState as f1.j7_2)
                    val holder = this.firstSlot as h0.b1_2
                    val baseValue = f1.y4_2.a
                    val drawModifier = androidx.compose.ui.draw.a_2.c(modifier, b1.d0_2(reference, holder, anchor, 24))
                    val function = this.secondSlot as Function2<Any?, Any?, Any?>
                    val measurePolicy = h0.p_2.d(v1.c_2.d, true)
                    val hashCode: Int = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = v1.a_2.c(composerImpl, drawModifier)
                    val constructor = u2.k.b
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    j1.b_2.A(composerImpl, measurePolicy, u2.k.f)
                    j1.b_2.A(composerImpl, localMap, u2.k.e)
                    val setHash = u2.k.g
                    if (composerImpl.S || composerImpl.K() != hashCode) {
                        y.c_2.e(hashCode, composerImpl, hashCode, setHash)
                    }
                    j1.b_2.A(composerImpl, materialized, u2.k.d)
                    // secondSlot runs as the node's child with change bits 0, after the measure
                    // policy, the locals map and the modifier have been written.
                    function.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    // When N returns false, only Q is called and no node is built.
                    composerImpl.Q()
                }
            }

            else -> {
                val parametersChanged = (changed and 3) != 2
                val lowBit = changed and 1
                val composerImpl = composer as j1.s_2
                if (composerImpl.N(lowBit, parametersChanged)) {
                    val modifier = this.valueState as v1.r_2
                    var positionCallback: Any? = composerImpl.K()
                    val state = this.content
                    val empty = j1.m_2.a
                    // The position callback is created only when K returns the j1.m_2.a marker.
                    // Unlike in BoxContent, it is not rebuilt when content changes.
                    if (positionCallback === empty) {
                        positionCallback = x0.d_2(0, state)
                        composerImpl.h0(positionCallback)
                    }
                    val positionedModifier = androidx.compose.ui.layout.a_2.d(modifier, positionCallback as Function1<*, *>)
                    val lambda = this.firstSlot as r1.j_2
                    val slot = this.secondSlot as x0.c_2
                    val measurePolicy = h0.p_2.d(v1.c_2.d, true)
                    val hashCode: Int = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = v1.a_2.c(composerImpl, positionedModifier)
                    val constructor = u2.k.b
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    j1.b_2.A(composerImpl, measurePolicy, u2.k.f)
                    j1.b_2.A(composerImpl, localMap, u2.k.e)
                    val setHash = u2.k.g
                    if (composerImpl.S || composerImpl.K() != hashCode) {
                        y.c_2.e(hashCode, composerImpl, hashCode, setHash)
                    }
                    j1.b_2.A(composerImpl, materialized, u2.k.d)
                    // firstSlot renders inside the node before the action is fetched and
                    // secondSlot is called.
                    lambda.invoke(composerImpl, 0)
                    var action: Any? = composerImpl.K()
                    // The same create-once rule applies here: q0.r_2(4, state) is built only on
                    // the marker and is then stored with h0.
                    if (action === empty) {
                        action = q0.r_2(4, state)
                        composerImpl.h0(action)
                    }
                    // secondSlot.b receives the action, the composer and change bits 6.
                    slot.b(action as Function0<*>, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.Q()
                }
            }
        }
    }
}
