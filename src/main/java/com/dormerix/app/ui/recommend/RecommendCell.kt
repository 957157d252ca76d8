/*
 * Draws a user cell inside a tutorial anchor keyed by the user's id, with a vertical divider at
 * the end edge. A tap reports the user through onClick, and a long press reports it through
 * onAction.
 */
package com.dormerix.app.ui.recommend

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.profile.UserCell
import com.dormerix.app.ui.tuto.TutorialAnchor
import com.dormerix.app.ui.tuto.TutorialAnchorPriority

@Composable
fun RecommendCell(modifier: Modifier = Modifier,
                  recommend: UserModel,
                  onClick: (UserModel) -> Unit,
                  onAction: (UserModel) -> Unit) {
    // The caller's modifier goes to the anchor rather than to the cell, so outside sizing applies
    // to the whole box, cell and divider together.
    TutorialAnchor(modifier,
            "com.dormerix.app.anchor_recommended_user",
            TutorialAnchorPriority.First,
            recommend.id,
            0.dp) {
        UserCell(modifier = Modifier,
                 user = recommend,
                 onClickUser = onClick,
                 onLongClickUser = onAction)
        // Modifier.align here comes from the anchor's content scope and centers the divider on the
        // end edge over the cell.
        VerticalDivider(modifier = Modifier
                       .height(IntrinsicSize.Min)
                       .align(Alignment.CenterEnd)
                       .fillMaxHeight(1f))
    }
}
