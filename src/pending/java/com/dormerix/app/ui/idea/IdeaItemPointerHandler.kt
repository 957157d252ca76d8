/*
 * On each invocation, passes the receiver and a new IdeaItemGestureBlock, built from the click
 * callback, the model and 1, to o2_2.d.
 */
package com.dormerix.app.ui.idea

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.dormerix.app.model.IdeaModel
import d0.o2_2
import o2.v

internal class IdeaItemPointerHandler(
    private val onClick: Function2<*, *, *>,
    private val model: IdeaModel
) : PointerInputEventHandler {
    override suspend fun v.invoke() {
        o2_2.d(this, IdeaItemGestureBlock(this, onClick, model, 1))
    }
}
