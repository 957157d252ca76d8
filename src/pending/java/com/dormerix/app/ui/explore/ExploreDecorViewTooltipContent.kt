package com.dormerix.app.ui.explore

import c7.u
import com.dormerix.app.R
import com.dormerix.app.ui.dialog.TooltipState
import com.dormerix.app.ui.dialog.TooltipDismissAction
import com.dormerix.app.ui.theme.ColorKt
import db.n_2
import app.ui.compose.d3_2
import h0.p_2
import j1.b_2
import j1.m_2
import j1.s_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import v1.o_2

private class ExploreDecorViewTooltipContent(
    private val tooltipState: TooltipState
) : n_2 {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as j1.n_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val composerImpl = composer as s_2
            composerImpl.W(-1612009777)
            val state = tooltipState
            val stateChanged = composerImpl.h(state)
            var dismissAction = composerImpl.K()
            // The dismiss action is remembered and rebuilt only when the tooltip state changes or
            // nothing has been stored yet. Otherwise the same lambda is reused across
            // recompositions.
            if (stateChanged || dismissAction == m_2.a) {
                dismissAction = TooltipDismissAction(state, 1)
                composerImpl.h0(dismissAction)
            }
            val onClick = dismissAction as Function0<Unit>
            // This closes the group opened with W above. Opening and closing calls must stay
            // paired.
            composerImpl.p(false)
            // Clickable box holding the dismiss icon
            val boxModifier = androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.c_2.c(o_2.a, null, onClick, 15), 0.85f)
            val measurePolicy = p_2.d(v1.c_2.d, false)
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = v1.a_2.c(composerImpl, boxModifier)
            val factory = u2.k.b
            composerImpl.a0()
            // A new node is created while inserting, and the existing node is reused otherwise.
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.k0()
            }
            b_2.A(composerImpl, measurePolicy, u2.k.f)
            b_2.A(composerImpl, localMap, u2.k.e)
            val setCompositeKeyHash = u2.k.g
            // The composite key hash is written on insert, or when the stored value no longer
            // matches.
            if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                y.c_2.e(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            b_2.A(composerImpl, materialized, u2.k.d)
            d3_2.a(u.Q(R.drawable.img_dismiss, composerImpl, 0),
                null, null, ColorKt.IconTint, composerImpl, 3120, 4)
            // This closes the node opened by a0, so it must follow all the child content.
            composerImpl.p(true)
        }
        return Unit
    }
}
