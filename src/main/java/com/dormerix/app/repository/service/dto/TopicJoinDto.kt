package com.dormerix.app.repository.service.dto

/**
 * Answer of a join by passcode: the sign-in it opened, null when absent.
 */
class TopicJoinDto {
    /**
     * Callers must check for null before using the sign-in.
     */
    var login: LoginDto? = null
}
