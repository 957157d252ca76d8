package com.dormerix.app.repository.model

/**
 * How long a new story question stays open; the declaration order is the order of the choice
 * buttons.
 */
enum class QuestionDuration {
    /**
     * Reordering moves the buttons; ThreeDays, listed first, is the shortest choice.
     */
    ThreeDays,
    OneWeek,
    TwoWeeks,
    OneMonth
}
