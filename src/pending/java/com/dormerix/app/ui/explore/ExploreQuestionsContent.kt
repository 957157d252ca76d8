package com.dormerix.app.ui.explore

import c2.u
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.theme.DimenKt
import app.ui.compose.y7_2
import j1.n_2
import j1.s_2
import j1.v2_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import v1.o_2

internal class ExploreQuestionsContent(
    val user: UserModel,
    val onUserClick: Function0<Unit>,
    val onChatClick: Function1<UserModel, Unit>,
    val chatEnabled: v2_2<Boolean>,
) : Function2<n_2, Int, Unit> {
    override fun invoke(p1: n_2, p2: Int)
    {
        if ((p2 and 3) == 2
            && (p1 as s_2).z()
        ) {
            p1.Q()
        } else {
            val colors = y7_2.a(u.m, 0L, 0L, 0L,
                p1, 62)
            val modifier = androidx.compose.foundation.layout.d_2
                .g(androidx.compose.foundation.layout.d_2
                    .f(o_2.a, 1.0f),
                    DimenKt.TopBarHeight)
            val title = `ComposableSingletons$ExploreScreenKt`.topBarTitle
            // The navigation icon and the action are wrapped with fixed keys, so their groups stay
            // stable across recompositions.
            val navigationIcon = r1.o_2.d(-1955986681,
                ExploreQuestionsHeader(user, onUserClick), p1)
            f1.f_2.a(
                title,
                modifier,
                navigationIcon,
                r1.o_2.d(894672382, ExploreQuestionsTopBarAction(user,
                    onChatClick, chatEnabled), p1),
                0.0f, null, colors, p1, 3510, 176)
        }
    }
    
}
