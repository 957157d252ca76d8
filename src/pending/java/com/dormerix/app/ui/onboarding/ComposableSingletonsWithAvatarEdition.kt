package com.dormerix.app.ui.onboarding

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.ui.theme.DormerixButtonsDefaults

/**
 * Button label lambdas; the RowScope receiver is unused and each label is a string resource from
 * the current Context.
 */
internal val firstButtonLabelComposable = composableLambdaInstance(
    -1538629413,
    false
) { buttonScope: RowScope, p1: Composer, p2: Int ->
    if ((p2 and 17) != 16 || !p1.skipping) {
        // 262142 sets the default bits for every optional Text parameter after the text, so
        // library defaults apply.
        Text(
            (p1.consume(LocalContext) as Context).getString(2131886663),
            null,
            0L,
            0L,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            p1,
            0,
            0,
            262142 // 3FFFE
        )
    } else p1.skipToGroupEnd()
}

internal val secondButtonLabelComposable = composableLambdaInstance(
    -808861505,
    false
) { buttonScope: RowScope, p1: Composer, p2: Int ->
    if ((p2 and 17) != 16 || !p1.skipping) {
        // Passes the theme's text-button colors; mask 131070 keeps that argument instead of its
        // default.
        Text(
            (p1.consume(LocalContext) as Context).getString(2131886586),
            null,
            0L,
            0L,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            DormerixButtonsDefaults.textButtonColors(p1),
            p1,
            0,
            0,
            131070 // 1FFFE
        )
    } else p1.skipToGroupEnd()
}

internal val thirdButtonLabelComposable = composableLambdaInstance(
    -1699833482,
    false
) { buttonScope: RowScope, p1: Composer, p2: Int ->
    if ((p2 and 17) != 16 || !p1.skipping) {
        // Same layout as the second label, differing only in the string resource.
        Text(
            (p1.consume(LocalContext) as Context).getString(2131887025),
            null,
            0L,
            0L,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            DormerixButtonsDefaults.textButtonColors(p1),
            p1,
            0,
            0,
            131070 // 1FFFE
        )
    } else p1.skipToGroupEnd()
}
