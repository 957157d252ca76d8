/*
 * Holds a loading flag and a query as state flows and exposes read-only views of both. A saver
 * lets the pair survive saved-state restoration.
 */
package com.dormerix.app.ui.photo

import androidx.compose.runtime.saveable.listSaver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchPhotoState(isLoading: Boolean, query: String) {
    /**
     * This flow stays public and mutable, and SearchPhotoFunction resets it to false after a photo
     * is picked.
     */
    val isLoadingState = MutableStateFlow(isLoading)

    val isLoadingFlow: StateFlow<Boolean> = isLoadingState.asStateFlow()

    private val queryState = MutableStateFlow(query)

    val queryFlow: StateFlow<String> = queryState.asStateFlow()

    /** Opens the search dialog. */
    fun show() {
        isLoadingState.value = true
    }

    companion object {

        /**
         * The state is saved as a two-item list of loading flag, then query. Restoring reads the
         * items back by position, so both lambdas must use the same order.
         */
        val stateSaver = listSaver<SearchPhotoState, Any>(
            { listOf(it.isLoadingState.value, it.queryState.value) }, { SearchPhotoState(it[0] as Boolean, it[1] as String) }
        )
    }
}
