/*
 * Routes one untyped UI value to a CreateIdeaViewModel handler picked by the integer type fixed at
 * construction, so one object can serve as any (Any) -> Unit callback.
 */
package com.dormerix.app.ui.createidea

import android.graphics.Bitmap
import android.net.Uri
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface

/** Forwards a UI event to [viewModel]; [type] picks the view model action. */
class CreateIdeaCallbacks(
    private val viewModel: CreateIdeaViewModel,
    private val type: Int
) : (Any) -> Unit {
    /**
     * Each cast throws ClassCastException if the value's runtime type does not match the branch;
     * any type above 8, or a negative one, lands in the last branch.
     */
    override fun invoke(value: Any) {
        when (type) {
            0 -> viewModel.onSelectCategory(value as String)
            1 -> viewModel.onUpdateText(value as String)
            2 -> viewModel.onImportImage(value as Uri)
            3 -> viewModel.onSelectPhoto(value as PhotoModel)
            4 -> viewModel.onSelectTypeface(value as IdeaTypeface)
            5 -> viewModel.onSelectFilter(value as IdeaFilter)
            6 -> viewModel.onScreenshot(value as Bitmap)
            // Type 7 ignores the value.
            7 -> viewModel.loadSimilarIdeas()
            8 -> viewModel.onPageCentered(value as Int)
            else -> viewModel.onScrolledToPage(value as Int)
        }
    }
}
