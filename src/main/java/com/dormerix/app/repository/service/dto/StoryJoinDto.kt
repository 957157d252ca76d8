/*
 * Bundles a story with login data; both start null.
 */
package com.dormerix.app.repository.service.dto

class StoryJoinDto {
    var story: StoryDto? = null
    var login: LoginDto? = null
}
