/*
 * Mutable holder for a story's counts and rates, which start at zero, and its untyped per-day
 * maps, which start as null.
 */
package com.dormerix.app.model

/**
 * StoryStats data model
 */
class StoryStatsModel {
	var viewCount: Long = 0
	var likeCount: Long = 0
	var shareCount: Long = 0
	var commentCount: Long = 0
	var averageRating = 0f
	var completionRate = 0f
	var viewsByDay: HashMap<*, *>? = null
	var likesByDay: HashMap<*, *>? = null
	var sharesByDay: HashMap<*, *>? = null
	var commentsByDay: HashMap<*, *>? = null
}
