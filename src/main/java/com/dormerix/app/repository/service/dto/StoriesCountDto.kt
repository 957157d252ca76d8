/*
 * Holds three story tallies as integers, each defaulting to zero.
 */
package com.dormerix.app.repository.service.dto

data class StoriesCountDto(
    val actives: Int = 0,
    val terminated: Int = 0,
    val stories: Int = 0)
