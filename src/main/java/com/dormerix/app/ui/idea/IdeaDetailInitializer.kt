/*
 * Sets the result state to whether the model's localization differs from the given one, copies it
 * into the value state, then clears the loading flag.
 */
package com.dormerix.app.ui.idea

import androidx.compose.runtime.MutableState
import com.dormerix.app.extension.isLocalizationDifferent
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.IdeaModel

class IdeaDetailInitializer(
    private val model: IdeaModel,
    private val localization: ContentLocalization,
    private val resultState: MutableState<Boolean>,
    private val valueState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        resultState.value = model.isLocalizationDifferent(localization)
        valueState.value = resultState.value
        // Cleared last, so loading ends only after both flags hold the new result.
        loadingState.value = false
    }
}
