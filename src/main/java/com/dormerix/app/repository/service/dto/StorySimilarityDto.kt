/*
 * Groups similarity data with a user and story, all nullable.
 */
package com.dormerix.app.repository.service.dto

class StorySimilarityDto {
    var similarity: SimilarityDto? = null
    var user: UserDto? = null
    var story: StoryDto? = null
}
