package com.dormerix.app.ui.explore

import com.dormerix.app.ui.dialog.TooltipState
import com.dormerix.app.ui.dialog.TooltipDismissAction
import com.dormerix.app.ui.shared.IdeaVoteKt
import db.n_2
import j1.m_2
import j1.s_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import v1.o_2

private class ExploreDecorViewVoteContent(
    private val tooltipState: TooltipState,
    private val decor: ExploreDecor,
): n_2 {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as j1.n_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.foundation.layout.d_2.d(o_2.a, 0.85f)
            val composerImpl = composer as s_2
            composerImpl.W(-1611975697)
            val state = tooltipState
            val stateChanged = composerImpl.h(state)
            var dismissAction = composerImpl.K()
            // The action is rebuilt only when the tooltip state changes or on first composition.
            // Tag 2 differs from the 1 used by the tooltip icon.
            if (stateChanged || dismissAction == m_2.a) {
                dismissAction = TooltipDismissAction(state, 2)
                composerImpl.h0(dismissAction)
            }
            val onClick = dismissAction as Function0<Unit>
            composerImpl.p(false)
            // The cast throws unless the decor is a Vote, so this content must only be used for
            // Vote decors.
            IdeaVoteKt.IdeaVote(androidx.compose.foundation.c_2.c(modifier, null, onClick, 15),
                composerImpl, (decor as ExploreDecor.Vote).score, 0)
        }
        return Unit
    }
}
