/*
 * The meaning of source depends on the selector: it is a list of PhotoModel when building the
 * grid, and a SearchPhotoState when a photo is picked.
 */
package com.dormerix.app.ui.photo

import com.dormerix.app.model.PhotoModel
import app.di.modules.g_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

// Selector 0 fills the photo grid; any other selector closes the search and reports the picked photo.
class SearchPhotoFunction(private val selector: Int, private val source: Any, private val onSelect: (PhotoModel) -> Unit) :
    Function1<Any, Unit> {
    override fun invoke(value: Any) = when (selector) {
        0 -> {
            // The list size becomes the item count, and the same list goes to PhotoGridContent
            // together with onSelect.
            val list = source as List<PhotoModel>
            val it = value as g_2
            val count = list.size
            val block = PhotoGridContent(list, onSelect)
            g_2.q(it, count, null, null, ComposableLambdaImpl(2126988152, block, true), 14)
        }

        else -> {
            val items = source as SearchPhotoState
            val it = value as PhotoModel
            // The loading flag is set to false before onSelect runs, so the state is already
            // closed when the caller handles the photo.
            items.isLoadingState.value = false
            onSelect(it)
        }
    }
}
