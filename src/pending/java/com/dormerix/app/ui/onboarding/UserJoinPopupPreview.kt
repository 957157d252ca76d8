/*
 * Function object that builds a column layout node by hand, with top arrangement, horizontally
 * centred children and the default Modifier. It then emits UserJoinPopupContent for a user model
 * from Mock as that column's content.
 */
package com.dormerix.app.ui.onboarding

import com.dormerix.app.ui.Mock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.functions.Function2

internal class UserJoinPopupPreview : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) != 2 || !p1.skipping) {
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, p1, 0)
            val collectableCurrentCompositeKeyHash = p1.currentCompositeKeyHash.hashCode()
            val localMap = p1.currentCompositionLocalMap
            val modifier = p1.materializeModifier(Modifier.Companion)
            // While inserting, a new UI node is created; on later passes the existing node is
            // reused. The four Updater sets then apply the measure policy, locals, key hash and
            // modifier to that node.
            p1.startReusableNode()
            if (p1.inserting) p1.createNode(ComposeUiNode.Constructor) else p1.useNode()
            Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(p1).set(collectableCurrentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(p1).set(modifier, ComposeUiNode.SetModifier)
            UserJoinPopupContent(Mock.randomUserModel(), p1, 8)
            // Closes the node opened by startReusableNode; content emitted between the two calls
            // becomes this column's children.
            p1.endNode()
        } else p1.skipToGroupEnd()
    }
}
