/*
 * Composable lambda for a top bar's navigation area. It emits one CenterStart box node, sized
 * through d_2.g with TopBarHeight, that holds the img_placeholder image followed by a SmallUser
 * for the user. The box node is created on first composition and reused afterwards. Its measure
 * policy, composition locals, key hash and modifier are applied before its children are emitted.
 * The SmallUser click is a wrapper around onClick that is remembered and rebuilt only when onClick
 * changes.
 */
package com.dormerix.app.ui.explore

import androidx.room.l0_2
import c7.u
import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.SmallUserKt
import com.dormerix.app.ui.theme.DimenKt
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment

internal class ExploreQuestionsHeader(
    val user: UserModel,
    val onClick: Function0<Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int)
    {
        if ((changed and 3) == 2
            && (composer as Composer).skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val height = DimenKt.TopBarHeight
            val modifier = Modifier
            val boxModifier = androidx.compose.foundation.layout.d_2.g(
                modifier, height)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val composerImpl = composer as Composer
            // Long.hashCode XORs the high and low halves of the 64-bit key hash to get the Int
            // that is stored on the node.
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composer.materialize(boxModifier)
            val factory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // While inserting, a new node is built from the factory. Otherwise the node already at
            // this position is reused and only its properties are refreshed.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // Writing the key hash only on insert or when it changed keeps recompositions from
            // touching the node when its position is the same.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                composerImpl.updateRememberedValue(compositeKeyHash)
                composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The bare Modifier is the base for both children, so the box's own sizing does not
            // carry into them.
            val imageModifier = androidx.compose.foundation.layout.d_2
                .s(androidx.compose.foundation.layout.d_2
                    .c(modifier, 1.0f), 16f)
            h7.f_2.b(u.Q(R.drawable
                .img_placeholder, composer, 0),
                null, imageModifier, null, null, 0.0f, null,
                composer, 432, 120)
            val userModifier = androidx.compose.foundation.layout.d_2
                .g(androidx.compose.foundation.layout.a_2.p(modifier,
                    8f, 0.0f, 0.0f, 0.0f, 14),
                    DimenKt.SmallUserHeight)
            composerImpl.startReplaceGroup(-1199994678)
            // changed compares with equals, unlike the identity check used in the other lambdas,
            // so an equal but new onClick keeps the cached wrapper.
            val clickChanged = composerImpl.changed(onClick)
            var userClick = composerImpl.rememberedValue()
            if (clickChanged || userClick == Composer.Empty) {
                userClick = l0_2(2, onClick)
                composerImpl.updateRememberedValue(userClick)
            }
            val onUserClick = userClick as Function1<Any?, Unit>
            composerImpl.endReplaceGroup()
            SmallUserKt.SmallUser(userModifier, user, false, null,
                onUserClick, composer, 6, 12)
            // Pairs with startReusableNode above. The image and SmallUser emitted between the two
            // calls become the box's contents.
            composerImpl.endNode()
        }
    }
}
