package com.dormerix.app.repository.service.dto

/**
 * Suggested question texts for a story paragraph; empty when the payload has none.
 */
class SuggestedQuestionsDto {
    /**
     * Starts empty rather than null, so iterating needs no null check.
     */
    var suggestions: ArrayList<String> = arrayListOf()
}
