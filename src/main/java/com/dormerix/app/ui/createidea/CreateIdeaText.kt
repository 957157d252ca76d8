/*
 * Renders the text-entry step of idea creation: a localized question title above a rounded text
 * field with a remaining-character counter. It holds no text of its own; it shows the text it is
 * given and reports each edit through onTextChanged, so the caller must pass the new value back
 * for the field to change. Launched effects refresh the title and the counter, which are kept in
 * remembered state.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dormerix.app.extension.getDisplayName
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.ui.LocalContentLocalization
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.AccentColor
import com.dormerix.app.ui.theme.DisabledColor

@Composable
fun CreateIdeaText(
    question: QuestionModel,
    text: String?,
    onTextChanged: (String) -> Unit
) {
    trackScreen("CreateIdeaText")
    val localization = LocalContentLocalization.current
    // Collecting the preferred language as state makes a language switch recompose this function
    // and restart the title effect below.
    val language by localization.preferredLanguage.collectAsState()
    val title = remember { mutableStateOf(question.getDisplayName(localization)) }
    // Keyed on both question and language, so the title is recomputed when either changes; the
    // remembered initial value covers the first frame.
    LaunchedEffect(question, language) {
        title.value = question.getDisplayName(localization)
    }
    val countText = remember { mutableStateOf("") }
    // This effect fills in the counter after composition, so it starts as an empty string and then
    // updates on each text change.
    LaunchedEffect(text) {
        // For example, "hello" gives 135/140, and a null text passes a null length to intOrZero.
        // Nothing here caps input, so 150 characters shows -10/140.
        countText.value = "${140 - (text?.length).intOrZero()}/140"
    }

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title.value,
            modifier = Modifier.padding(16.dp).fillMaxWidth()
        )
        Surface(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            shape = RoundedCornerShape(24.dp),
            color = CreateIdeaDefaults.containerColor
        ) {
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(8.dp)) {
                // A null text shows as an empty field, and every edit goes straight to
                // onTextChanged without filtering.
                TextField(
                    value = text ?: "",
                    onValueChange = onTextChanged,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(8.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = DisabledColor.copy(alpha = 0.4f),
                        errorContainerColor = Color.Transparent,
                        cursorColor = AccentColor
                    )
                )
                Text(
                    text = countText.value,
                    modifier = Modifier.align(Alignment.End).padding(
                        start = 16.dp, top = 2.dp, end = 16.dp,
                        bottom = 12.dp
                    ),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.67f)
                    )
                )
            }
        }
    }
}
