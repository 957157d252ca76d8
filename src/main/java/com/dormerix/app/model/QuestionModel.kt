/*
 * Immutable question record with text, translations, schedule strings, counters, stories, ideas
 * and poster images. Every field but id has a default, so a question can be built from an id
 * alone.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

data class QuestionModel(
  val id: String,
  val stories: List<StoryModel> = emptyList(),
  val entityId: String? = null,
  val status: String? = null,
  val text: String? = null,
  val karma: String? = null,
  val responseType: String? = null,
  val creationDisabled: Boolean = false,
  val voteDisabled: Boolean = false,
  val supportedLanguages: ArrayList<String>? = null,
  val translations: LocalizedStrings? = null,
  val summary: String? = null,
  val summaryTranslations: LocalizedStrings? = null,
  val beginAt: String? = null,
  val endAt: String? = null,
  val publicMode: Boolean = false,
  val createdAt: String? = null,
  val updatedAt: String? = null,
  val categories: StringArrayList? = null,
  val posterUrl: String? = "https://cdn.stocksnap.io/img-thumbs/960w/DE340D0A40.jpg",
  val posterSmallUrl: String? = "https://cdn.stocksnap.io/img-thumbs/960w/DE340D0A40.jpg",
  val posterBlurhash: String? = null,
  val engagement: Double = 0.0,
  val creationFirstEnabled: Boolean = false,
  val promoteInvit: Boolean = false,
  val user: UserModel? = null,
  val participationsCount: Long = 0,
  val votesCount: Long = 0,
  val ideasCount: Long = 0,
  val ideas: List<IdeaModel>? = null,
  val isBlocked: Boolean = false,
  val podiumUrl: String? = null,
  val invitUrl: String? = null,
  val responseModes: ArrayList<String>? = null,
  val myVotedCount: Long = 0,
) : OpenableItem {
  /**
   * Returns the bare id, so two copies with different counts are unequal as data classes yet share
   * a uuid.
   */
  override fun uuid(): String = id
}
