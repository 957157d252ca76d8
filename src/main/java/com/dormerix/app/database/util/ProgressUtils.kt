/*
 * For each story progress item, writes each question's idea and vote counts. It then stores the
 * story's paragraph counters together with ideas and votes summed over its questions. A null
 * question list stores zeros.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.repository.service.dto.StoryProgressDto

fun DormerixDatabase.saveProgress(dto: List<StoryProgressDto>) {
    dto.forEach { item ->
        var ideas = 0
        var votes = 0

        // For example, questions with 2 and 3 ideas give the story an ideas_count of 5.
        item.questions?.forEach { question ->
            ideas += question.ideas_count
            votes += question.voted_count
            questionDao().updateById(
                ideas_count = question.ideas_count,
                voted_count = question.voted_count,
                id = question.question
            )
        }

        storyDao().updateCounters(
            paragraphs_count = item.paragraphs_count,
            paragraphs_read_count = item.paragraphs_read_count,
            ideas_count = ideas,
            votes_count = votes,
            id = item.story
        )
    }
}
