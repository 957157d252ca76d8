package com.dormerix.app.model

/**
 * story and the user and their similarity
 */
class StorySimilarityModel {
	/**
	 * Each of the three parts may be null, so callers must check each before use.
	 */
	var story: StoryModel? = null
	var user: UserModel? = null
	var similarity: SimilarityModel? = null
}
