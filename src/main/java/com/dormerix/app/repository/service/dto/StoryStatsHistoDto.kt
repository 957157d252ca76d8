/*
 * Holds per-key Long series for story statistics; each map is null until it is set.
 */
package com.dormerix.app.repository.service.dto

import java.util.HashMap

class StoryStatsHistoDto {
    var readers: HashMap<String,Long>? = null
    var reads: HashMap<String,Long>? = null
    var users: HashMap<String,Long>? = null
    /**
     * Field spellings here differ from those in StoryStatsDto, for example enrollements versus
     * enrollments and completeReads versus complete_reads.
     */
    var enrollements: HashMap<String,Long>? = null
    var memberships: HashMap<String,Long>? = null
    var completeReads: HashMap<String,Long>? = null
    var questions: HashMap<String,Long>? = null
    var ideas: HashMap<String,Long>? = null
    var uniqueIdeas: HashMap<String,Long>? = null
    var votes: HashMap<String,Long>? = null
    var uniqueVotes: HashMap<String,Long>? = null
}
