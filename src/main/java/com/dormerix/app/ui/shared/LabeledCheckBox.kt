/*
 * Draws a full-width label-and-checkbox row whose taps report the toggled state through one
 * callback. The caller owns the checked value and must pass it back for the box to change.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LabeledCheckBox(label:String, checked:Boolean, onChangedCheckBox:(Boolean) -> Unit){
    // A tap on the row sends the inverse of checked, so false reports true, the same value the
    // Checkbox reports.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(8.dp)
            .clickable { onChangedCheckBox(!checked) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label the space left over, which pushes the checkbox to the end.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(8.dp)
        )

        Checkbox(checked = checked, onCheckedChange = { onChangedCheckBox(it) })
    }
}
