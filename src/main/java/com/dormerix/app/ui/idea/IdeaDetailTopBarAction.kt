/*
 * Shows a top bar action button with the home_menu_more icon and passes its click straight to
 * onOptionsClick.
 */
package com.dormerix.app.ui.idea

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R
import com.dormerix.app.ui.theme.TopBarActionButton

@Composable
internal fun IdeaDetailTopBarAction(
    onOptionsClick: () -> Unit
) {
    TopBarActionButton(
        painter = painterResource(id = R.drawable.home_menu_more),
        onClick = onOptionsClick
    )
}
