package com.dormerix.app.ui.explore

import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.HelperKt
import app.ui.compose.o7_2
import j1.n_2
import j1.s_2
import kotlin.Unit
import kotlin.jvm.functions.Function2

private class ExploreDecorViewTitleContent(
    private val user: UserModel
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        // Skips recomposition only when the changed bits report no change (value 2) and the
        // composer allows skipping.
        if ((changed and 3) == 2 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val name = user.name
            // A null user name is passed to the format string as an empty string, not the text
            // "null".
            o7_2.b(
                HelperKt.formattedStringResource(R.string.userTipDetail, arrayOf<Any>(name ?: ""), composer),
                null, 0L, 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 262142,
            )
        }
    }
}
