/*
 * Renders one HTML paragraph of the edited story: the paragraph is converted with toHtmlBloc and
 * passed to AdjustableWebViewContainer with a tag built from the paragraph id and 6 sp text.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.dormerix.app.extension.toHtmlBloc
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.shared.AdjustableWebViewContainer

@Composable
fun EditStoryHtmlItemWebView(paragraph: EditStoryPage.HtmlParagraph) {
    AdjustableWebViewContainer(
        tag = "paraagraph-" + paragraph.paragraph.id,
        htmlContent = paragraph.paragraph.toHtmlBloc(),
        fontTextSize = 6.sp
    )
}
