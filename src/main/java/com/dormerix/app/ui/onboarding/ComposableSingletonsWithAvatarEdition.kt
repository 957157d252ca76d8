/*
 * Three row-scoped composable lambdas, each showing one string resource as a button label. Each
 * gets the string through the Context read from LocalContext, so they work only inside a
 * composition that provides that local.
 */
package com.dormerix.app.ui.onboarding

import com.dormerix.app.R
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.ui.theme.DormerixButtonsDefaults

internal val firstButtonLabelComposable: @Composable RowScope.() -> Unit = {
    // Every optional Text parameter after the text keeps its library default.
    Text((LocalContext.current as Context).getString(R.string.avatar_edition_validate))
}

/**
 * Unlike the first label, which uses Text's default style, this label and the third share the
 * theme's button text style.
 */
internal val secondButtonLabelComposable: @Composable RowScope.() -> Unit = {
    // Passes the theme's text-button style.
    Text(
        (LocalContext.current as Context).getString(R.string.avatar_edition_random),
        style = DormerixButtonsDefaults.buttonTextStyle()
    )
}

internal val thirdButtonLabelComposable: @Composable RowScope.() -> Unit = {
    Text(
        (LocalContext.current as Context).getString(R.string.avatar_edition_cancel),
        style = DormerixButtonsDefaults.buttonTextStyle()
    )
}
