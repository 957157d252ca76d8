/*
 * Builds random sample models for previews and for the mock repositories in this source set. Most
 * numbers come from a fresh java.util.Random reduced with mod. Ids, texts, URLs and several counts
 * are fixed, so only the UUIDs and those numbers differ between calls. Generators nest: ideas and
 * questions create a user through randomUserModel, stories create an author and pages, and each
 * user builds its avatar URL from randomAvatarUrl.
 */
package com.dormerix.app.ui

import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.EntityStatsEntry
import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.QuestionModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StoryPageModel
import com.dormerix.app.model.StoryPageType
import com.dormerix.app.model.StoryParagraphModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.model.VoteModel
import com.dormerix.app.util.formatUtcTimestamp
import java.util.Date
import java.util.Random
import java.util.UUID
import kotlin.math.abs
import timber.log.Timber

object Mock {

    /**
     * Each of the seven variant ids is abs(nextInt()) % n + 1; for example, nextInt() = 40 with n
     * = 18 gives 40 % 18 + 1 = 5.
     */
    fun randomAvatarUrl(): String {
        val random = Random()
        val colorVariantId = abs(random.nextInt()) % 18 + 1
        val backgroundVariantId = abs(random.nextInt()) % 7 + 1;
        val maskVariantId = abs(random.nextInt()) % 15 + 1;
        val cheekVariantId = abs(random.nextInt()) % 6 + 1;
        val eyeVariantId = abs(random.nextInt()) % 6 + 1;
        val mouthVariantId = abs(random.nextInt()) % 6 + 1;
        val noseVariantId = abs(random.nextInt()) % 4 + 1;

        // The palette id appears twice, as the folder and as the file name prefix, so both always
        // match within one URL.
        return "http://avatars.sample-host.example/masks/palette-$colorVariantId/palette-${colorVariantId}_misc-${backgroundVariantId}_mask-${maskVariantId}_cheek-${cheekVariantId}_eye-${eyeVariantId}_mouth-${mouthVariantId}_nose-${noseVariantId}.png";
    }

    fun randomEntityModel(index: Int): EntityModel {
        val uuid = UUID.randomUUID().toString()
        // code is the first six characters of the UUID string. Kotlin mod with a positive divisor
        // is never negative, so country_level lies in 0..998 and global_level in 0..9998.
        return EntityModel(
            id = uuid,
            code = uuid.substring(0, minOf(6, uuid.length)),
            name = uuid,
            country_level = Random().nextLong().mod(999L),
            global_level = Random().nextLong().mod(9999L)
        )
    }

    fun randomStatsEntry(): EntityStatsEntry {
        // Each counter is drawn independently in 0..1499; for example, a nextLong of -1 gives -1
        // mod 1500 = 1499.
        return EntityStatsEntry(
            ideas_gte_3_votes_2_years = Random().nextLong().mod(1500L),
            ideas_gte_10_authors_2_years = Random().nextLong().mod(1500L),
            papers_gte_3_authors_contexp_fr_1_year = Random().nextLong().mod(1500L),
            ideas_gte_1_votes_3_years_fr = Random().nextLong().mod(1500L),
            years_since_last_paper_fr = Random().nextLong().mod(1500L),
            ideas_gte_10_authors_1_year = Random().nextLong().mod(1500L),
            top1_percent_user_authored_papers = Random().nextLong().mod(1500L),
            users_gte_3_votes_1_year = Random().nextLong().mod(1500L),
            ideas_used_in_gte_2_papers = Random().nextLong().mod(1500L),
            user_ideas_gte_5_votes_2_years = Random().nextLong().mod(1500L),
            top1_percent_user_votes_quality = Random().nextLong().mod(1500L),
            top1_percent_user_paper_contributions = Random().nextLong().mod(1500L),
        )
    }

    fun randomUserModel(): UserModel {
        // The same generated avatar is used for the mask and the avatar
        val avatarUrl = randomAvatarUrl()
        // Logs one debug line per generated user, including the users built inside ideas,
        // questions and stories.
        Timber.d("randomUserModel")
        // level lands in 0..98, ranking_impact_level in 0..8 and score_delta in 0..998. All other
        // fields are fixed, so users differ only by id, avatar and these numbers.
        return UserModel(
            id = UUID.randomUUID().toString(),
            username = "SampleUser",
            full_name = null,
            score = 0f,
            bio = null,
            level = Random().nextInt().mod(99),
            ideas_count = 0,
            is_following = false,
            is_vote_needed = false,
            is_check_needed = false,
            mask_url = avatarUrl,
            avatar_url = avatarUrl,
            avatar = null,
            mask_img = null,
            inviter = null,
            reputation_id = null,
            share_link = "sampleapp://user_ffd",
            is_allowed_sendbird = false,
            sendbird_session_token = null,
            ranking_impact_level = Random().nextInt().mod(9),
            is_user_voted = false,
            is_user_checked = false,
            score_delta = Random().nextLong().mod(999L),
            last_activity_date = null,
            ideas_needs_check = false
        )
    }

    /**
     * The status argument becomes progress_id, while the status field is always online. id and all
     * texts are fixed, so ideas from different calls share one id. They differ only in the default
     * user and question, which are built anew on each call that omits them.
     */
    fun randomIdeaModel(
        status: String? = null,
        user: UserModel = randomUserModel(),
        question: QuestionModel = randomQuestionModel()
    ): IdeaModel {
        // Ten fixed counters, independent of the votes total of 924.
        val votes_counters = intArrayOf(12, 3, 4, 12, 4, 6, 87, 123, 43, 544)
        // The same text is stored under fr, en and es, each with its language as suffix.
        val translation = LocalizedStrings()
        translation.put("fr", "preview #social progress fdsa FR")
        translation.put("en", "preview #social progress fdsa EN")
        translation.put("es", "preview #social progress fdsa ES")
        // Create and return the mock IdeaModel
        return IdeaModel(
            id = "1aeee9e6-4f77-11ef-915f-9b6d81e4283c",
            name = "fd",
            author = user,
            question = question,
            status = "online",
            default_translation = "preview #social progress fdsa",
            votes = 924,
            votes_counters = votes_counters,
            user_vote = null,
            vote_order = 924,
            progress_id = status,
            published_at = "fr",
            translations = translation,
            translations_count = 12,
            shares_count = 0,
            bookmarks_count = 0,
            shareLink = null,
            poster = null,
            blurhash = "LPDn5p:dafnhLNW9WBfiRoWWj]a}",
            vote_percentage = 0.53846f,
            confidence_level = "0.2",
            poster_url = "https://cdn.sample-host.example/app-dev/uploads/idea/poster/5d341a42-a533-11ec-be06-06687030b053/fit_d46692ee-363a-408d-b631-260a76be6a2c.jpg",
            poster_url_small = "https://cdn.sample-host.example/app-dev/uploads/idea/poster/5d341a42-a533-11ec-be06-06687030b053/small_d46692ee-363a-408d-b631-260a76be6a2c.jpg",
            poster_url_mask = "https://cdn.sample-host.example/app-dev/uploads/idea/poster/5d341a42-a533-11ec-be06-06687030b053/mask_d46692ee-363a-408d-b631-260a76be6a2c.png",
            is_hidden_reason = null,
            is_user_bookmarked = false,
            created_at = null
        )
    }

    /**
     * Without translationFr, the built-in French text is used. It becomes default_translation
     * unchanged and is stored under the three languages with FR, EN or ES in front. categories
     * passes through as given, null by default.
     */
    fun randomQuestionModel(
        id: String = UUID.randomUUID().toString(),
        categories: List<String>? = null,
        translationFr: String? = null
    ): QuestionModel {
        val questionId = id
        val mockUser = randomUserModel()
        val mockCategories =
            categories
        val translation = LocalizedStrings()
        val fr = translationFr
            ?: "preview Quelle est la meilleir facon d'engager les collaborateurs de votre equipe dans la transform ? "
        val langs = arrayListOf("en", "fr", "es")
        translation.put("fr", "FR $fr")
        translation.put("en", "EN $fr")
        translation.put("es", "ES $fr")
        // 100 * 1000 ms puts published_at 100 seconds after the call.
        val expiredDate = Date(Date().time + 100 * 1000)
        return QuestionModel(
            id = questionId,
            default_translation = fr,
            translatedLanguages = langs,
            translations = translation,
            published_at = expiredDate.formatUtcTimestamp(),
            author = mockUser,
            categories = mockCategories
        )
    }


    /**
     * Arguments are positional, so their order must follow VoteModel's constructor. nextFloat() is
     * below 1, so mod(5f) leaves it unchanged, between 0 and 1.
     */
    fun randomVoteModel(score: Int = 1, priority: Int = 1, value: String = "1"): VoteModel {
        // The timestamp argument is 100 seconds before the call.
        return VoteModel(
            "",
            "",
            value,
            "",
            score,
            priority,
            Random().nextFloat().mod(5f),
            Random().nextFloat().mod(5f),
            Date(Date().time - 1000 * 100).formatUtcTimestamp(),
            false
        )
    }

    /**
     * len is only copied into progressParagraphsCount and does not bound the pages.
     */
    fun randomStoryModel(status: String? = null): StoryModel {
        val len = 7
        var uuid = UUID.randomUUID().toString()
        // Pages number 0 to 6 and each holds 0 or 1 paragraph, so a story may have no text at all.
        // Each paragraph points back to the story through story_id = uuid.
        return StoryModel(
            id = uuid,
            title = "Previewing story fdsaf dsa fsdfdsaf dsa fsdfdsaf dsa fsdt fdsaf dsa fsda ie",
            description = "pur fsdfdsaf dsa fsdfdsaf dsa fsdafdsaf dsapose",
            inspiration = "contex fsdat",
            progress_id = status ?: "published",
            read_count = Random().nextLong().mod(999999L),
            vote_count = Random().nextLong().mod(99999L),
            author = randomUserModel(),
            voted_count = 0,
            translations = null,
            blurhash = "LEEpK8t79FofRjRjofWB00Rk%Moy",
            story_pages = (0 until Random().nextInt().mod(7)).mapIndexed { index, pageNo ->
                StoryPageModel(
                    StoryPageType.Default, (0 until Random().nextInt().mod(2)).mapIndexed { paragraphNo, s ->
                        StoryParagraphModel(
                            id = UUID.randomUUID().toString(),
                            story_id = uuid,
                            part_id = "contex fsdat",
                            translation = "contex fsdat"
                        )
                    }
                )
            },
        ).apply {
            // Progress counters are set after construction with fixed values unrelated to the
            // generated pages. For example, a story reports 3 of 7 paragraphs read even when no
            // page was generated.
            progressParagraphsCount = len
            progressParagraphsReadCount = 3
            progressVotedCount = 768
            progressIdeasCount = 1326
            recommendedUsersCount = 6
        }

    }

}
