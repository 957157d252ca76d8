/*
 * Casts one untyped argument according to kind and returns Unit for most kinds, so an argument of
 * the wrong type fails at the cast. Kinds 17 and 28 instead build and return a TooltipState or an
 * HtmlEditorState. Kinds 13 and 15 also send a warning through ErrorReporterHolder after the cast.
 */
package com.dormerix.app.ui.createstory

import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.ExploreFilter
import com.dormerix.app.ui.createstory.model.EditStoryPage
import com.dormerix.app.ui.dialog.TooltipState
import com.dormerix.app.ui.htmleditor.HtmlEditorState
import com.dormerix.app.ui.question.VotingDirection
import reporting.ErrorReporterHolder

class StoryEditCallback(private val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> arg as Boolean
            1 -> arg as StoryModel
            // Only kinds 2 and 26 accept null; every other cast throws on it.
            2 -> arg as StoryModel?
            3 -> arg as String
            4 -> arg as EditStoryPage
            5 -> arg as EditStoryPage
            6 -> arg as EditStoryPage
            7 -> arg as EditStoryPage
            8 -> arg as EditStoryPage
            9 -> arg as String
            10 -> arg as String
            11 -> arg as String
            12 -> arg as String
            13 -> {
                arg as m7.e_2
                ErrorReporterHolder.warn()
            }
            14 -> arg as StoryModel
            15 -> {
                arg as m7.e_2
                ErrorReporterHolder.warn()
            }
            16 -> arg as StoryModel
            17 -> {
                val list = arg as List<*>
                // The list's first element must be the Boolean for TooltipState, and an empty list
                // throws IndexOutOfBoundsException.
                return TooltipState(list[0] as Boolean)
            }
            18, 19 -> arg as g.a_2
            20 -> arg as ExploreFilter
            21 -> arg as VotingDirection
            22 -> arg as UserModel
            23 -> arg as UserModel
            24 -> arg as Int
            25 -> arg as Int
            // Kind 26 ignores its argument entirely.
            26 -> {}
            27 -> arg as ExploreFilter
            28 -> return HtmlEditorState.fromSaverMap(arg as Map<*, *>)
            else -> arg as UserModel
        }

        return Unit
    }
}
