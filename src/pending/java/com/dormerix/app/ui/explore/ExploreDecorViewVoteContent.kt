/*
 * Composable lambda that shows IdeaVote with the score of a Vote decor and makes the vote area
 * click to dismiss the tooltip. The dismiss handler is a TooltipDismissAction built with code 2.
 * It is remembered and rebuilt only on first composition or when the tooltip state instance
 * changes.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.ui.dialog.TooltipState
import com.dormerix.app.ui.dialog.TooltipDismissAction
import com.dormerix.app.ui.shared.IdeaVoteKt
import kotlin.Function3
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function0
import androidx.compose.ui.Modifier

private class ExploreDecorViewVoteContent(
    private val tooltipState: TooltipState,
    private val decor: ExploreDecor,
): Function3 {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.d_2.d(Modifier, 0.85f)
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(-1611975697)
            val state = tooltipState
            // Compared by identity, so only a different TooltipState object replaces the cached
            // handler.
            val stateChanged = composerImpl.changedInstance(state)
            var dismissAction = composerImpl.rememberedValue()
            if (stateChanged || dismissAction == Composer.Empty) {
                dismissAction = TooltipDismissAction(state, 2)
                composerImpl.updateRememberedValue(dismissAction)
            }
            val onClick = dismissAction as Function0<Unit>
            composerImpl.endReplaceGroup()
            // decor must be an ExploreDecor.Vote. Any other subtype makes the cast throw
            // ClassCastException.
            IdeaVoteKt.IdeaVote(androidx.compose.foundation.c_2.c(modifier, null, onClick, 15),
                composerImpl, (decor as ExploreDecor.Vote).score, 0)
        }
        return Unit
    }
}
