package com.dormerix.app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds arbitrary sheet content; it is null until setContent is first called.
 */
class OptionsBottomSheetState() {
    private val contentFlow = MutableStateFlow<Any?>(null)
    val contentState: StateFlow<Any?> = contentFlow.asStateFlow()

    /**
     * Accepts only non-null values, so the state can never be cleared back to null through this
     * method.
     */
    fun setContent(content: Any) {
        contentFlow.value = content
    }

    fun show(content: Any) {
        setContent(content)
    }

    /**
     * Clears the content, which closes the sheet.
     */
    fun hide() {
        contentFlow.value = null
    }
}

/**
 * The sheet state of one screen, kept across recompositions.
 */
@Composable
fun rememberOptionsBottomSheetState(): OptionsBottomSheetState = remember { OptionsBottomSheetState() }
