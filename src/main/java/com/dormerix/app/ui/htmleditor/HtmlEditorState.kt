/*
 * Holds the Compose-observable state of an HTML editor that runs in a web view. Formatting calls
 * are forwarded to the attached `webview`, and its callbacks update the selection flags. The web
 * view side reports back through `editorLoaded`, `contentChanged` and the `*StatusChanged`
 * methods. Until `webview` is set, every forwarding call does nothing.
 */
package com.dormerix.app.ui.htmleditor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.mapSaver
import com.dormerix.app.ui.htmleditor.model.HtmlEditorCommand

class HtmlEditorState(
    initialHtml: String = "",
    initialCommands: List<HtmlEditorCommand> = HtmlEditorCommand.entries
) {
    /**
     * Set in two ways: `setEditorHtml` also pushes the text into the web view, while
     * `contentChanged` only records what the web view reported.
     */
    var html by mutableStateOf(initialHtml)
        private set

    var commands by mutableStateOf(initialCommands)
        private set

    var isEditorLoaded by mutableStateOf(false)
        private set

    var isSelectedBold by mutableStateOf(false)
        private set

    var isSelectedItalic by mutableStateOf(false)
        private set

    var isSelectedHeader by mutableStateOf(false)
        private set

    var isSelectedList by mutableStateOf(false)
        private set

    /**
     * Stays null until attached, and every use goes through a safe call.
     */
    internal var webview: HtmlEditorWebView? = null

    fun setEditorHtml(html: String) {
        this.html = html
        webview?.setHtml(html)
    }

    // Reads the HTML first, then the Markdown, and hands both to the callback.
    fun export(callback: (String, String) -> Unit) {
        // If `webview` becomes null before the second step, the callback never fires.
        webview?.getHtml { html ->
            webview?.getMarkdown { markdown ->
                callback(html, markdown)
            }
        }
    }

    fun requestFocus() {
        webview?.focus()
    }

    fun makeItBold() {
        webview?.bold { isSelectedBold = it }
    }

    fun makeItItalic() {
        webview?.italic { isSelectedItalic = it }
    }

    fun makeItHeader() {
        // A reported level above zero marks a header: 2 gives true, 0 gives false.
        webview?.nextHeader { isSelectedHeader = it > 0 }
    }

    fun makeItList() {
        webview?.setUnorderedList { isSelectedList = it }
    }

    fun editorLoaded() {
        isEditorLoaded = true
    }

    fun contentChanged(html: String) {
        this.html = html
    }

    fun boldStatusChanged(value: Boolean) {
        isSelectedBold = value
    }

    fun italicStatusChanged(value: Boolean) {
        isSelectedItalic = value
    }

    fun headerStatusChanged(head: Int?) {
        // Null counts as a header here: null gives true, 0 gives false and 3 gives true.
        isSelectedHeader = head == null || head != 0
    }

    fun listStatusChanged(value: Boolean) {
        isSelectedList = value
    }

    companion object {
        /**
         * Default Saver implementation for [HtmlEditorState].
         */
        val Saver = mapSaver(
            save = { state ->
                mapOf(
                    state::html.name to state.html,
                    state::commands.name to state.commands,
                )
            },
            restore = { map ->
                HtmlEditorState(
                    initialHtml = map[HtmlEditorState::html.name] as String,
                    initialCommands = map[HtmlEditorState::commands.name] as List<HtmlEditorCommand>,
                )
            },
        )
    }
}
