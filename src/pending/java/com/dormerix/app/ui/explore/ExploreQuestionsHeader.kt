package com.dormerix.app.ui.explore

import androidx.room.l0_2
import c7.u
import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.SmallUserKt
import com.dormerix.app.ui.theme.DimenKt
import h0.p_2
import j1.b_2
import j1.m_2
import j1.n_2
import j1.s_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import v1.o_2

internal class ExploreQuestionsHeader(
    val user: UserModel,
    val onClick: Function0<Unit>,
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int)
    {
        if ((changed and 3) == 2
            && (composer as s_2).z()
        ) {
            composer.Q()
        } else {
            val height = DimenKt.TopBarHeight
            val modifier = o_2.a
            val boxModifier = androidx.compose.foundation.layout.d_2.g(
                modifier, height)
            val measurePolicy = p_2.d(v1.c_2.h, false)
            val composerImpl = composer as s_2
            val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = v1.a_2.c(composer, boxModifier)
            val factory = u2.k.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.k0()
            }
            b_2.A(composer, measurePolicy, u2.k.f)
            b_2.A(composer, localMap, u2.k.e)
            val setCompositeKeyHash = u2.k.g
            if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                y.c_2.e(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            b_2.A(composer, materialized, u2.k.d)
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
            // The click adapter is remembered and rebuilt only when onClick changes.
            composerImpl.W(-1199994678)
            val clickChanged = composerImpl.f(onClick)
            var userClick = composerImpl.K()
            if (clickChanged || userClick == m_2.a) {
                userClick = l0_2(2, onClick)
                composerImpl.h0(userClick)
            }
            val onUserClick = userClick as Function1<Any?, Unit>
            composerImpl.p(false)
            SmallUserKt.SmallUser(userModifier, user, false, null,
                onUserClick, composer, 6, 12)
            // This closes the Box node opened by a0. It must come after the placeholder image and
            // the SmallUser.
            composerImpl.p(true)
        }
    }
}
