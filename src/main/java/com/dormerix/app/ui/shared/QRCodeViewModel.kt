package com.dormerix.app.ui.shared

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.repository.QRCodeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

@KeepForKoin
class QRCodeViewModel(
    val repository: QRCodeRepository,
    val errorManager: ErrorManager
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _qrCode: MutableStateFlow<ImageBitmap?> = MutableStateFlow(null)
    val qrCode: StateFlow<ImageBitmap?> = _qrCode.asStateFlow()

    /**
     * Own IO scope rather than viewModelScope, so work here is not cancelled when the ViewModel is
     * cleared; SupervisorJob keeps one failed call from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val latestRequest = AtomicInteger(0)

    /**
     * Sets loading before launching so observers see it at once; overlapping calls share one flag,
     * and only the most recent call applies its result and clears it.
     */
    fun generateQRCode(link: String, size: Int, color: Int) {
        val request = latestRequest.incrementAndGet()
        _isLoading.value = true
        scope.launch {
            val result = repository.generateQRCode(link, size, color)
            if (request != latestRequest.get()) return@launch
            if(result.isSuccess) {
                // A success holding null clears the QR code to null.
                val bitmap = result.getOrNull()
                _qrCode.value = bitmap?.asImageBitmap()
            } else {
                // On failure the previous QR code is kept, not cleared.
                errorManager.push(
                    error = result.exceptionOrNull()
                )
            }
            // Reached on success and failure alike, so loading is always reset once the most recent
            // repository call returns.
            _isLoading.value = false
        }
    }
}
