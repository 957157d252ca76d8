/*
 * Draws the icon label for one of the three poster tabs. tabIndex picks the icon and its content
 * description, and comparing tabIndex with the shared index in pagerState picks the tint. Because
 * each label reads pagerState.intValue, every label recomposes when the selection changes.
 */
package com.dormerix.app.ui.createidea

import android.content.Context
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R

internal class TabLabelContent(
    private val tabIndex: Int,
    private val context: Context,
    private val pagerState: MutableIntState
) {

    @Composable
    operator fun invoke() {
        // When tabIndex is outside 0..2, nothing is drawn, since this when has no else branch.
        when (tabIndex) {
            0 -> {
                Icon(
                    painter = painterResource(R.drawable.ic_preview),
                    contentDescription = context.getString(R.string.preview),
                    tint = if (pagerState.intValue == 0) {
                        // The selected tab uses primary, the same color
                        // SecondaryTabIndicatorContent uses for the underline.
                        MaterialTheme.colorScheme.primary
                    } else {
                        // Unselected tabs are dimmed to 40% alpha. For example, an opaque
                        // onSurface of black becomes black with alpha 0.4, while the hue stays the
                        // same.
                        MaterialTheme.colorScheme.onSurface.copy(alpha = .4f)
                    }
                )
            }

            1 -> {
                Icon(
                    painter = painterResource(R.drawable.ic_typeface),
                    contentDescription = context.getString(R.string.typeface),
                    tint = if (pagerState.intValue == 1) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = .4f)
                    }
                )
            }

            // Index 2 follows the same rule as the other two tabs: primary when selected,
            // onSurface at 0.4 alpha otherwise.
            2 -> {
                Icon(
                    painter = painterResource(R.drawable.ic_filter),
                    contentDescription = context.getString(R.string.filter),
                    tint = if (
                        pagerState.intValue == 2
                    ) {
                        MaterialTheme.colorScheme.primary
                    } else MaterialTheme.colorScheme.onSurface.copy(alpha = .4f)
                )
            }
        }
    }
}
