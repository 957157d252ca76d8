/*
 * Toggles tooltipState on every call, ignoring both the passed stats item and variant.
 */
package com.dormerix.app.ui.question

import com.dormerix.app.model.StatsItem
import com.dormerix.app.ui.dialog.TooltipState

class TooltipDismissAction(val tooltipState: TooltipState, val variant: Int) : (StatsItem) -> Unit {
    override fun invoke(item: StatsItem) {
        tooltipState.toggle()
    }
}
