/*
 * Animates the pager to a pending target page with a linear 300 ms tween, then calls the view
 * model's reset.
 */
package com.dormerix.app.ui.story

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

suspend fun StoryPagerScrollEffect(
    pagerState: PagerState,
    viewModel: StoryViewModel,
    scrollTarget: MutableState<Int?>
) {
    scrollTarget.value?.let { target ->
        pagerState.animateScrollToPage(target, animationSpec = tween(300, easing = LinearEasing))
        // Runs only after the suspending scroll call returns, so the reset follows the finished
        // animation.
        viewModel.resetScrollToPage()
    }
}
