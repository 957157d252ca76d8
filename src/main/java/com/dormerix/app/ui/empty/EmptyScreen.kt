/*
 * Renders a fixed-size illustration above a centred message, the pair centred inside whatever area
 * the caller's modifier gives, with 16dp of padding inside it.
 */
package com.dormerix.app.ui.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Shown in place of a list with nothing in it: an illustration above a centred message.
 */
@Composable
fun EmptyScreen(modifier: Modifier = Modifier, icon: Int, message: String) {
    // spacedBy with CenterVertically keeps a 16dp gap between image and text and centres them
    // vertically as one group.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is a drawable resource id, and the null description leaves the image
        // decorative, so screen readers only announce the message.
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(text = message, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    }
}
