/*
 * Abstract base whose two nested subclasses wrap a question or a story, reusing that model's id as
 * the final uuid.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

abstract class InviteItemModel(val id: String) : OpenableItem {

    final override fun uuid(): String = id

    class InviteQuestion(val question: QuestionModel) : InviteItemModel(question.id)
    class InviteStory(val story: StoryModel) : InviteItemModel(story.id)
}
