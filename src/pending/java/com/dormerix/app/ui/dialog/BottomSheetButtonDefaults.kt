package com.dormerix.app.ui.dialog

/**
 * Holds the shared height used for bottom sheet buttons.
 */
object BottomSheetButtonDefaults {

    /**
     * Reads BottomSheetButtonDefaultHeight, so changing that value changes every caller.
     */
    val defaultHeight = BottomSheetButtonDefaultHeight

}
