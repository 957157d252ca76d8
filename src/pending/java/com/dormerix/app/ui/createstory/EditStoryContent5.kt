/*
 * Composable lambda object for a ColumnScope that draws the edit_story_with_ai string resource as
 * one text with 16 dp padding. The string is looked up on each composition through the context
 * given at construction.
 */
package com.dormerix.app.ui.createstory

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.R

private class EditStoryContent5(
    private val context: Context
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(
            text = context.getString(R.string.edit_story_with_ai),
            modifier = Modifier.padding(16.dp)
        )
    }
}
