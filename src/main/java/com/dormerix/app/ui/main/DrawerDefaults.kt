/*
 * Holds one 500f constant that HomeDrawerState uses for both its drag thresholds.
 */
package com.dormerix.app.ui.main

object DrawerDefaults {

    val dragThreshold: Float = 500f
}
