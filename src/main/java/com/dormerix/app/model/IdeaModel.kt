/*
 * Describes one idea, where only id and entityId are required and every other field defaults to
 * null, zero or empty, so the model can be built from partial data. myVote and theirVote are the
 * only var fields, so a vote can be set on an existing instance. Because this is a data class,
 * changing either one also changes equals and hashCode. The IntArray in votesCount is compared by
 * reference in the generated equals.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

data class IdeaModel(
    val id: String,
    val entityId: String,
    val user: UserModel? = null,
    val question: QuestionModel? = null,
    val status: String? = null,
    val text: String? = null,
    val contentText: String? = null,
    val contentCategory: String? = null,
    val votesCount: IntArray = IntArray(0),
    val supportedCount: Int = 0,
    val opposedCount: Int = 0,
    val mark: String? = null,
    val lang: String? = null,
    val translations: LocalizedStrings? = null,
    val commentedCount: Int = 0,
    val sharedCount: Int = 0,
    val flaggedCount: Int = 0,
    val createdAt: String? = null,
    val updatedAt: String? = null,

    val posterProperties: PosterPropertiesModel? = null,
    val posterBlurhash: String? = null,

    val karma: Float? = null,
    val dissensus: String? = null,

    val poster: String? = null,
    val posterSmall: String? = null,
    val posterMask: String? = null,
    val rank: Int = 0,

    var myVote: VoteModel? = null,
    val isBlocked: Boolean = false,

    val voters: List<UserModel> = emptyList(),
    var theirVote: Int? = null,
) : OpenableItem {
    /**
     * Satisfies OpenableItem by returning the required id as the identifier.
     */
    override fun uuid() = id
}
