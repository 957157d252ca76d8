/*
 * Gives explore items a color: a vote picks its color by score sign, counting zero as positive,
 * and an idea takes the given color.
 */
package com.dormerix.app.ui.explore

import com.dormerix.app.ui.theme.NegativeVoteColor
import com.dormerix.app.ui.theme.PositiveVoteColor

internal sealed class ExploreDecor(val color: Long) {
    class Vote(val score: Int): ExploreDecor(if (score >= 0) PositiveVoteColor else NegativeVoteColor)
    class Idea(color: Long): ExploreDecor(color)
}
