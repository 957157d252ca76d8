/*
 * Composable lambda that builds a top bar by calling f1.f_2.a with the shared topBarTitle, a
 * modifier, colors and two slots. The modifier comes from d_2.f with 1.0f and d_2.g with
 * TopBarHeight, and the colors come from y7_2.a with a transparent first color. The navigation
 * slot wraps ExploreQuestionsHeader with the user and onUserClick. The action slot wraps
 * ExploreQuestionsTopBarAction with the user, onChatClick and chatEnabled. Each wrapper goes
 * through r1.o_2.d under its own fixed key.
 */
package com.dormerix.app.ui.explore

import androidx.compose.ui.graphics.Color
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.theme.DimenKt
import app.ui.compose.y7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.ui.Modifier

internal class ExploreQuestionsContent(
    val user: UserModel,
    val onUserClick: Function0<Unit>,
    val onChatClick: Function1<UserModel, Unit>,
    val chatEnabled: State<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int)
    {
        if ((p2 and 3) == 2
            && (p1 as Composer).skipping
        ) {
            p1.skipToGroupEnd()
        } else {
            val colors = y7_2.a(Color.Transparent, 0L, 0L, 0L,
                p1, 62)
            val modifier = androidx.compose.foundation.layout.d_2
                .g(androidx.compose.foundation.layout.d_2
                    .f(Modifier, 1.0f),
                    DimenKt.TopBarHeight)
            val title = `ComposableSingletons$ExploreScreenKt`.topBarTitle
            // Both slot lambdas are built anew on each run from the current fields, so a changed
            // user or callback reaches them on the next recomposition.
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
