/*
 * Starts loading an idea once per ideaId; recompositions, and changes to initialTab alone, do not
 * rerun the load.
 */
package com.dormerix.app.ui.idea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dormerix.app.ui.idea.model.IdeaDetailTab

@Composable
private fun IdeaDetailLoadEffect(
    viewModel: IdeaDetailViewModel,
    ideaId: String,
    initialTab: IdeaDetailTab
) {
    LaunchedEffect(ideaId) {
        viewModel.load(ideaId, initialTab)
    }
}
