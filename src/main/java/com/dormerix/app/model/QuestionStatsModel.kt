/*
 * Mutable question statistics: counts and rates default to zero, and the four untyped maps default
 * to null.
 */
package com.dormerix.app.model

class QuestionStatsModel {
    var totalCount = 0L
    var answeredCount = 0L
    var votedCount = 0L
    var skippedCount = 0L
    var agreementRate = 0f
    var supportRate = 0f
    var opposedRate = 0f
    var countsByOption: HashMap<*, *>? = null
    var countsByUser: HashMap<*, *>? = null
    var ratesByOption: HashMap<*, *>? = null
    var ratesByUser: HashMap<*, *>? = null
}
