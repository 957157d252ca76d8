/*
 * Composable lambda that shows the userTipDetail string, formatted with the user's name, as the
 * first argument to o7_2.b.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.R
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.HelperKt
import app.ui.compose.o7_2
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function2

private class ExploreDecorViewTitleContent(
    private val user: UserModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change flags equal 2 and the composer is skipping, the earlier output is
        // kept and the body is not run.
        if ((changed and 3) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null name becomes an empty string, so the format argument array never holds null.
            val name = user.name
            o7_2.b(
                HelperKt.formattedStringResource(R.string.userTipDetail, arrayOf<Any>(name ?: ""), composer),
                null, 0L, 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 0, 0, 262142,
            )
        }
    }
}
