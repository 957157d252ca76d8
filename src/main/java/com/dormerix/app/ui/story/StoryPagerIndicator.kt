/*
 * Draws a row of thin horizontal segments, one for each pager page, with the current page's
 * segment wider and in full accent color. StoryPagerIndicator copies the pager's page and page
 * count into saveable state inside an effect, then hands these plain values to PagerIndicator,
 * which lays out and animates the segments.
 */
package com.dormerix.app.ui.story

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import com.dormerix.app.ui.theme.AccentColor

@Composable
fun StoryPagerIndicator(
    modifier: Modifier,
    showLast: Boolean,
    pagerState: PagerState
) {
    // Until the effect below first runs, the count is 0 and the page is null, so the first frame
    // draws no segments; the saved values also survive recreation.
    val pageCount = rememberSaveable { mutableStateOf(0) }
    val currentPage = rememberSaveable { mutableStateOf<Int?>(null) }

    // Keyed on both the current page and the page count, so the copy reruns when either one
    // changes.
    LaunchedEffect(key1 = pagerState.currentPage, key2 = pagerState.pageCount) {
        pageCount.value = pagerState.pageCount
        currentPage.value = pagerState.currentPage
    }

    PagerIndicator(modifier, showLast, pageCount.value, currentPage.value)
}

@Composable
fun PagerIndicator(
    modifier: Modifier,
    showLast: Boolean,
    pageCount: Int,
    currentPage: Int?
) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each segment's share of the width comes from its weight; with 3 pages and page 1
        // current, the weights are 1, 1.2 and 1, so the current segment gets 1.2/3.2 of the width
        // left after the 4.dp gaps.
        repeat(pageCount) { index ->
            // Weight animation
            val weight: Float by animateFloatAsState(
                if (currentPage != index) 1f
                else 1.2f,
                label = "size",
                animationSpec = tween(300)
            )

            // Both branches give the faint outline color, so this segment looks the same whether
            // or not it is current.
            val color = if (showLast && index == pageCount - 1) {  // Ultimo puntino divisorio
                if (currentPage != index) {
                    MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
                } else {
                    MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
                }
            } else {
                if (currentPage != index) {
                    AccentColor.copy(alpha = 0.5f)
                } else {
                    AccentColor
                }
            }

            // The clip is applied before the background, so the rectangular fill is drawn with
            // 2.dp rounded corners.
            Box(
                Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .background(color, RectangleShape)
                    .weight(weight)
                    .height(2.dp)
            )
        }
    }
}
