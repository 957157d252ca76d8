/*
 * Divides each count by the total and uses the shares as Row weights, so the widths in the bar
 * follow the vote split.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.dormerix.app.extension.longOrZero
import com.dormerix.app.ui.theme.SimilarityLowColor
import com.dormerix.app.ui.theme.SimilarityVeryHighColor

/**
 * A bar split by share of total: support first, opposed next, the rest left empty.
 */
@Composable
fun SimpleVotesDistribution(modifier: Modifier, supportCount: Long?, opposedCount: Long?, total: Long?) {
    // Float division keeps the fractions: support 3, opposed 1 and total 8 give 0.375 and 0.125.
    val support = supportCount.longOrZero().toFloat() / total.longOrZero()
    val opposed = opposedCount.longOrZero().toFloat() / total.longOrZero()
    Row(modifier.clip(RoundedCornerShape(50)).background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f))) {
        if (support > 0f) Spacer(Modifier.fillMaxHeight().weight(support).background(SimilarityVeryHighColor))
        if (opposed > 0f) Spacer(Modifier.fillMaxHeight().weight(opposed).background(SimilarityLowColor))
        // The empty spacer takes what is left, here 1 - 0.375 - 0.125 = 0.5. It is skipped when
        // the shares fill the bar, since a weight must be above zero.
        if (support + opposed < 1f) Spacer(Modifier.fillMaxHeight().weight(1f - support - opposed))
    }
}
