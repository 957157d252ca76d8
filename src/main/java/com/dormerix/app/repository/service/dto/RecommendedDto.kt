package com.dormerix.app.repository.service.dto

/**
 * Distance and user are both nullable and may be missing independently; stories are the stories
 * the recommendation comes from.
 */
class RecommendedDto
{
    var distance: Double? = null
    var user: UserDto? = null
    var stories: ArrayList<StoryDto> = arrayListOf()
}
