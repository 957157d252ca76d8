package com.dormerix.app.repository.service.dto

/**
 * Distance and user are both nullable and may be missing independently.
 */
class RecommendedDto
{
    var distance: Double? = null
    var user: UserDto? = null
}
