/*
 * Previews the comment options sheet with CommentModel.previewComment and callbacks that do
 * nothing.
 */
package com.dormerix.app.ui.comment

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dormerix.app.model.CommentModel

@Preview
@Composable
private fun CommentBottomSheetPreview() = CommentBottomSheet(
    comment = CommentModel.previewComment,
    onClickUser = {},
    onBlockContent = {},
    onReportContent = { },
    onClickUserChat = { }
)
