package com.dormerix.app.repository.service.dto

/**
 * The status and message the push sign-in endpoints answer with.
 */
class MessageDto {
    /**
     * Both fields stay null unless the answer carries them, so callers must handle their absence.
     */
    var status: String? = null
    var message: String? = null
}
