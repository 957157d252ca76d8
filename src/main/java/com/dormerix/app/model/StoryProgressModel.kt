package com.dormerix.app.model

/**
 * The signed-in user's progress on one story: paragraphs read of the story's paragraphs, and their
 * votes on each of its questions.
 */
class StoryProgressModel(
    val story: StoryModel,
    val title: String,
    val status: String,
    val parCount: Int,
    val readCount: Int,
    val questions: MutableList<QuestionProgressModel>
)
