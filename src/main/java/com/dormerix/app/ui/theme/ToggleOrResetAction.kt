/*
 * A callable that, when invoked, flips the Boolean state held in the Ref when mode is 0 and sets
 * it to false for any other mode.
 */
package com.dormerix.app.ui.theme

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ToggleOrResetAction(private val state : Ref.ObjectRef<MutableState<Boolean>>, private val mode : Int) : () -> Unit{

    override fun invoke() {
        when(mode){
            0->{
                state.element.value = !state.element.value
            }
            else->{
                state.element.value = false
            }
        }
    }
}
