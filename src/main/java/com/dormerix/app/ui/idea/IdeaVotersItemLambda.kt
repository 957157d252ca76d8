/*
 * Draws one voter as a clickable square cell of voterIconSize, holding the voter's picture at
 * mediumSize. A click passes that voter to onClickUser.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.shared.drawPicto
import com.dormerix.app.ui.shared.mediumSize

@Composable
internal fun IdeaVotersItem(voters: List<UserModel>, onClickUser: (UserModel) -> Unit, index: Int) {
    val voter = voters[index]
    // Remembering the lambda per callback and voter keeps its identity across recompositions, so
    // clickable receives the same onClick each time.
    val onClick = remember(onClickUser, voter) { { onClickUser(voter) } }
    Box(Modifier.size(voterIconSize).aspectRatio(1f).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        drawPicto(voter.token, Modifier, voter.name, mediumSize)
    }
}
