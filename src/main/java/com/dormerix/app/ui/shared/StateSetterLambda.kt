/*
 * Writes its argument, or a fixed true, into one shared MutableState according to type, and
 * returns Unit. For any type above 3 it writes nothing and returns the state's value cast to
 * AdjustableWebView.
 */
package com.dormerix.app.ui.shared

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class StateSetterLambda(
    private val type: Int,  // 0=size, 1=flag, 2=bounds in root, 3=text, else=web view factory
    private val state: MutableState<Any?>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> state.value = (p1 as LayoutCoordinates).size
            1 -> state.value = true
            2 -> state.value = (p1 as LayoutCoordinates).boundsInRoot()
            3 -> state.value = p1 as String
            else -> return state.value as AdjustableWebView
        }
        return Unit
    }
}
