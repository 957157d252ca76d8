package com.dormerix.app.ui.idea

import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.shared.mediumSize

internal class IdeaVotersItemLambda(val voters: List<UserModel>, val onClickUser: (UserModel) -> Unit) : db.o_2 {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val index = (p2 as Number).toInt()
        val changed = (p4 as Number).toInt()
        val composer = p3 as j1.s_2
        // The index is compared only when the caller did not already report whether it changed,
        // and is stored in bits 0x30.
        val essentialConstraints = if (changed and 0x30 == 0) changed or (if (composer.d(index)) 32 else 16) else changed
        // Skips the item only when the index is unchanged and the composer allows skipping.
        if (essentialConstraints and 0x91 == 144 && composer.z()) {
            composer.Q()
        } else {
            // Index comes from the grid and must lie within voters, otherwise this throws.
            val HunkPosition = voters[index]
            val minusRef = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.o(v1.o_2.a, voterIconSize), 1f)
            composer.W(-1753394334)
            val sizeMark = onClickUser
            // The click callback is rebuilt when either the handler or the voter changes, so a
            // reused cell never opens the previous user.
            val end = composer.f(sizeMark) or composer.h(HunkPosition)
            var drawHandler = composer.K()
            if (end || drawHandler === j1.m_2.a) {
                drawHandler = UserModelCallbackLambda(sizeMark, HunkPosition, 1)
                composer.h0(drawHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = drawHandler as Function0<Unit>
            composer.p(false)
            val start = androidx.compose.foundation.c_2.c(minusRef, null, onClick, 15)
            val symbol = h0.p_2.d(v1.c_2.i, false)
            val contentInformation2 = java.lang.Long.hashCode(composer.T)
            val spannableScheme = composer.l()
            val constructor = v1.a_2.c(composer, start)
            val fusionTypeTransitions = u2.k.b
            composer.a0()
            if (composer.S) {
                composer.k(fusionTypeTransitions)
            } else {
                composer.k0()
            }
            j1.b_2.A(composer, symbol, u2.k.f)
            j1.b_2.A(composer, spannableScheme, u2.k.e)
            val contentInformation = u2.k.g
            // The composite key hash is written only when the node is new or the stored value
            // differs.
            if (composer.S || composer.K() != contentInformation2) {
                y.c_2.e(contentInformation2, composer, contentInformation2, contentInformation)
            }
            j1.b_2.A(composer, constructor, u2.k.d)
            // The picture is drawn at mediumSize inside a cell padded to voterIconSize.
            drawPicto(HunkPosition.token, null, HunkPosition.name, mediumSize, 0f, null, null, null, composer, 0, 242)
            composer.p(true)
        }
        return Unit
    }
}
