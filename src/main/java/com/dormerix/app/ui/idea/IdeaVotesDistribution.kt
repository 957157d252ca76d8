/*
 * Draws a bar chart of an idea's ten vote counts, one column per vote value from -5 to +5, with no
 * zero column. The outer Box measures itself once laid out and stores a column width and chart
 * height in state. A LaunchedEffect stores a scaling ratio taken from the highest count. Bars
 * appear only after both are set, which takes a recomposition after the first layout. Each bar's
 * height is its count's share of the ratio, applied to the measured height minus the 24dp label
 * row.
 */
package com.dormerix.app.ui.idea

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.greenColor1
import com.dormerix.app.ui.theme.greenColor2
import com.dormerix.app.ui.theme.greenColor3
import com.dormerix.app.ui.theme.greenColor4
import com.dormerix.app.ui.theme.greenColor5
import com.dormerix.app.ui.theme.redColor1
import com.dormerix.app.ui.theme.redColor2
import com.dormerix.app.ui.theme.redColor3
import com.dormerix.app.ui.theme.redColor4
import com.dormerix.app.ui.theme.redColor5

@Composable
fun IdeaVotesDistribution(
    modifier: Modifier,
    idea: IdeaModel,
) {

    val votes = idea.votesCount
    // Any list other than exactly ten entries draws nothing, because each index is mapped to a
    // fixed vote label below.
    if (votes.size != 10) return

    val density = LocalDensity.current

    // Measured height, which stays at 200dp until the first layout reports the real size.
    val chartHeight = remember { mutableStateOf(200.dp) }
    // Null until measured, and the bars wait on it.
    val columnWidth = remember { mutableStateOf<Dp?>(null) }
    val ratio = remember { mutableIntStateOf(0) }

    // Keyed on idea, so the ratio is recomputed when a different idea is passed; for counts whose
    // maximum is 7, the ratio is 8.
    LaunchedEffect(idea) {
        // one more than the highest vote count, so no bar takes the whole height
        ratio.intValue = idea.votesCount.max() + 1
    }

    trackScreen("IdeaVotesDistribution")

    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier
              .wrapContentHeight()
              .onGloballyPositioned { coordinates ->
                  //this will be called after it is drawn and positioned on the screen
                  with(density) {
                      // Ten equal columns: a box 300 px wide gives 30 px each, converted to dp
                      // with the current density.
                      columnWidth.value = (coordinates.size.width / 10).toDp()
                      chartHeight.value = coordinates.size.height.toDp()
                  }
              }) {
            // Skips the bars until the first layout has set a width and the effect has set a
            // ratio; those state writes then trigger a recomposition.
            if (columnWidth.value != null && ratio.intValue > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()) {

                    votes.indices.forEach { index ->
                        Column(modifier = Modifier
                            .fillMaxHeight()
                            .width(columnWidth.value ?: 0.dp),
                            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                            // Takes the spare height above the bar, so the bar and its label sit
                            // at the bottom of the column.
                            Spacer(modifier = Modifier.weight(1f))
                            // Indexes 0 to 4 map to -5 to -1 in red, and 5 to 9 map to +1 to +5 in
                            // green, so index 5 is +1, not 0.
                            val (backgroundColor, votingName) =
                                when (index) {
                                    0 -> {
                                        Pair(redColor5, "-5")
                                    }
                                    1 -> {
                                        Pair(redColor4, "-4")
                                    }
                                    2 -> {
                                        Pair(redColor3, "-3")
                                    }
                                    3 -> {
                                        Pair(redColor2, "-2")
                                    }
                                    4 -> {
                                        Pair(redColor1, "-1")
                                    }
                                    5 -> {
                                        Pair(greenColor1, "+1")
                                    }
                                    6 -> {
                                        Pair(greenColor2, "+2")
                                    }
                                    7 -> {
                                        Pair(greenColor3, "+3")
                                    }
                                    8 -> {
                                        Pair(greenColor4, "+4")
                                    }
                                    9 -> {
                                        Pair(greenColor5, "+5")
                                    }
                                    else -> { Pair(Color.Unspecified, "") }
                                }

                            //  - 24 : space for text .. see bellow
                            val barHeight = ((chartHeight.value.value - 24) * votes[index] / ratio.intValue).dp

                            // Bar height is (chart height - 24) * count / ratio: with 200dp, a
                            // count of 3 and a ratio of 8, it is 176 * 3 / 8 = 66dp, and the
                            // highest count fills less than the full space.
                            Surface(modifier = Modifier
                                .padding(horizontal = 1.dp)
                                .fillMaxWidth()
                                .height(barHeight),
                                shape = RoundedCornerShape(4.dp),
                                color = backgroundColor) {

                            }
                            // The label row is fixed at 24dp, matching the 24 subtracted from the
                            // bar height.
                            Text(
                                "$votingName",
                                modifier = Modifier.height(24.dp))
                        }
                    }
                }
            }
        }
    }
}
