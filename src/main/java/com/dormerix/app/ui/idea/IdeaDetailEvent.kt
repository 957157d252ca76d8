/*
 * Routes one-argument UI events to IdeaDetailViewModel. The kind chooses the handler, and the
 * argument is cast to that handler's type, so a wrong type throws ClassCastException.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.ui.idea.model.IdeaDetailTab

class IdeaDetailEvent(val model: IdeaDetailViewModel, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            model.onSelectTab(p0 as IdeaDetailTab)
            Unit
        }

        1 -> {
            model.onCreateComment(p0 as String)
            Unit
        }

        2 -> {
            // A null argument throws here, before the view model is called.
            model.onScrolledToItem(p0!!)
            Unit
        }

        3 -> {
            model.onComputeVotersLimit(p0 as Int)
            Unit
        }

        else -> model.errorManager.push(error = p0 as Throwable)
    }
}
