/*
 * Adapts a two-argument story callback into one that ignores both arguments and always passes null
 * to the wrapped callback.
 */
package com.dormerix.app.ui.story

import com.dormerix.app.model.StoryModel

class DiscardingCallback(@JvmField val callback: (StoryModel?) -> Unit) : (StoryModel, String?) -> Any {
    override fun invoke(result: StoryModel, arg: String?): Any {
        callback(null)
        return Unit
    }
}
