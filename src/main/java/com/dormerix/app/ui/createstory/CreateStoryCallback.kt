/*
 * Routes one argument to a CreateStoryViewModel completion handler picked by kind: 3 takes a
 * paragraph, 2 a cover image, 1 a story, 0 the scope flag, and any other kind a list of created
 * questions.
 */
package com.dormerix.app.ui.createstory

import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryParagraphModel
import kotlin.Unit
import kotlin.jvm.functions.Function1

class CreateStoryCallback(
    val viewModel: CreateStoryViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> viewModel.didCreateParagraph(p1 as StoryParagraphModel)
            2 -> viewModel.didCreateCoverImage(p1 as StoryModel)
            1 -> viewModel.didCreateStory(p1 as StoryModel)
            0 -> viewModel.didPickScope(p1 as Boolean)
            else -> viewModel.didCreateQuestions(p1 as List<Nothing>)
        }
        return Unit
    }
}
