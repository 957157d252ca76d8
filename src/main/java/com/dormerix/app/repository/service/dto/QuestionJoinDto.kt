/*
 * Pairs a login payload with a question; either one may be null.
 */
package com.dormerix.app.repository.service.dto

class QuestionJoinDto
{
    var login: LoginDto? = null
    var question: QuestionDto? = null
}
