/*
 * Previews the idea bottom sheet with a sample idea that has no user, so the user row and the
 * block-user button do not appear. Every callback is empty.
 */
package com.dormerix.app.ui.idea

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormerix.app.model.IdeaModel

@PreviewDeviceCompact
@Composable
private fun IdeaBottomSheetPreview() {
    IdeaBottomSheet(
        modifier = Modifier,
        idea = IdeaModel(
            id = 1,
            time = System.currentTimeMillis(),
            title = "Cinema Center productions",
            flagged = true,
            user = null,
            community = null,
            usersSharing = 70,
            followerCount = 24
        ),
        onReportContent = { },
        onBlockContent = { },
        onClickUser = { },
        onClickUserChat = { },
        onClickShare = { },
    )
}
