/*
 * Shows a centered prompt for a new page: an image above two lines of text taken from string
 * resources, spaced 8 dp apart inside 12 dp of padding.
 */
package com.dormerix.app.ui.createstory

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormerix.app.R

@Composable
fun EditStoryNewPageContent(context: Context) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative and
        // skip it.
        Image(
            painter = painterResource(2131231106),
            contentDescription = null
        )
        // The strings are read through the passed context rather than stringResource, so they
        // follow that context's configuration and locale.
        Text(
            text = context.getString(R.string.edit_story_page_add_photo_replace),
            style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
        )
        // The second line uses the smaller labelSmall style. Both lines are centered through
        // textAlign.
        Text(
            text = context.getString(R.string.edit_story_page_add_photo_delete),
            style = MaterialTheme.typography.labelSmall.copy(textAlign = TextAlign.Center)
        )
    }
}
