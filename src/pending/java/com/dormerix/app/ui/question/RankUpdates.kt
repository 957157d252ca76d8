/*
 * Shows a small tappable pill that describes how a vote changed the user's rank, then hides it on
 * its own. Each time a new model arrives, a LaunchedEffect computes the difference between rank
 * and previousRank, picks a message, a box alignment and a text alignment, and shows the pill for
 * three seconds before hiding it and calling onVoteDismissed. Tapping the pill passes the model to
 * onClickVote and hides it at once. With isReversed, positive differences align to the end with a
 * cake icon after the text, and negative ones align to the start with a balloons icon before it;
 * otherwise everything is centred and no icon appears.
 */
package com.dormerix.app.ui.question

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.VoteModel
import com.dormerix.app.ui.shared.AutoSizeText
import com.dormerix.app.ui.theme.DormerixSmallButtonDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

@Composable
fun RankUpdates(
    modifier: Modifier,
    model: VoteModel?,
    isReversed: Boolean = true,
    onVoteDismissed: () -> Unit,
    onClickVote: (VoteModel) -> Unit
) {

    val context = LocalContext.current

    // Held in state so the icon checks during composition read the value the effect computed; it
    // stays 0 until a model arrives.
    var diffLevel by remember {
        mutableIntStateOf(0)
    }
    var alignment by remember { mutableStateOf(Alignment.Center) }
    var message by remember {
        mutableStateOf("")
    }

    var textAlign by remember {
        mutableStateOf(TextAlign.Center)
    }
    // Starts true, so the outer Box is composed even before any model arrives.
    var isVisible by remember { mutableStateOf(true) }

    // Refers to the hide job started below, and is cleared when that job completes.
    var dismissToastJob: Job? = null

    // Keyed on model, so a different model restarts the block and cancels the earlier run. A null
    // model changes nothing and keeps the previous message and visibility.
    LaunchedEffect(Unit, model) {
        model?.let { its ->
            val minRank = its.rank

            // Used only to choose between the two same-rank messages (points above zero or not).
            val points = intOrZero(its.points?.toInt())

            val userRank = its.previousRank

            // For example, rank 3 and previousRank 5 give -2, which selects level_down_xd with
            // "2". Rank 6 and previousRank 5 give 1, which selects level_up with "1".
            diffLevel = minRank - userRank

            when {
                diffLevel == 0 -> {
                    // The rank is shown one-based, so rank 0 is displayed as "1".
                    message = context.getString(if (points > 0) R.string.you_dont_have_sufficient_points_but_your_rank_remains else R.string.you_do_not_seem_to_have_level_up_your_rank_is_same_and_remains, (minRank + 1).toString())
                    alignment = Alignment.Center
                    textAlign = TextAlign.Center
                }
                diffLevel == 1 -> {
                    // abs(diffLevel) is always 1 in this branch.
                    message = context.getString(R.string.level_up, abs(diffLevel).toString())
                    alignment = if (!isReversed) Alignment.Center else Alignment.CenterEnd
                    textAlign = if (isReversed) TextAlign.End else TextAlign.Center
                }
                diffLevel > 1 -> {
                    message = context.getString(R.string.level_up_xd, abs(diffLevel).toString())
                    alignment = if (!isReversed) Alignment.Center else Alignment.CenterEnd
                    textAlign = if (isReversed) TextAlign.End else TextAlign.Center
                }
                diffLevel == -1 -> {
                    message = context.getString(R.string.level_down, abs(diffLevel).toString())
                    alignment = if (!isReversed) Alignment.Center else Alignment.CenterStart
                    textAlign = if (isReversed) TextAlign.Start else TextAlign.Center
                }
                else -> {
                    // Covers every difference of -2 or less, because the earlier branches take 0,
                    // 1, anything above 1, and -1.
                    message = context.getString(R.string.level_down_xd, abs(diffLevel).toString())
                    alignment = if (!isReversed) Alignment.Center else Alignment.CenterStart
                    textAlign = if (isReversed) TextAlign.Start else TextAlign.Center
                }
            }

            // Stops any hide job still recorded before a new one replaces it.
            dismissToastJob?.cancel()

            // Shows the toast, then hides it after three seconds
            val job = launch(Dispatchers.IO) {
                // Set to true again so the pill reappears even if a tap or an earlier timeout hid
                // it.
                isVisible = true
                delay(3000)
                isVisible = false
                // Runs only if the full delay completes. A tap hides the pill without calling
                // this, and a cancelled job skips both lines.
                onVoteDismissed()
            }
            // The completion handler runs on both normal finish and cancellation.
            job.invokeOnCompletion {
                dismissToastJob = null
            }
            dismissToastJob = job
        }
    }

    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Uses the caller's modifier. The computed alignment places the inner half-size box at the
        // start, centre or end.
        Box(modifier = modifier, contentAlignment = alignment) {
            model?.let { its ->
                Box(Modifier.wrapContentSize().fillMaxSize(.5f), contentAlignment = alignment) {
                    // A tap reports the unchanged model and hides the pill. The pending hide job
                    // keeps running and still calls onVoteDismissed later.
                    Surface(
                        onClick = {
                            onClickVote(its)
                            isVisible = false
                        },
                        modifier = Modifier
                            .wrapContentSize()
                            .fillMaxWidth()
                            .padding(4.dp),
                        enabled = true,
                        shape = RoundedCornerShape(24.dp),
                        color = MaterialTheme.colorScheme.inverseSurface
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp, horizontal = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is drawn only in reversed mode with a negative difference,
                            // before the text, matching the start alignment.
                            if (isReversed && diffLevel < 0) Icon(painter = painterResource(id = R.drawable.balloons), contentDescription = null)
                            // A filled weight makes the text take all the width left beside any
                            // icon, so textAlign decides where the text sits within that width.
                            AutoSizeText(
                                text = message,
                                fontSize = 12.sp,
                                modifier = Modifier.weight(1f,true),
                                style = DormerixSmallButtonDefaults.labelTextStyle(),
                                alignment = textAlign
                            )
                            // The icon is drawn only in reversed mode with a positive difference,
                            // after the text, matching the end alignment.
                            if (isReversed && diffLevel > 0) Icon(painter = painterResource(id = R.drawable.cake), contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}
