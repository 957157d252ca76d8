/*
 * Drives the avatar editing step: it loads how many variants each mask component has, lets the
 * user step through or randomise a mask configuration, and saves the chosen mask locally. Four
 * StateFlows expose loading, counts, the current configuration and its URL. The configuration and
 * its URL are always rewritten together. The counts start at zero, so load should finish before
 * the editing calls run.
 */
package com.dormerix.app.ui.onboarding

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerix.app.R
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.ErrorManager
import com.dormerix.app.repository.MasksRepository
import com.dormerix.app.repository.UserRepository
import com.dormerix.app.repository.model.BaseException
import com.dormerix.app.ui.onboarding.model.MaskComponent
import com.dormerix.app.ui.onboarding.model.MaskConfiguration
import com.dormerix.app.ui.onboarding.model.MaskCounts
import com.dormerix.app.ui.onboarding.model.Masks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stores information about the avatar edition step.
 */
@KeepForKoin
class AvatarEditionViewModel(
    val appContext: Context,
    val masksRepository: MasksRepository,
    val userRepository: UserRepository,
    val errorManager: ErrorManager,
) : ViewModel() {

    /**
     * True while load or onValidateMask is running, and reset to false by each of them when it
     * finishes.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * All counts stay zero until load succeeds, and a failed load leaves them at zero.
     */
    private val _maskCounts: MutableStateFlow<MaskCounts> = MutableStateFlow(MaskCounts(0, 0, 0, 0, 0, 0, 0))
    val maskCounts: StateFlow<MaskCounts> = _maskCounts.asStateFlow()

    /**
     * Null until the first call to onClickNext or onClickRandom, and required by onValidateMask.
     */
    private val _currentMask: MutableStateFlow<MaskConfiguration?> = MutableStateFlow(null)
    val currentMask: StateFlow<MaskConfiguration?> = _currentMask.asStateFlow()

    private val _currentMaskUrl: MutableStateFlow<String?> = MutableStateFlow(null)
    val currentMaskUrl: StateFlow<String?> = _currentMaskUrl.asStateFlow()

    /**
     * Loads the initial data.
     */
    fun load() {
        // Set on the calling thread before the launch so observers see loading at once.
        _isLoading.value = true
        viewModelScope.launch(context = Dispatchers.IO) {
            val result = masksRepository.loadMasks()
            val counts = result.getOrNull()
            if (counts != null) {
                _maskCounts.value = counts
            } else {
                // Falls back to a plain BaseException when the failed result carries no exception.
                errorManager.handleError(error = result.exceptionOrNull() ?: BaseException())
            }
            _isLoading.value = false
        }
    }

    /**
     * Icon "go next" has been clicked.
     * @param component mask component to change
     */
    fun onClickNext(component: MaskComponent) {
        // Without a current mask, a random configuration becomes the starting point and is then
        // advanced one step.
        val maskConfiguration = currentMask.value ?: Masks.randomConfiguration(maskCounts.value)
        maskConfiguration?.let {
            val currentCounts = maskCounts.value
            val next = when (component) {
                // Each step wraps with mod. For example, palette 2 with 3 palettes gives
                // (3).mod(3) = 0. A count of 0 makes Int.mod throw ArithmeticException.
                MaskComponent.Palette -> it.copy(palette = (it.palette + 1).mod(currentCounts.palettes))
                MaskComponent.Misc -> it.copy(misc = (it.misc + 1).mod(currentCounts.miscs))
                MaskComponent.Masks -> it.copy(mask = (it.mask + 1).mod(currentCounts.masks))
                MaskComponent.Cheeks -> it.copy(cheeks = (it.cheeks + 1).mod(currentCounts.cheeks))
                MaskComponent.Eyes -> it.copy(eyes = (it.eyes + 1).mod(currentCounts.eyes))
                MaskComponent.Mouths -> it.copy(mouth = (it.mouth + 1).mod(currentCounts.mouths))
                MaskComponent.Noses -> it.copy(nose = (it.nose + 1).mod(currentCounts.noses))
            }
            _currentMask.value = next
            // Component indices are zero-based and the URL format takes one-based values through
            // inc(), so palette 0 becomes 1. The palette fills two format slots.
            _currentMaskUrl.value =
                appContext.getString(R.string.eye_texture_part_url_format,
                    next.palette.inc(),
                    next.palette.inc(),
                    next.misc.inc(),
                    next.mask.inc(),
                    next.cheeks.inc(),
                    next.eyes.inc(),
                    next.mouth.inc(),
                    next.nose.inc(),
                )
        }

    }

    fun onClickRandom() {
        // A random pick replaces the current mask and rebuilds currentMaskUrl to match it.
        val next = Masks.randomConfiguration(maskCounts.value)
        _currentMask.value = next
        // currentMaskUrl becomes null whenever randomConfiguration returns null.
        _currentMaskUrl.value = next?.let {
            appContext.getString(R.string.eye_texture_part_url_format,
                it.palette.inc(),
                it.palette.inc(),
                it.misc.inc(),
                it.mask.inc(),
                it.cheeks.inc(),
                it.eyes.inc(),
                it.mouth.inc(),
                it.nose.inc(),
            )
        }
    }

    fun onValidateMask(onSuccess: (Uri) -> Unit) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // The check runs inside the coroutine, before loading is flagged, so onSuccess is
            // never called without a mask.
            val mask = currentMask.value ?: throw IllegalStateException("No current mask")
            _isLoading.value = true
            val result = userRepository.saveMaskLocally(mask)
            val uri = result.getOrNull()
            if (uri != null) {
                withContext(Dispatchers.Main) {
                    // The callback is invoked on the main dispatcher.
                    onSuccess(uri)
                }
            } else {
                // The exception is passed as is, even if it is null.
                errorManager.handleError(error = result.exceptionOrNull())
            }
            // Runs after both success and failure, once the main-thread callback has returned.
            _isLoading.value = false
        }
    }
}
