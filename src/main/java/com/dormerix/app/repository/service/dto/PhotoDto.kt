/*
 * One photo's id, two image URLs, origin and license, each optional and null by default.
 */
package com.dormerix.app.repository.service.dto

data class PhotoDto(
    var id: String? = null,
    var large_url: String? = null,
    var small_url: String? = null,
    var origin: String? = null,
    var license: String? = null
)
