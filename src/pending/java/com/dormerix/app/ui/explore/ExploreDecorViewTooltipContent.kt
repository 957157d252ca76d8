/*
 * Composable lambda that emits one layout node with the cached TopStart box measure policy and
 * puts the img_dismiss drawable inside it, tinted with IconTint. The click handler is a
 * TooltipDismissAction built from the tooltip state and code 1. It is remembered across
 * recompositions, so the node keeps the same handler until the state instance changes. The node is
 * built in a fixed order: start the reusable node, create or reuse it, and set the measure policy,
 * composition locals, key hash and modifier. Then the child is emitted and the node is ended.
 */
package com.dormerix.app.ui.explore

import c7.u
import com.dormerix.app.R
import com.dormerix.app.ui.dialog.TooltipState
import com.dormerix.app.ui.dialog.TooltipDismissAction
import com.dormerix.app.ui.theme.ColorKt
import kotlin.Function3
import app.ui.compose.d3_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment

private class ExploreDecorViewTooltipContent(
    private val tooltipState: TooltipState
) : Function3 {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When the masked change flags equal 16 and the composer is skipping, the earlier output
        // is kept and the body is not run.
        if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(-1612009777)
            val state = tooltipState
            // changedInstance compares by identity, so a new TooltipState instance rebuilds the
            // dismiss action even if it equals the old one.
            val stateChanged = composerImpl.changedInstance(state)
            var dismissAction = composerImpl.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been remembered at this
            // slot yet.
            if (stateChanged || dismissAction == Composer.Empty) {
                dismissAction = TooltipDismissAction(state, 1)
                composerImpl.updateRememberedValue(dismissAction)
            }
            val onClick = dismissAction as Function0<Unit>
            composerImpl.endReplaceGroup()
            // Clickable box holding the dismiss icon
            val boxModifier = androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.c_2.c(Modifier, null, onClick, 15), 0.85f)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // Long.hashCode XORs the high and low halves of the 64-bit key hash to get the Int
            // that is stored on the node.
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composerImpl.materialize(boxModifier)
            val factory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // While inserting, a new node is built from the factory. Otherwise the node already at
            // this position is reused and only its properties are refreshed below.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered one,
            // so an unchanged position causes no node update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                composerImpl.updateRememberedValue(compositeKeyHash)
                composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
            d3_2.a(u.Q(R.drawable.img_dismiss, composerImpl, 0),
                null, null, ColorKt.IconTint, composerImpl, 3120, 4)
            // Closes the node opened by startReusableNode. The icon emitted between the two calls
            // becomes the box's child, and the calls must stay paired.
            composerImpl.endNode()
        }
        return Unit
    }
}
