/*
 * Hides the left drawer, then asks the view model to switch to the chosen entity by its id.
 */
package com.dormerix.app.ui.main

import com.dormerix.app.model.EntityModel
import com.dormerix.app.ui.core.DormerixViewModel

/**
 * Closes left drawer and switches entity.
 */
internal fun switchEntityAndHideLeft(
    state: DoubleDrawerState,
    viewModel: DormerixViewModel,
    entity: EntityModel
) {
    state.hideLeft()
    viewModel.switchEntity(entity.id)
}
