/*
 * Three callbacks wrap a story or question in a stats or invite item and pass it to
 * OpenItemHandler.enqueueItem. The two Any-typed ones pick the wrapper by runtime type.
 */
package com.dormerix.app.ui.dialog

import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.model.InviteItemModel
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StatsItemModel
import com.dormerix.app.model.StoryModel

class EnqueueItemAction(private val itemHandler: OpenItemHandler) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Values that are neither StoryModel nor QuestionModel are dropped and nothing is
        // enqueued.
        when (value) {
            is StoryModel -> itemHandler.enqueueItem(StatsItemModel.StoryStats(value))
            is QuestionModel -> itemHandler.enqueueItem(StatsItemModel.QuestionStats(value))
        }
    }
}

class EnqueueInviteAction(private val itemHandler: OpenItemHandler) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (value) {
            is StoryModel -> itemHandler.enqueueItem(InviteItemModel.InviteStory(value))
            is QuestionModel -> itemHandler.enqueueItem(InviteItemModel.InviteQuestion(value))
        }
    }
}

/**
 * Typed for stories only, so no runtime check is needed.
 */
class EnqueueStoryInviteAction(private val itemHandler: OpenItemHandler) : (StoryModel) -> Unit {
    override fun invoke(story: StoryModel) {
        itemHandler.enqueueItem(InviteItemModel.InviteStory(story))
    }
}
