/*
 * Wraps a one-argument callback so that the numeric kind decides what type the argument is cast to
 * before it is forwarded. An argument of the wrong type throws instead of reaching the callback.
 */
package com.dormerix.app.ui.createstory

import android.net.Uri
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.ui.createstory.model.EditStoryCommand

class CallbackAdapter(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> callback(arg as StoryParagraphModel)
            1,2,3,4 -> callback(arg as Uri)
            // This cast only checks that the argument is a List, not its element type.
            5 -> callback(arg as List<*>)
            6,7 -> callback(arg as StoryModel)
            8 -> callback(arg as String)
            9 -> callback(arg as EditStoryCommand)
            else -> callback(arg as EditStoryCommand)
        }
    }
}
