/*
 * Renders an outlined small button with 2 dp padding on every side and an empty content slot; its
 * click hands the given user to onClickChat, and enabled is passed as false.
 */
package com.dormerix.app.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.SmallButton
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

@Composable
fun ChatButton(
    modifier: Modifier,
    user: UserModel,
    onClickChat: (UserModel) -> Unit
) {
    SmallButton(
        onClick = {
            onClickChat(user)
        },
        modifier = modifier,
        enabled = false,
        shape = DormerixSmallButtonDefaults.shape(),
        colors = DormerixSmallButtonDefaults.outlinedColors(),
        contentPadding = PaddingValues(2.0f.dp, 2.0f.dp, 2.0f.dp, 2.0f.dp)
    ) {}
}
