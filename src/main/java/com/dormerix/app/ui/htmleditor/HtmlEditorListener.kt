/*
 * Relays HtmlEditorWebView callbacks into HtmlEditorState. Content changes are passed through as
 * html. A "selectionchanged" action makes four queries to the editor, and each query's callback
 * updates one of the bold, header, italic and list flags the toolbar shows. When the page loads,
 * the listener marks the state loaded, focuses the editor and asks for the soft keyboard.
 */
package com.dormerix.app.ui.htmleditor

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HtmlEditorListener(
  private val state: HtmlEditorState,
  private val scope: CoroutineScope,
  private val context: Context
) : HtmlEditorWebView.HtmlEditorViewListener {

  override fun contentDidChange(editor: HtmlEditorWebView, html: String) {
    state.contentChanged(html)
  }

  override fun handleAction(editor: HtmlEditorWebView, action: String) {
    // Actions other than "selectionchanged" are ignored.
    when (action) {
      "selectionchanged" -> {
        // Each query reports through its own callback, so each flag is updated separately rather
        // than all at once.
        editor.isBold { isSelected ->
          state.boldStatusChanged(isSelected)
        }

        editor.getHeader { header ->
          state.headerStatusChanged(header)
        }

        editor.isItalic { isSelected ->
          state.italicStatusChanged(isSelected)
        }

        editor.isUnorderedList { isSelected ->
          state.listStatusChanged(isSelected)
        }
      }
    }
  }

  override fun tookFocus(editor: HtmlEditorWebView) {
  }

  override fun htmlEditorDidLoad(editor: HtmlEditorWebView) {
    // This runs in the scope HtmlEditor passes in, so the delayed steps share that scope's
    // lifetime.
    scope.launch {
      state.editorLoaded()

      editor.focus()

      // After a 100 ms pause, Android focus is requested on the view before the keyboard.
      // SHOW_IMPLICIT is only a request, which the system may decline.
      delay(100)
      editor.requestFocus()
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT)
    }
  }

  interface Formatting {

    fun bold()

    fun italic()

    fun head()
  }
}
