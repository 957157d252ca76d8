/*
 * Renders a stacked preview of a vote: a gradient background, an image for the vote's value, a
 * minus or plus circle with the number as text, and a cursor image whose rotation follows the
 * voting progress. Box stacks its children in order, so each later image is drawn over the earlier
 * ones and the cursor is on top. The rotation is animated, so a change in progress turns the
 * cursor smoothly instead of jumping.
 */
package com.dormerix.app.ui.idea

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.ui.question.Voting
import com.dormerix.app.ui.theme.NegativeVoteColor
import com.dormerix.app.ui.theme.PositiveVoteColor

@Composable
fun VotingPreview(modifier: Modifier,
                  voting: Voting,
                  angle: Float) {

    // The corner radius comes from the angle parameter as a Float, in pixels. This is the only use
    // of that parameter, because the animated angle below shadows the name.
    Box(modifier = modifier
        .fillMaxSize()
        .clip(RoundedCornerShape(angle)),
        contentAlignment = Alignment.Center) {

            // Drawn first, so it lies beneath every other layer.
            Image(
                painter = painterResource(R.drawable.question_gradient),
                contentDescription = null
            )

            // Only -5 to -1 and 1 to 5 have their own image; 0 and any value outside that range
            // add no image here.
            when (voting.voteValue) {
                -5 ->    {
                    Image(
                        painter = painterResource(R.drawable.minus_five),
                        contentDescription = null
                    )
                }
                -4 ->    {
                    Image(
                        painter = painterResource(R.drawable.minus_four),
                        contentDescription = null
                    )
                }
                -3 ->    {
                    Image(
                        painter = painterResource(R.drawable.minus_three),
                        contentDescription = null
                    )
                }
                -2 ->    {
                    Image(
                        painter = painterResource(R.drawable.minus_two),
                        contentDescription = null
                    )
                }
                -1 ->    {
                    Image(
                        painter = painterResource(R.drawable.minus_one),
                        contentDescription = null
                    )
                }
                1 ->    {
                    Image(
                        painter = painterResource(R.drawable.plus_one),
                        contentDescription = null
                    )
                }
                2 ->    {
                    Image(
                        painter = painterResource(R.drawable.plus_two),
                        contentDescription = null
                    )
                }
                3 ->    {
                    Image(
                        painter = painterResource(R.drawable.plus_three),
                        contentDescription = null
                    )
                }
                4 ->    {
                    Image(
                        painter = painterResource(R.drawable.plus_four),
                        contentDescription = null
                    )
                }
                5 ->    {
                    Image(
                        painter = painterResource(R.drawable.plus_five),
                        contentDescription = null
                    )
                }
                else ->    {
                }
            }

            // The range -5 until 0 covers -5 to -1, and these values get the minus circle and the
            // value in the negative colour.
            if ((-5 until 0).contains(voting.voteValue)) {
                Image(
                    painter = painterResource(R.drawable.minus_circle),
                    contentDescription = null
                )

                Text(text = voting.voteValue.toString(),
                    color = NegativeVoteColor,
                    style = TextStyle.Default.copy(fontSize = 20.sp)
                )
            } else if (IntRange(0, 5).contains(voting.voteValue)) {
                // IntRange(0, 5) includes 0, so a zero vote shows the plus circle and the text 0
                // but has no value image above. Values beyond ±5 get neither a circle nor text.
                Image(
                    painter = painterResource(R.drawable.plus_circle),
                    contentDescription = null
                )

                Text(text = voting.voteValue.toString(),
                    color = PositiveVoteColor,
                    style = TextStyle.Default.copy(fontSize = 20.sp)
                )
            }


            // The target is progress times 158 degrees, so a progress of 0.5 aims at 79 degrees;
            // the animation eases from the current angle toward each new target.
            val angle by animateFloatAsState(
                targetValue = voting.progress * 158f,
                label = "cursor_rotation"
            )

            // Drawn last, so the rotated cursor sits above all other layers.
            Image(
                modifier = Modifier.rotate(degrees = angle),
                painter = painterResource(R.drawable.ic_group_24),
                contentDescription = null
            )


    }
}
