/*
 * Shows two cards centred in a column, community above public, and reports the tap through
 * onPickScope: false for community, true for public. StoryScope draws a single card and forwards
 * its click as given.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dormerix.app.R

/**
 * First step of story creation: the author picks whether the story is public or for the
 * community only.
 */
@Composable
fun CreateStoryScopeScreen(onClickBack: () -> Unit, onPickScope: (Boolean) -> Unit) {
    // Used only to read the string resources for the card titles and texts.
    val context = LocalContext.current
    // spacedBy with CenterVertically puts 16dp between the cards and centres the pair in the
    // height left after the bar and edge padding.
    Column(
        Modifier.fillMaxSize().systemBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        StoryScope(context.getString(R.string.story_scope_community), context.getString(R.string.story_scope_community_text),
            MaterialTheme.colorScheme.secondaryContainer) { onPickScope(false) }
        StoryScope(context.getString(R.string.story_scope_public), context.getString(R.string.story_scope_public_text),
            MaterialTheme.colorScheme.tertiaryContainer) { onPickScope(true) }
    }
}

@Composable
fun StoryScope(title: String, contentDescription: String, backgroundColor: Color, onClick: () -> Unit) {
    // The whole card is the click target, stretched to full width, with the caller's colour as its
    // container.
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = backgroundColor)) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            // Despite its name, contentDescription is shown here as visible body text, not as an
            // accessibility label.
            Text(contentDescription, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
