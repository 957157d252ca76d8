package com.dormerix.app.ui.idea

import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.shared.mediumSize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment

internal class IdeaVotersItemLambda(val voters: List<UserModel>, val onClickUser: (UserModel) -> Unit) : db.o_2 {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val index = (p2 as Number).toInt()
        val changed = (p4 as Number).toInt()
        val composer = p3 as Composer
        // The index is compared only when the caller did not already report whether it changed,
        // and is stored in bits 0x30.
        val essentialConstraints = if (changed and 0x30 == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        // Skips the item only when the index is unchanged and the composer allows skipping.
        if (essentialConstraints and 0x91 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Index comes from the grid and must lie within voters, otherwise this throws.
            val HunkPosition = voters[index]
            val minusRef = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.o(Modifier, voterIconSize), 1f)
            composer.startReplaceGroup(-1753394334)
            val sizeMark = onClickUser
            // The click callback is rebuilt when either the handler or the voter changes, so a
            // reused cell never opens the previous user.
            val end = composer.changed(sizeMark) or composer.changedInstance(HunkPosition)
            var drawHandler = composer.rememberedValue()
            if (end || drawHandler === Composer.Empty) {
                drawHandler = UserModelCallbackLambda(sizeMark, HunkPosition, 1)
                composer.updateRememberedValue(drawHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = drawHandler as Function0<Unit>
            composer.endReplaceGroup()
            val start = androidx.compose.foundation.c_2.c(minusRef, null, onClick, 15)
            val symbol = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val contentInformation2 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val spannableScheme = composer.currentCompositionLocalMap
            val constructor = composer.materialize(start)
            val fusionTypeTransitions = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(fusionTypeTransitions)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(symbol, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(spannableScheme, ComposeUiNode.SetResolvedCompositionLocals)
            val contentInformation = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only when the node is new or the stored value
            // differs.
            if (composer.inserting || composer.rememberedValue() != contentInformation2) {
                composer.updateRememberedValue(contentInformation2)
                composer.apply(contentInformation2, contentInformation)
            }
            Updater<ComposeUiNode>(composer).set(constructor, ComposeUiNode.SetModifier)
            // The picture is drawn at mediumSize inside a cell padded to voterIconSize.
            drawPicto(HunkPosition.token, null, HunkPosition.name, mediumSize, 0f, null, null, null, composer, 0, 242)
            composer.endNode()
        }
        return Unit
    }
}
