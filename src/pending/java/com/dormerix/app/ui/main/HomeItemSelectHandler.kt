/*
 * Builds the home screen's selection callbacks. The first matches a popup item's id and resets the
 * tutorial on the IO dispatcher or clears the HTML renderer on the scope's own dispatcher. The
 * second runs the entity switch through homeScreenDrawerEntity.
 */
package com.dormerix.app.ui.main

import android.content.Context
import com.dormerix.app.manager.TutorialManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.ui.core.DormerixViewModel
import com.dormerix.app.ui.dialog.SelectItemPopupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Debug menu actions; unknown ids are ignored
fun HomeItemSelectHandler(
    tutorialManager: TutorialManager,
    scope: CoroutineScope,
    context: Context
): (SelectItemPopupItem) -> Unit = { item ->
    when (item.id) {
        "clear_tuto" -> scope.launch(Dispatchers.IO) { clearTutorial(tutorialManager) }
        "clear_html_renderer" -> scope.launch { clearHtmlRenderer(context) }
    }
}

/**
 * Each selection starts a new coroutine, so quick repeated taps can run several switches at once.
 */
fun EntityItemSelectHandler(scope: CoroutineScope,
                            drawerState: DoubleDrawerState,
                            viewModel: DormerixViewModel): (EntityModel) -> Unit = { entity ->
    scope.launch { homeScreenDrawerEntity(drawerState, viewModel, entity) }
}
