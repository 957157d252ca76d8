/*
 * Renders a comment input box whose border follows the field's focus and which passes the typed
 * text to a callback when the keyboard's Send action fires. Two pieces of remembered state, a
 * focus flag and the message text, drive each recomposition: the flag picks between the faded
 * default style and a solid-border style. The soft keyboard is hidden once on entering composition
 * and again after each send, which also clears the text.
 */
package com.dormerix.app.ui.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.R

/**
 * Used by both surface styles for the top-start, top-end and bottom-start corners; the bottom-end
 * corner stays square at 0.dp.
 */
val MessageCornerRadius = 16.dp

/**
 * The text parameter is only the placeholder shown while the field is empty. onCreateComment
 * receives the message exactly as typed, which is an empty string if Send is pressed with nothing
 * entered.
 */
@Composable
fun MessageTextField(modifier: Modifier, text: String = LocalContext.current.getString(
    R.string.write_a_comment), onCreateComment: (comment: String) -> Unit){
    // Null when no software keyboard controller is available, hence the safe calls below.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so the hide runs once when the field enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        keyboardController?.hide()
    }
    // Set from onFocusChanged below, so it is true exactly while the TextField holds focus; it
    // starts false, so the faded style is drawn first.
    val (isVisible, toggleKeyboard) = remember {
        val b = mutableStateOf(false)
        b
    }

    // All eight container and indicator slots get Color.Unspecified, and the result is applied to
    // the TextField through colors.
    val textColors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Unspecified,
        unfocusedContainerColor = Color.Unspecified,
        disabledContainerColor = Color.Unspecified,
        errorContainerColor = Color.Unspecified,
        focusedIndicatorColor = Color.Unspecified,
        unfocusedIndicatorColor = Color.Unspecified,
        disabledIndicatorColor = Color.Unspecified,
        errorIndicatorColor = Color.Unspecified
    )

    Box(modifier = modifier) {
        // Destructuring gives the current text and its setter; the text starts empty and is reset
        // to empty after each send.
        var (message,onChangeValue) = remember {
            val b = mutableStateOf("")
            b
        }
        // A focused field gets a solid border instead of the faded default one
        var style =   if (!isVisible){
            defaultSurfaceStyle()
        }else{
            MessageSurfaceStyle(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onSurface,
                borderColor = MaterialTheme.colorScheme.onSurface,
                borderWidth = 1.dp,
                shape = RoundedCornerShape(MessageCornerRadius, MessageCornerRadius, 0.dp, MessageCornerRadius)
            )
        }
        // The style picked above is handed over here, so a focus change recomposes this call with
        // the other border.
        MessageSurface(Modifier,
            style,
            {},
            null,
            content = {
                TextField(
                    value = message,
                    onValueChange = { newText ->
                        onChangeValue(newText)
                    },

                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState ->
                            toggleKeyboard(focusState.isFocused)
                        },
                    textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
                    placeholder = {
                        Text(
                            text = text,
                            style = LocalTextStyle.current.copy(
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                                fontSize = 14.sp
                            )
                        )
                    },
                    colors = textColors,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = {
                        onCreateComment(message)
                        onChangeValue("")
                        keyboardController?.hide()
                    })
                )
            })
    }
}

/**
 * Matches the focused style except that the border uses onSurface at 0.44 alpha instead of full
 * opacity.
 */
@Composable
fun defaultSurfaceStyle(): MessageSurfaceStyle {
    return MessageSurfaceStyle(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        borderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.44f),
        borderWidth = 1.dp,
        shape = RoundedCornerShape(MessageCornerRadius, MessageCornerRadius, 0.dp, MessageCornerRadius)
    )
}
