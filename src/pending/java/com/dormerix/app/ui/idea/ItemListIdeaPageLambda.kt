/*
 * Renders one square idea page with three layers: the poster inside showModeratedContent, an
 * author and language overlay along the bottom, and a voting preview on top while a vote is in
 * progress. Tapping the poster reports the idea through onVoteChange and a long press reports it
 * through onDelete. The poster's own onClick toggles the caller's showDetails state, and the
 * language button also writes that state, so both controls drive one flag. The voting preview
 * shows only while the voting state is Voting or Sending.
 */
package com.dormerix.app.ui.idea

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.dialog.showModeratedContent
import com.dormerix.app.ui.question.Voting
import com.dormerix.app.ui.question.VotingState
import com.dormerix.app.ui.shared.PictoSize
import com.dormerix.app.ui.shared.SmallUser
import com.dormerix.app.ui.shared.defaultSmallUserStyle

@Composable
fun ItemListIdeaPageLambda(
    voting: Voting?,
    idea: IdeaModel,
    onVoteChange: (IdeaModel) -> Unit,
    onDelete: (IdeaModel) -> Unit,
    isVotingVisible: State<Boolean>,
    showDetails: MutableState<Boolean>,
    isModerated: State<Boolean>,
    currentUser: UserModel?,
    onOpen: (UserModel) -> Unit,
    localization: ContentLocalization,
) {
    LaunchedEffect(voting) {
    }

    // fillMaxSize followed by aspectRatio(1f) keeps the page square, and the voting preview is
    // declared after the poster content, so it draws above it.
    Box(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxSize()
            .aspectRatio(1f),
        contentAlignment = Alignment.Center
    ) {
        // The onOpen passed here reports the idea through onVoteChange, the same action as tapping
        // the poster.
        showModeratedContent(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(IdeaCornerRadius)),
            idea = idea,
            onOpen = { onVoteChange(idea) },
        ){
            val myUser = currentUser

            // A tap sends the idea to onVoteChange and a long press sends it to onDelete, while
            // the onClick given to IdeaPoster flips showDetails, for example from false to true.
            IdeaPoster(
                modifier = Modifier
                    .fillMaxHeight()
                    .combinedClickable(
                        onClick = { onVoteChange(idea) },
                        onLongClick = { onDelete(idea) },
                    ),
                idea = idea,
                isVoting = isVotingVisible.value,
                showDetails = showDetails.value,
                cornerRadius = IdeaCornerRadius,
                onClick = { showDetails.value = !showDetails.value }
            )

            // The overlay is drawn only when there is an author or the idea is moderated, because
            // those are the only cases in which the row below can hold content.
            if (idea.user != null || isModerated.value) {
                // Bottom overlay with a dark gradient behind the author and language
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .clip(RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp))
                        .background(Brush.verticalGradient(listOf(Color(0), Color(0x88000000))))
                ) {
                    // The row lays the same transparent-to-dark gradient over its 42 dp, so the
                    // bottom strip is darker than the column gradient alone. The weighted Spacer
                    // pushes the author to the left and the language button to the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp)
                            .clip(RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp))
                            .background(Brush.verticalGradient(listOf(Color(0), Color(0x88000000)))),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        idea.user?.let{
                            SmallUser(
                                isCurrentUser = (myUser?.id == it.id) == true,
                                user = it,
                                style = defaultSmallUserStyle().copy(fontSize = 12.sp, pictoSize = PictoSize),
                                onClick = onOpen,
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // The language button appears only for a moderated idea that has a lang.
                        // Its two callbacks set showDetails to true and to false.
                        if(isModerated.value) idea.lang?.let{
                            IdeaListLanguageButton(
                                localization.toFlagEmoji(it),
                                0.dp,
                                0.dp,
                                { showDetails.value = true },
                                { showDetails.value = false },
                            )
                        }
                    }
                }
            }
        }

        // The preview is visible only when voting is non-null and its state is Voting or Sending.
        // Any other state plays the scale-out and fade-out exit.
        AnimatedVisibility(
            visible = voting != null && listOf(
                VotingState.Voting,
                VotingState.Sending,
            ).contains(voting.state),
            enter = fadeIn() + scaleIn(),
            exit = scaleOut() + fadeOut(),
        ) {
            // AnimatedVisibility keeps this content composed during the exit animation, so voting
            // may already be null here. In that case nothing is drawn.
            voting?.let {
                VotingPreview(
                    modifier = Modifier.fillMaxSize(),
                    voting = it,
                    spacing = IdeaCornerRadius,
                )
            }
        }
    }
}
