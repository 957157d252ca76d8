package com.dormerix.app.repository.model

/**
 * The kind of content a report flags.
 */
enum class ReportType {
    /**
     * ChatMessage and Comment are separate kinds, so each report states which one it flags.
     */
    Question,
    Story,
    User,
    Comment,
    ChatMessage,
    Idea
}
