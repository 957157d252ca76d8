/*
 * Story record holding localized text fields, author, status flags, vote and participation counts,
 * pages and paragraphs, plus several var progress counters that can change after construction.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem

/**
 * As a data class, equality and copy() cover every constructor property, including the var
 * counters, and copy() passes along the same paragraphs list, so mutating it shows in both copies.
 */
data class StoryModel(
    val id: String,
    val title: String?,
    val titleTranslations: LocalizedStrings? = null,
    val purpose: String?,
    val purposeTranslations: LocalizedStrings? = null,
    val context: String?,
    val contextTranslations: LocalizedStrings? = null,
    val header: String? = null,
    val header_small: String? = null,
    val unread: Boolean = true,
    val created_at: String? = null,
    val updated_at: String? = null,
    val user: UserModel?,
    val paragraphsCount: Int = 0,
    val status: String?,
    val closed: Boolean = false,
    val invitUrl: String? = null,
    val pages_paragraphs: PagesParagraphsMap? = null,
    val promoteInvit: Boolean,
    val imageProcessingStatus: String? = null,
    val imageBlurHash: String?,
    val votesCount: Long,
    val participationsCount: Long,
    val supportedLanguages: StringArrayList? = null,
    val isBlocked: Boolean = false,
    val paragraphs: MutableList<StoryParagraphModel> = mutableListOf(),
    val pages: MutableList<StoryPageModel>? = null,
    val lastReadPage: Int? = null,
    val isPublic: Boolean = false,
    val updated: Boolean = false,
    var progressParagraphsCount: Int? = null,
    var progressParagraphsReadCount: Int? = null,
    var progressIdeasCount: Int? = null,
    var progressVotedCount: Int? = null,
    var recommendedUsersCount: Int? = null,
    val activeQuestionsCount: Int? = null
) : OpenableItem {
    /**
     * The story id doubles as the openable uuid, so stories sharing an id share a uuid even when
     * other fields differ.
     */
    override fun uuid(): String {
        return id
    }
}
