/*
 * Lists the formatting commands an HTML editor can offer.
 */
package com.dormerix.app.ui.htmleditor.model

enum class HtmlEditorCommand {
    Bold,
    Italic,
    HeaderNext,
    List,
}
