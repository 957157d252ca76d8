/*
 * Copies the current tutorial into the selected-tutorial state, calling
 * reporting.ErrorReporterHolder.info() first whenever that tutorial is non-null.
 */
package com.dormerix.app.ui.tuto

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dormerix.app.model.Tutorial

suspend fun syncSelectedTutorial(
    selectedTutorial: MutableState<Tutorial?>,
    currentTutorial: State<Tutorial?>
) {
    if (currentTutorial.value != null) {
        reporting.ErrorReporterHolder.info()
    }
    selectedTutorial.value = currentTutorial.value
}
