/*
 * Pairs optional tallies with a required mutable list of stories.
 */
package com.dormerix.app.repository.service.dto

import java.util.ArrayList

data class StoriesDto(
    val counts: StoriesCountDto? = null,
    val stories: ArrayList<StoryDto>
)
