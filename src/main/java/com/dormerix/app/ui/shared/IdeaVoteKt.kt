/*
 * Draws a vote count as a tinted thumb icon with the count's magnitude laid over its centre, using
 * the sign to pick colour and icon.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R
import com.dormerix.app.ui.theme.NegativeVoteColor
import com.dormerix.app.ui.theme.PositiveVoteColor
import kotlin.math.abs
import androidx.compose.ui.text.font.FontWeight

@Composable
fun IdeaVote(modifier: Modifier = Modifier, value: Int) {
    // Zero counts as non-negative here and takes PositiveVoteColor.
    val color = if (value >= 0) PositiveVoteColor else NegativeVoteColor

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // matchParentSize stretches the icon to the box without driving the box's own size.
        Image(painterResource(if (value > 0) R.drawable.ic_thumbs_up else R.drawable.ic_thumbs_down), contentDescription = null, modifier = Modifier.matchParentSize(), colorFilter = ColorFilter.tint(color))

        // The number fills 30% of the box height, and abs drops the sign, so -5 shows "5" in the
        // negative colour.
        AutoSizeTextString(
            modifier = Modifier.fillMaxHeight(0.3f),
            text = abs(value).toString(),
            fontWeight = FontWeight.Light,
            color = color,
        )
    }
}
