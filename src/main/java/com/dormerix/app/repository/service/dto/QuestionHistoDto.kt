/*
 * Holds four nullable maps from String keys to Long counts, one map for each measure.
 */
package com.dormerix.app.repository.service.dto

import java.util.HashMap

class QuestionHistoDto
{
    var ideas: HashMap<String, Long>? = null
    var unique_ideas: HashMap<String, Long>? = null
    var unique_votes: HashMap<String, Long>? = null
    var votes: HashMap<String, Long>? = null
}
