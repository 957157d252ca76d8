/*
 * Pairs optional text with a mutable photo list that starts empty rather than null.
 */
package com.dormerix.app.repository.service.dto

data class PhotosDto(
    var text: String? = null,
    var photos: ArrayList<PhotoDto> = arrayListOf()
)
