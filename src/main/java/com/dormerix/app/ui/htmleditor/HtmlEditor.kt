/*
 * Builds a Compose rich-text editor from an embedded HtmlEditorWebView and a toolbar of formatting
 * buttons, both bound to one shared HtmlEditorState. HtmlEditor creates the web view with
 * JavaScript enabled, loads the state's starting html into it and stores it as state.webview. It
 * also attaches an HtmlEditorListener, which carries page events back into the state.
 * HtmlEditorCommands reads the state's selection flags to highlight buttons and sends each tap to
 * the matching state method. rememberHtmlEditorState keeps the state across recreation through its
 * Saver.
 */
package com.dormerix.app.ui.htmleditor

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.dormerix.app.R
import com.dormerix.app.ui.htmleditor.model.HtmlEditorCommand
import com.dormerix.app.ui.theme.IconButtonSize

/**
 * Sets both each button's square size and the toolbar's height, so the row is exactly one button
 * tall.
 */
private val HtmlEditorCommandButtonSize = 48.dp

@Composable
fun CommandButtonView(
  isSelected: Boolean,
  button: HtmlEditorCommand,
  onClick: (HtmlEditorCommand) -> Unit
) {
  val colors = MaterialTheme.colorScheme

  // Both this when and the one below are exhaustive expressions over HtmlEditorCommand. A new enum
  // entry will not compile until it gets a branch here, at the label, at the selection lookup and
  // at the click dispatch.
  val icon = when (button) {
    HtmlEditorCommand.Bold -> R.drawable.ic_bold
    HtmlEditorCommand.Italic -> R.drawable.ic_italic
    HtmlEditorCommand.HeaderNext -> R.drawable.ic_title
    HtmlEditorCommand.List -> R.drawable.ic_list
  }

  // Used as the icon's content description, so these are the labels accessibility services read.
  val desc = when (button) {
    HtmlEditorCommand.Bold -> "Bold"
    HtmlEditorCommand.Italic -> "Italic"
    HtmlEditorCommand.HeaderNext -> "Title up"
    HtmlEditorCommand.List -> "List"
  }

  Box(
    modifier =
      Modifier.size(HtmlEditorCommandButtonSize)
              .background(
                color = colors.surface,
                shape = RoundedCornerShape(8.dp)
              )
              .clickable {
                onClick(button)
              },
    contentAlignment = Alignment.Center
  ) {
    IconButton(
      onClick = { onClick(button) },
      modifier =
        Modifier.padding(end = 8.dp)
                .size(IconButtonSize, IconButtonSize),
    ) {
      // The tint is the only visual sign of selection, primary when the command is active and
      // onSurface otherwise.
      Icon(
        painter = painterResource(icon),
        contentDescription = desc,
        modifier = Modifier.fillMaxSize(),
        tint = if (isSelected) colors.primary else colors.onSurface
      )
    }
  }
}

@Composable
fun HtmlEditorCommands(
  state: HtmlEditorState,
  modifier: Modifier = Modifier,
) {
  val colors = MaterialTheme.colorScheme

  // The four flags are read once per composition, so every button in this pass uses the same
  // snapshot of selection.
  val isSelectedBold = state.isSelectedBold
  val isSelectedItalic = state.isSelectedItalic
  val isSelectedHeader = state.isSelectedHeader
  val isSelectedList = state.isSelectedList

  LaunchedEffect(isSelectedBold, isSelectedItalic, isSelectedHeader, isSelectedList) { }

  Box(
    modifier =
      modifier.fillMaxWidth()
              .height(HtmlEditorCommandButtonSize)
              .background(color = colors.surface)
  ) {
    LazyRow {
      // Buttons are laid out by index in the order of state.commands, which defaults to every
      // HtmlEditorCommand entry.
      items(state.commands.size) { index ->
        val command = state.commands[index]
        val isSelected = when (command) {
          HtmlEditorCommand.Bold -> isSelectedBold
          HtmlEditorCommand.Italic -> isSelectedItalic
          HtmlEditorCommand.HeaderNext -> isSelectedHeader
          HtmlEditorCommand.List -> isSelectedList
        }
        CommandButtonView(
          isSelected = isSelected,
          button = command,

          onClick = { button ->
            when (button) {
              HtmlEditorCommand.Bold -> state.makeItBold()
              HtmlEditorCommand.Italic -> state.makeItItalic()
              HtmlEditorCommand.HeaderNext -> state.makeItHeader()
              HtmlEditorCommand.List -> state.makeItList()
            }
          }
        )
      }
    }
  }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun HtmlEditor(
  modifier: Modifier = Modifier,
  state: HtmlEditorState,
) {
  // The AndroidView factory runs once, so only the color at creation time reaches setTextColor.
  val textColor by rememberUpdatedState(MaterialTheme.colorScheme.onBackground)
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  // The html is captured at first composition, so later changes to state.html do not reload the
  // page.
  val html = remember { state.html }
  var webView: HtmlEditorWebView? = null

  val listener by rememberUpdatedState(HtmlEditorListener(state, scope, context))

  AndroidView(
    factory = {
      HtmlEditorWebView(context, null).apply {
        settings.javaScriptEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true

        // The view is registered with the state in the factory and again in the effect below, and
        // the effect clears it on dispose.
        state.webview = this
        setHtml(html) { }
        setTextColor(textColor.toArgb())
        webView = this
      }
    },
    modifier = modifier.focusable(true)
  )

  // Keyed on Unit, so the effect runs once on entering composition. On disposal it detaches the
  // listener and drops the state's reference to the view.
  DisposableEffect(Unit) {
    webView?.addListener(listener)
    state.webview = webView
    onDispose {
      webView?.removeListener(listener)
      state.webview = null
      webView = null
    }
  }
}

@Composable
fun HtmlEditorContent(modifier: Modifier = Modifier) {
  val state = rememberHtmlEditorState(html = "Avec du texte…")
  // imePadding keeps the column above the keyboard. The editor's weight(1f) takes the space the
  // fixed-height toolbar leaves below it.
  Box(modifier = modifier.imePadding()) {
    Column(
      modifier = Modifier.fillMaxSize().background(Color.White),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      HtmlEditor(
        modifier =
          Modifier.fillMaxWidth()
                  .weight(1f)
                  .padding(16.dp),
        state = state
      )
      HtmlEditorCommands(
        state = state
      )
    }
  }
}

@Composable
fun HtmlEditorPreview() {
  val view = LocalView.current

  // Turning off decor fitting delivers the system-bar and keyboard insets to Compose, which
  // imePadding needs. This requires the view's context to be an Activity.
  SideEffect {
    WindowCompat.setDecorFitsSystemWindows((view.context as Activity).window, false)
  }

  HtmlEditorContent()
}

@Composable
fun rememberHtmlEditorState(
  html: String? = "",
  commands: List<HtmlEditorCommand> = HtmlEditorCommand.entries
): HtmlEditorState {
  // The initializer runs only when nothing was saved, and a null html becomes an empty document.
  return rememberSaveable(saver = HtmlEditorState.Saver) {
    HtmlEditorState(html ?: "", commands)
  }
}
