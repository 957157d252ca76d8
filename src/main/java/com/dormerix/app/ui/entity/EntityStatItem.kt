package com.dormerix.app.ui.entity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One community count with its label, as the menu drawer's entity card shows four of them; a
 * highlighted item shows its count in the primary colour.
 */
@Composable
fun EntityStatItem(highlighted: Boolean, count: Long, label: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp end gap is part of the tap area.
    Column(Modifier.clickable(onClick = onClick).padding(end = 16.dp)) {
        // Only the count changes colour. The label keeps the default text colour.
        Text(
            count.toString(),
            color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold
        )
        Text(label, style = MaterialTheme.typography.labelSmall)
    }
}
