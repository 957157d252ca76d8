/*
 * Abstract openable stats entry whose nested variants wrap a story or question and reuse its id.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

abstract class StatsItemModel(val id: String) : OpenableItem {

    final override fun uuid(): String {
        return id
    }

    class StoryStats(val story: StoryModel) : StatsItemModel(story.id)

    class QuestionStats(val question: QuestionModel) : StatsItemModel(question.id)
}
