/*
 * Pairs a string id with the text shown for one selectable entry.
 */
package com.dormerix.app.ui.dialog

data class SelectItemPopupItem(
    val id: String,
    val text: String,
)
