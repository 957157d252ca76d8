package com.dormerix.app.ui.photo

import androidx.camera.camera2.internal.compat.workaround.a_2
import com.dormerix.app.ui.notifications.NotificationCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import s1.m_2

class SearchPhotoState(isLoading: Boolean, query: String) {
    /**
     * Left public and mutable so callers can clear loading when a photo is picked.
     */
    val isLoadingState = MutableStateFlow(isLoading)

    val isLoadingFlow: StateFlow<Boolean> = isLoadingState.asStateFlow()

    private val queryState = MutableStateFlow(query)

    val queryFlow: StateFlow<String> = queryState.asStateFlow()

    companion object {

        // Saver built from these two objects, kept in the companion so every instance shares it.
        val stateSaver = m_2.b(
            a_2(21), NotificationCallback(8)
        )
    }
}
