/*
 * A single-line search field that keeps its own copy of the text and opens the soft keyboard when
 * it enters composition. On the keyboard's search action, it hides the keyboard and passes the
 * current text to onSearchAction.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import com.dormerix.app.ui.theme.SearchFieldBackground

@Composable
fun SearchTextField(modifier: Modifier, text: String, onSearchAction: (String) -> Unit) {
  val keyboardController = LocalSoftwareKeyboardController.current
  // The text parameter only seeds this state, because remember has no key, so later changes to
  // text are not shown.
  val searchText = remember { mutableStateOf(text) }
  // Keyed on Unit, so the keyboard is requested once each time the field enters composition, not
  // on every recomposition.
  LaunchedEffect(Unit) { keyboardController?.show() }
  // decorationBox draws only the bare input with no placeholder or padding. The background and
  // shape come from the modifier.
  BasicTextField(
    value = searchText.value,
    onValueChange = { searchText.value = it },
    modifier = modifier.background(SearchFieldBackground, RectangleShape),
    enabled = true,
    textStyle = LocalTextStyle.current.copy(color = Color.Black, textAlign = TextAlign.Start),
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions = KeyboardActions(onSearch = {
      keyboardController?.hide()
      onSearchAction(searchText.value)
    }),
    singleLine = true,
    decorationBox = { innerTextField -> innerTextField() }
  )
}
