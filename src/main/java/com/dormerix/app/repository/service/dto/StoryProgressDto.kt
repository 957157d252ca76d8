/*
 * Holds read progress for one story: paragraph totals, read counts and per-question progress.
 */
package com.dormerix.app.repository.service.dto

import java.util.ArrayList

class StoryProgressDto {
    var story: String = ""
    var title: String = ""
    var paragraphs_count: Int = 0
    var paragraphs_read_count: Int = 0
    var questions: ArrayList<QuestionProgressDto>? = null
    var status: String = ""
}
