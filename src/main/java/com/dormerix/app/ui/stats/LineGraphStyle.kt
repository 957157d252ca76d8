/*
 * Holds the colors, sizes and label text settings for drawing a LineGraph; LineGraph builds a
 * default from the Material theme, and its tap handler reads padding.
 */
package com.dormerix.app.ui.stats

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class LineGraphStyle(
    val backgroundColor: Color,
    val lineWidth: Dp,
    val lineColor: Color,
    val disabledLineColor: Color,
    val fillColor: Color,
    val pointRadius: Dp,
    val pointColor: Color,
    val axisColor: Color,
    val showAxis: Boolean = true,
    val padding: Dp,
    val labelTextStyle: TextStyle,
    val labelColor: Color,
)
