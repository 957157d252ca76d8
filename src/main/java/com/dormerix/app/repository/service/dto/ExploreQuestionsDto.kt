/*
 * Two fixed, initially empty lists of QuestionDto that callers fill in place.
 */
package com.dormerix.app.repository.service.dto

import java.util.ArrayList

class ExploreQuestionsDto {
    val contributed : ArrayList<QuestionDto> = arrayListOf()
    val voted : ArrayList<QuestionDto> = arrayListOf()
}
