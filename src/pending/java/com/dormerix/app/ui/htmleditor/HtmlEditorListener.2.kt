package com.dormerix.app.ui.htmleditor

/**
 * Formatting callbacks, one per toolbar action.
 */
interface HtmlEditorListener {

    fun bold()

    fun italic()

    fun head()
}
