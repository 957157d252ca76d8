/*
 * Renders stat items as a row or a column of tinted icons, each optionally followed by a value
 * text that briefly animates its latest update text. Stats chooses HorizontalStats or
 * VerticalStats by orientation, and each of those maps every StatsItem to an item composable. Icon
 * size comes from isBig, and the shared click handler is wrapped so that it receives that item.
 * The item composables keep the last non-empty update text in remembered state, pass it to
 * TextWithAnimatedChange, and clear it once that reports the change shown. Only the vertical
 * variant overlays a numeric badge on the icon.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.StatsItem
import com.dormerix.app.model.StatsOrientation
import com.dormerix.app.ui.dialog.clickableNoIndication

/**
 * The arrangement type is HorizontalOrVertical, so one value satisfies both the
 * Arrangement.Horizontal and the Arrangement.Vertical parameter; the default puts 12dp between
 * items.
 */
@Composable
fun Stats(
    modifier: Modifier = Modifier,
    orientation: StatsOrientation,
    items: List<StatsItem>,
    onClick: ((StatsItem) -> Unit)? = null,
    arrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(12.dp)
) {
    when (orientation) {
        StatsOrientation.Horizontal -> HorizontalStats(modifier, items, onClick, arrangement)
        // VerticalStats takes arrangement before onClick, the reverse of HorizontalStats, so the
        // positional order differs between these two calls.
        StatsOrientation.Vertical -> VerticalStats(modifier, items, arrangement, onClick)
    }
}

@Composable
fun HorizontalStats(
    modifier: Modifier,
    items: List<StatsItem>,
    onClick: ((StatsItem) -> Unit)?,
    arrangement: Arrangement.Horizontal
) {
    // Sets labelSmall as the default text style for content in this row that doesn't pass its own
    // style.
    ProvideTextStyle(value = MaterialTheme.typography.labelSmall) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When onClick is null each item gets null and is not clickable; otherwise each item
            // gets its own lambda that passes that item to onClick. An isBig item gets a 42dp
            // icon; any other item gets 24dp.
            items.forEach { item ->
                HorizontalStatsItem(
                    painter = painterResource(item.drawableResId),
                    value = item.value,
                    updateText = item.updateText,
                    size = if (item.isBig) { ActiveItemSize } else { InactiveItemSize },
                    onClick = onClick?.let { { it(item) } }
                )
            }
        }
    }
}

/**
 * One icon plus an optional value. The color, which defaults to onSurface, tints the icon and also
 * colours the text.
 */
@JvmName("HorizontalStatsItem")
@Composable
fun HorizontalStatsItem(
    painter: Painter,
    color: Color = MaterialTheme.colorScheme.onSurface,
    value: String?,
    updateText: String?,
    size: Dp,
    onClick: (() -> Unit)?
) {
    // A non-null onClick makes the whole row clickable through clickableNoIndication; otherwise
    // the row takes no clicks.
    Row(
        modifier = if (onClick != null) Modifier.clickableNoIndication { onClick() } else Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.padding(2.dp)
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .width(size)
                    .height(size),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color)
            )
        }

        // With a null value only the icon shows, and no update text is tracked.
        value?.let { v ->
            val style = MaterialTheme.typography.labelSmall
            // This state lives inside the let block, so it is dropped while value is null and
            // starts again as null when a value returns.
            var lastUpdate by remember { mutableStateOf<String?>(null)}
            // Keeps the latest non-empty update text to show as an animated change
            LaunchedEffect(v, updateText) {
                // The effect is keyed on both the value and the update text, so it reruns if
                // either changes. Example: "10" to "12" with "+2", then "12" to "14" with "+2"
                // again sets "+2" both times. Null or empty text leaves any pending change in
                // place.
                if (!updateText.isNullOrEmpty()) {
                    lastUpdate = updateText
                }
            }
            TextWithAnimatedChange(
                text = v,
                color = color,
                style = style,
                changeText = lastUpdate,
                changeStyle = style.copy(fontWeight = FontWeight.Bold),
                onChangeShown = { lastUpdate = null }
            )
        }
    }
}

@Composable
fun VerticalStats(
    modifier: Modifier,
    items: List<StatsItem>,
    arrangement: Arrangement.Vertical,
    onClick: ((StatsItem) -> Unit)?,
) {
    // Items are stacked and centred horizontally, with the given vertical spacing.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = arrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // badgeValue becomes maxScoreIds; null means the item has no badge.
        items.forEach { item ->
            VerticalStatsItem(
                painter = painterResource(item.drawableResId),
                value = item.value,
                updateText = item.updateText,
                maxScoreIds = item.badgeValue,
                size = if (item.isBig) { ActiveItemSize } else { InactiveItemSize },
                onClick = onClick?.let { { it(item) } }
            )
        }
    }
}

@JvmName("VerticalStatsItem")
@Composable
fun VerticalStatsItem(
    painter: Painter,
    color: Color = MaterialTheme.colorScheme.onSurface,
    value: String?,
    updateText: String?,
    maxScoreIds: Int?,
    size: Dp,
    onClick: (() -> Unit)?
) {
    // Unlike the horizontal item, this uses clickable, which shows the standard click indication
    // across the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // Fills the available width, with VerticalPadding (52dp) passed as the default minimum
        // width.
        Column(
            modifier = Modifier
                .defaultMinSize(minWidth = VerticalPadding)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box {
                Box(
                    modifier = Modifier.padding(if (maxScoreIds != null) 4.dp else 2.dp)
                ) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .width(size)
                            .height(size),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(color)
                    )
                }

                // The badge is aligned to the bottom-end of the outer Box and overlaps the icon's
                // padded area.
                if (maxScoreIds != null) {
                    // Badge with the number in the corner of the icon
                    Surface(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .border(1.dp, Color.White, RoundedCornerShape(9.dp)),
                        shape = CircleShape,
                        color = MaterialTheme.colorScheme.primary
                    ) {
                        // A fixed 18dp height with an 18dp minimum width keeps single digits
                        // circular, while longer numbers widen the badge into a pill.
                        Box(
                            modifier = Modifier
                                .height(18.dp)
                                .defaultMinSize(minWidth = 18.dp)
                                .padding(horizontal = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = maxScoreIds.toString(),
                                color = MaterialTheme.colorScheme.onPrimary,
                                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                            )
                        }
                    }
                }
            }

            if (value != null) {
                // The base value text is SemiBold, and the animated change is drawn Bold.
                val style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
                var lastUpdate by remember { mutableStateOf<String?>(null)}
                // Keeps the latest non-empty update text to show as an animated change
                LaunchedEffect(updateText) {
                    if (!updateText.isNullOrEmpty()) {
                        lastUpdate = updateText
                    }
                }
                TextWithAnimatedChange(
                    text = value,
                    color = color,
                    style = style,
                    changeText = lastUpdate,
                    changeStyle = style.copy(fontWeight = FontWeight.Bold),
                    onChangeShown = { lastUpdate = null }
                )
            }
        }
    }
}

/**
 * Within this code it serves only as the minimum width of a vertical item's column.
 */
@get:JvmName("getVerticalPadding")
val VerticalPadding = 52.dp
/**
 * Icon size for items with isBig set; InactiveItemSize below is used otherwise.
 */
val ActiveItemSize = 42.dp
val InactiveItemSize = 24.dp
