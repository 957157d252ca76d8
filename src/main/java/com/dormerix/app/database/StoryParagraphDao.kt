package com.dormerix.app.database

import com.dormerix.app.database.model.StoryParagraphEntity

interface StoryParagraphDao {
    fun getStoryParagraphs(storyId: String): List<StoryParagraphEntity>

    fun getParagraph(paragraphId: String): StoryParagraphEntity?

    fun insertParagraph(p: StoryParagraphEntity): Unit

    fun read(id: String): Unit

    fun delete(id: String): Unit

    /**
     * Removes the paragraphs of storyId that are missing from exceptIds, and returns an Int.
     */
    fun deleteParagraphsNotIn(storyId: String, exceptIds: Array<String>): Int
}
