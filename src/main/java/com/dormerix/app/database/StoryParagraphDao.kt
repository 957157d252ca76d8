package com.dormerix.app.database

import com.dormerix.app.database.model.StoryParagraphEntity

interface StoryParagraphDao {
    fun getByStoryId(storyId: String): List<StoryParagraphEntity>

    fun getById(id: String): StoryParagraphEntity?

    fun insert(p: StoryParagraphEntity): Unit

    fun read(id: String): Unit

    fun delete(id: String): Unit

    /**
     * Removes the paragraphs of storyId that are missing from exceptIds, and returns how many
     * rows were deleted.
     */
    fun deleteParagraphsNotIn(storyId: String, exceptIds: Array<String>): Int
}
