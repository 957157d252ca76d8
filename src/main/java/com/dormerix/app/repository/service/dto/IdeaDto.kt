/*
 * Mutable idea record where id is the only non-nullable field; every other property is nullable
 * and starts as null, so each needs a null check.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.Uploader

class IdeaDto  {
    var id : String = ""
    var user : UserDto? = null
    var text : String? = null
    var lang : String? = null
    var translations : LocalizedStrings? = null
    var mark : String? = null
    var karma : String? = null
    var created_at : String? = null
    var rank : Int? = null
    /**
     * No length is fixed here, so check the array's size before indexing.
     */
    var votes_count : IntArray? = null
    /**
     * my_vote is a full VoteDto, while their_vote is only a String.
     */
    var my_vote : VoteDto? = null
    var their_vote : String? = null
    /**
     * question_id and question are set independently, so nothing here keeps them in agreement.
     */
    var question_id : String? = null
    var question : QuestionDto? = null
    var updated_at : String? = null
    /**
     * The poster fields are separate nullable values, so any subset may be present.
     */
    var poster : String? = null
    var poster_mask : String? = null
    var poster_blurhash : String? = null
    var poster_small : String? = null
    var uploader : Uploader? = null
    var poster_properties : PosterPropertiesDto? = null
    var entity_id : String? = null
    var dissensus : String? = null
    /**
     * These counts are nullable Int, so a null count is distinct from zero.
     */
    var supported_count : Int? = null
    var opposed_count : Int? = null
    var commented_count : Int? = null
    var shared_count : Int? = null
    var flagged_count : Int? = null
    var status : String? = null
    var story : StoryDto? = null
}
