/*
 * The counts default to 0 and the strings default to empty; only status can be null.
 */
package com.dormerix.app.repository.service.dto

class QuestionProgressDto
{
    var ideas_count: Int = 0
    var status: String? = null
    var voted_count: Int = 0
    var question: String = ""
    var text: String = ""
}
