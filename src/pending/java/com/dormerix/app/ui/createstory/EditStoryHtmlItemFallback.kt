/*
 * Shows an HTML paragraph as a DefaultPage built from its header, with empty callbacks. The !!
 * throws when header is null.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.story.DefaultPage

@Composable
fun EditStoryHtmlItemFallback(paragraph: EditStoryPage.HtmlParagraph) {
    DefaultPage(
        paragraph.paragraph2.header!!,
        {},
        {}
    )
}
