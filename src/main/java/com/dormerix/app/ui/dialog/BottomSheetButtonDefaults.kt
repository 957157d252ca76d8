package com.dormerix.app.ui.dialog

/**
 * Size of a bottom sheet button's icon circle, in dp.
 */
val BottomSheetButtonDefaultHeight = 40f

/**
 * Holds the shared height used for bottom sheet buttons.
 */
object BottomSheetButtonDefaults {

    /**
     * Reads BottomSheetButtonDefaultHeight, so changing that value changes every caller.
     */
    val defaultHeight = BottomSheetButtonDefaultHeight

}
