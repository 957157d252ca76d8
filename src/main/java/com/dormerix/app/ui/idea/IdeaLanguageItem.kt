/*
 * Adds one lazy-list item with a localized language title and a LanguageView for the given text.
 * The first state controls whether the switch is shown and the second is passed as the English
 * flag.
 */
package com.dormerix.app.ui.idea

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.R
import com.dormerix.app.ui.theme.contentTitle

fun LazyListScope.languageItem(
    context: Context,
    text: String,
    firstState: MutableState<Boolean>,
    secondState: MutableState<Boolean>
) {
    item {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            contentTitle(text = context.getString(R.string.language))
            // A click sets both states to true, so after one click the switch is shown and the
            // English flag is on. Nothing here sets either state back to false.
            LanguageView(
                lang = text,
                showSwitch = firstState.value,
                isEnglish = secondState.value,
                onClickSwitchTranslation = {
                    firstState.value = true
                    secondState.value = true
                }
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
