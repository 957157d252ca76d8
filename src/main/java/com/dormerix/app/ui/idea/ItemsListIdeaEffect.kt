/*
 * When idea changes, stores whether it is non-null in hasIdea and, if onChanged is given, passes
 * it that flag.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.model.IdeaModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun ItemListIdeaEffect(
    idea: IdeaModel?,
    onChanged: ((Boolean) -> Unit)?,
    hasIdea: MutableState<Boolean>,
) {
    LaunchedEffect(idea) {
        hasIdea.value = idea != null
        onChanged?.let {
            it(hasIdea.value)
        }
    }
}
