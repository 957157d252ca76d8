/*
 * Previews HistoGraph at a fixed 300 by 100 dp size with eleven hand-made points and a cursor
 * already placed. This lets the line, its cursor and its labels be checked without app data.
 */
package com.dormerix.app.ui.stats

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
fun HistoGraphPreview() {
    // Points carry idx values 0 to 10 in list order with consecutive day labels. Zeros sit between
    // small values, and one spike of 92 rises far above the next highest value, 12, so the preview
    // shows both flat stretches and a steep peak. The cursor uses the label of the point at idx 8.
    HistoGraph(
        modifier = Modifier.size(300.dp, 100.dp),
        state = rememberLineGraphState(cursor = LineGraphCursor( label = "2024-06-19", idx = 8, value = 7, gradientTop = 120)),
        true,
        points = listOf(
            LineGraphPoint(
                idx = 0,
                label = "2024-06-11",
                value = 0
            ),
            LineGraphPoint(
                idx = 1,
                label = "2024-06-12",
                value = 2
            ),
            LineGraphPoint(
                idx = 2,
                label = "2024-06-13",
                value = 3
            ),
            LineGraphPoint(
                idx = 3,
                label = "2024-06-14",
                value = 0
            ),
            LineGraphPoint(
                idx = 4,
                label = "2024-06-15",
                value = 12
            ),
            LineGraphPoint(
                idx = 5,
                label = "2024-06-16",
                value = 0
            ),
            LineGraphPoint(
                idx = 6,
                label = "2024-06-17",
                value = 4
            ),
            LineGraphPoint(
                idx = 7,
                label = "2024-06-18",
                value = 7
            ),
            LineGraphPoint(
                idx = 8,
                label = "2024-06-19",
                value = 0
            ),
            LineGraphPoint(
                idx = 9,
                label = "2024-06-20",
                value = 92
            ),
            LineGraphPoint(
                idx = 10,
                label = "2024-06-21",
                value = 0
            ),
        )
    )
}
