package com.dormerix.app.database

import androidx.room.b1_2
import androidx.room.c1
import androidx.room.d1
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.r_2

import da.E

import h7.o

import kotlin.collections.a0_2
import kotlin.collections.l0_2
import kotlin.reflect.KClass

import l6.i_2
import l6.k
import l6.l

import p6.a_2

@Suppress("unused", "DEPRECATION", "ClassName")
class DormerixDatabase_Impl : DormerixDatabase() {
	/**
	 * Each DAO is created on first use and then reused for the life of this database object; the
	 * default lazy mode synchronizes that first creation, so concurrent callers get the same
	 * instance.
	 */
	private val pendingUploadDaoLazy: Lazy<PendingUploadDao> = lazy {
		PendingUploadDao_Impl(this)
	}
	private val userDaoLazy: Lazy<UserDao> = lazy {
		UserDao_Impl(this)
	}
	private val entityDaoLazy: Lazy<EntityDao> = lazy {
		EntityDao_Impl(this)
	}
	private val ideaDaoLazy: Lazy<IdeaDao> = lazy {
		IdeaDao_Impl(this)
	}
	private val questionDaoLazy: Lazy<QuestionDao> = lazy {
		QuestionDao_Impl(this)
	}
	private val commentDaoLazy: Lazy<CommentDao> = lazy {
		CommentDao_Impl(this)
	}
	private val storyDaoLazy: Lazy<StoryDao> = lazy {
		StoryDao_Impl(this)
	}
	private val storyParagraphDaoLazy: Lazy<StoryParagraphDao> = lazy {
		StoryParagraphDao_Impl(this)
	}
	private val chatMessageDaoLazy: Lazy<ChatMessageDao> = lazy {
		ChatMessageDao_Impl(this)
	}
	private val notifMessageDaoLazy: Lazy<NotifMessageDao> = lazy {
		NotifMessageDao_Impl(this)
	}
	private val privacyPolicyDaoLazy: Lazy<PrivacyPolicyDao> = lazy {
		PrivacyPolicyDao_Impl(this)
	}
	private val localFilesDaoLazy: Lazy<LocalFilesDao> = lazy {
		LocalFilesDao_Impl(this)
	}
	private val recommendDaoLazy: Lazy<RecommendDao> = lazy {
		RecommendDao_Impl(this)
	}
	private val voterDaoLazy: Lazy<VoterDao> = lazy {
		VoterDao_Impl(this)
	}
	
	/**
	 * The version 39 and the first hash passed here must stay in step with the hash written into
	 * room_master_table in the create step; if the two strings differ, the stored identity no
	 * longer matches the one this class carries.
	 */
	override fun createOpenDelegate(): d1 {
		return object : c1(
			39,
			"7d483c472a44b7a9ac6cf5c95477b036",
			"a433ec7d07bd4ccdc3f56939c361f2ea"
		) {
			// Creates every table and index of the schema.
			override fun a(connection: a_2) {
				// Every statement uses IF NOT EXISTS, so running this step against a database that
				// already holds some of these tables skips them instead of failing. Column names,
				// types and NOT NULL flags here must match the expected layouts built in the check
				// step, or that check reports a mismatch for this table.
				connection.E("CREATE TABLE IF NOT EXISTS `table_entity` (`id` TEXT NOT NULL, `code_name` TEXT, `display_name` TEXT, `picto` TEXT, `picto_small` TEXT, `description` TEXT, `welcome_message` TEXT, `public_mode` INTEGER NOT NULL, `private_mode` INTEGER NOT NULL, `grouped_mode` INTEGER NOT NULL, `strong_moderation` INTEGER NOT NULL, `promote_share` INTEGER NOT NULL, `promote_invit` INTEGER NOT NULL, `segment_configs` TEXT, `is_domains_list_black` INTEGER NOT NULL, `domains_list` TEXT, `is_current` INTEGER NOT NULL, `stats_for_owner_only` INTEGER NOT NULL, `privacy_policy_url` TEXT, `has_valid_consent` INTEGER NOT NULL, `disable_profile_edition` INTEGER NOT NULL, `allow_vote_again` INTEGER NOT NULL, `support_chat_enabled` INTEGER NOT NULL, `similarity_disabled` INTEGER NOT NULL, `ideas_count` INTEGER NOT NULL, `votes_count` INTEGER NOT NULL, `reads_count` INTEGER NOT NULL, `memberships_count` INTEGER NOT NULL, `dormerix_user_id` TEXT, `user_chat_enabled` INTEGER NOT NULL, `gpt_enabled` INTEGER NOT NULL, `recommendation_engine` INTEGER NOT NULL, `entity_stats_users` INTEGER, `entity_stats_questions` INTEGER, `entity_stats_memberships` INTEGER, `entity_stats_enrollements` INTEGER, `entity_stats_ideas` INTEGER, `entity_stats_unique_ideas` INTEGER, `entity_stats_votes` INTEGER, `entity_stats_unique_votes` INTEGER, `entity_stats_reads` INTEGER, `entity_stats_readers` INTEGER, `entity_stats_complete_reads` INTEGER, `entity_stats_complete_readers` INTEGER, `entity_stats_reach` REAL, `entity_stats_activation` REAL, `entity_stats_creativity` REAL, `entity_stats_coverage` REAL, `entity_stats_engagement` REAL, `entity_stats_awareness` REAL, `entity_stats_success` REAL, PRIMARY KEY(`id`))")
				// The index on id duplicates the primary key column; it must still be listed in
				// the expected indices for this table in the check step, since the comparison
				// includes indices.
				connection.E("CREATE INDEX IF NOT EXISTS `index_table_entity_id` ON `table_entity` (`id`)")
				connection.E("CREATE TABLE IF NOT EXISTS `table_user` (`id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `nickname` TEXT, `user_type` TEXT, `karma` REAL NOT NULL, `distance` REAL, `ideas_count` INTEGER NOT NULL, `questions_count` INTEGER NOT NULL, `notification_new` INTEGER NOT NULL, `notification_end` INTEGER NOT NULL, `notification_feedback` INTEGER NOT NULL, `avatar` TEXT, `avatar_small` TEXT, `url` TEXT, `current_entity_id` TEXT, `created_at` TEXT, `updated_at` TEXT, `invit_url` TEXT, `is_current` INTEGER NOT NULL, `pin` TEXT, `stories_count` INTEGER NOT NULL, `public_mode_enabled` INTEGER NOT NULL, `private_mode_enabled` INTEGER NOT NULL, `votes_count` INTEGER NOT NULL, `segments` TEXT, `blocked` INTEGER, `connected_at` TEXT, `recommended` INTEGER NOT NULL, `uploader_real_key` TEXT, `uploader_acl` TEXT, `uploader_policy` TEXT, `uploader_signature` TEXT, `uploader_key` TEXT, `uploader_aws_access_key_id` TEXT, `uploader_success_action_status` TEXT, `uploader_algorithm` TEXT, `uploader_credential` TEXT, `uploader_date` TEXT, `uploader_action` TEXT, `uploader_method` TEXT, `uploader_enctype` TEXT, PRIMARY KEY(`id`))")
				connection.E("CREATE TABLE IF NOT EXISTS `table_pending_upload` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `uploadedAt` TEXT, `type` TEXT NOT NULL, `entityId` TEXT, `storyId` TEXT, `userId` TEXT, `ideaId` TEXT, `paragraphId` TEXT, `srcUri` TEXT, `uploadAt` TEXT NOT NULL, `attempts` INTEGER NOT NULL, `progress` REAL NOT NULL, `wifiOnly` INTEGER NOT NULL, `deleteAfter` INTEGER NOT NULL, PRIMARY KEY(`id`))")
				connection.E("CREATE INDEX IF NOT EXISTS `index_table_pending_upload_id` ON `table_pending_upload` (`id`)")
				connection.E("CREATE TABLE IF NOT EXISTS `table_story` (`id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `title` TEXT, `title_translations` TEXT, `purpose` TEXT, `purpose_translations` TEXT, `context` TEXT, `context_translations` TEXT, `header` TEXT, `header_small` TEXT, `unread` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `user_id` TEXT, `paragraphs_count` INTEGER NOT NULL, `status` TEXT, `closed` INTEGER NOT NULL, `invit_url` TEXT, `pages_paragraphs` TEXT, `promote_invit` INTEGER NOT NULL, `image_processing_status` TEXT, `header_blurhash` TEXT, `votes_count` INTEGER NOT NULL, `participations_count` INTEGER NOT NULL, `previous_votes_count` INTEGER NOT NULL, `previous_participations_count` INTEGER NOT NULL, `supported_languages` TEXT, `progress_paragraphs_count` INTEGER, `progress_paragraphs_read_count` INTEGER, `progress_ideas_count` INTEGER, `progress_voted_count` INTEGER, `blocked` INTEGER, `show_on_home` INTEGER, `recommended_users_count` INTEGER, `active_questions_count` INTEGER, `random_update` TEXT, PRIMARY KEY(`id`))")
				// votes_count is TEXT in this table while the same column name is INTEGER in the
				// entity, user, story and question tables; the expected layout in the check step
				// repeats TEXT, so both places must change together.
				connection.E("CREATE TABLE IF NOT EXISTS `table_idea` (`id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `question_id` TEXT, `status` TEXT, `text` TEXT, `questionId` TEXT, `votes_count` TEXT, `supported_count` INTEGER NOT NULL, `opposed_count` INTEGER NOT NULL, `mark` TEXT, `lang` TEXT, `translations` TEXT, `commented_count` INTEGER NOT NULL, `shared_count` INTEGER NOT NULL, `flagged_count` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `poster_blurhash` TEXT, `karma` TEXT, `dissensus` TEXT, `poster` TEXT, `poster_small` TEXT, `poster_mask` TEXT, `rank` INTEGER NOT NULL, `user_id` TEXT, `blocked` INTEGER, `show_in_cell` INTEGER NOT NULL, `show_in_podium` INTEGER NOT NULL, `poster_properties_text_top` TEXT, `poster_properties_blur_hash` TEXT, `poster_properties_font_name` TEXT, `poster_properties_text_left` TEXT, `poster_properties_text_right` TEXT, `poster_properties_text_bottom` TEXT, `poster_properties_poster_origin` TEXT, `poster_properties_poster_license` TEXT, `poster_properties_dominant_color_red` TEXT, `poster_properties_dominant_color_blue` TEXT, `poster_properties_dominant_color_alpha` TEXT, `poster_properties_dominant_color_green` TEXT, `poster_properties_dominant_color_origin` TEXT, `my_vote_id` TEXT, `my_vote_value` TEXT, `my_vote_user_id` TEXT, `my_vote_rank_before` INTEGER, `my_vote_rank_after` INTEGER, `my_vote_karma_before` REAL, `my_vote_karma_after` REAL, `my_vote_updated_at` TEXT, PRIMARY KEY(`id`))")
				connection.E("CREATE INDEX IF NOT EXISTS `index_table_idea_id` ON `table_idea` (`id`)")
				connection.E("CREATE TABLE IF NOT EXISTS `table_question` (`id` TEXT NOT NULL, `story_ids` TEXT, `entity_id` TEXT, `status` TEXT, `text` TEXT, `karma` TEXT, `response_type` TEXT, `creation_disabled` INTEGER NOT NULL, `vote_disabled` INTEGER NOT NULL, `supported_languages` TEXT, `translations` TEXT, `summary` TEXT, `summary_translations` TEXT, `begin_at` TEXT, `end_at` TEXT, `public_mode` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `categories` TEXT, `poster_url` TEXT, `poster_small_url` TEXT, `poster_blurhash` TEXT, `engagement` REAL NOT NULL, `creation_first_enabled` INTEGER NOT NULL, `promote_invit` INTEGER NOT NULL, `user_id` TEXT, `participations_count` INTEGER NOT NULL, `votes_count` INTEGER NOT NULL, `ideas_count` INTEGER NOT NULL, `position` INTEGER NOT NULL, `previous_participations_count` INTEGER NOT NULL, `previous_votes_count` INTEGER NOT NULL, `previous_ideas_count` INTEGER NOT NULL, `blocked` INTEGER, `progress_ideas_count` INTEGER, `progress_voted_count` INTEGER, `podium_url` TEXT, `invit_url` TEXT, `responseModes` TEXT, `my_voted_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
				connection.E("CREATE TABLE IF NOT EXISTS `table_comment` (`id` TEXT NOT NULL, `entity_id` TEXT, `user_id` TEXT, `idea_id` TEXT, `type` TEXT, `value` TEXT, `created_at` TEXT, `updated_at` TEXT, `blocked` INTEGER, PRIMARY KEY(`id`))")
				connection.E("CREATE INDEX IF NOT EXISTS `index_table_comment_id` ON `table_comment` (`id`)")
				connection.E("CREATE TABLE IF NOT EXISTS `table_story_paragraph` (`id` TEXT NOT NULL, `story_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `text` TEXT, `html_text` TEXT, `unread` INTEGER, `question_id` TEXT, `language` TEXT, `created_at` TEXT, `header` TEXT, `header_small` TEXT, `image` TEXT, `image_small` TEXT, `video` TEXT, `video_thumb` TEXT, `updated_at` TEXT, `free_image_processing_status` TEXT, `video_processing_status` TEXT, `image_processing_status` TEXT, `end_of_page` INTEGER NOT NULL, `page_index` INTEGER NOT NULL, `status` TEXT, `updated` INTEGER NOT NULL, `header_blurhash` TEXT, `free_image_blurhash` TEXT, `video_thumb_blurhash` TEXT, `image_metadata_width` REAL, `image_metadata_height` REAL, PRIMARY KEY(`id`))")
				connection.E("CREATE TABLE IF NOT EXISTS `table_chat_message` (`id` TEXT NOT NULL, `entity_id` TEXT, `from_user_id` TEXT, `to_user_id` TEXT, `text` TEXT, `created_at` TEXT, `updated_at` TEXT, `read` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, PRIMARY KEY(`id`))")
				connection.E("CREATE INDEX IF NOT EXISTS `index_table_chat_message_id` ON `table_chat_message` (`id`)")
				connection.E("CREATE INDEX IF NOT EXISTS `index_table_chat_message_entity_id` ON `table_chat_message` (`entity_id`)")
				connection.E("CREATE TABLE IF NOT EXISTS `table_privacy_policy` (`entity_id` TEXT NOT NULL, `published_version_number` TEXT, `notice_html` TEXT, `policy_html` TEXT, PRIMARY KEY(`entity_id`))")
				connection.E("CREATE TABLE IF NOT EXISTS `table_notif_message` (`id` TEXT NOT NULL, `origin_type` TEXT, `origin_id` TEXT, `target_type` TEXT, `target_id` TEXT, `entity_id` TEXT, `labels` TEXT, `data_type` TEXT, `origin_idea` TEXT, `origin_user` TEXT, `origin_question` TEXT, `origin_story` TEXT, `origin_message` TEXT, `origin_entity` TEXT, `target_idea` TEXT, `target_user` TEXT, `target_question` TEXT, `target_story` TEXT, `target_message` TEXT, `target_entity` TEXT, `target_chat` TEXT, `deeplink` TEXT, `home_show` INTEGER, `sent_at` TEXT, `created_at` TEXT, `read` INTEGER, PRIMARY KEY(`id`))")
				connection.E("CREATE INDEX IF NOT EXISTS `index_table_notif_message_id` ON `table_notif_message` (`id`)")
				connection.E("CREATE TABLE IF NOT EXISTS `table_local_files` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `dst_id` TEXT NOT NULL, `uri` TEXT NOT NULL, `created_at` TEXT, PRIMARY KEY(`id`))")
				connection.E("CREATE INDEX IF NOT EXISTS `index_table_local_files_id` ON `table_local_files` (`id`)")
				// The composite key (story_id, user_id) means one row per story and user pair;
				// inserting the same pair again conflicts on the key.
				connection.E("CREATE TABLE IF NOT EXISTS `table_recommend` (`story_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, PRIMARY KEY(`story_id`, `user_id`))")
				// As with table_recommend, the key is the (idea_id, user_id) pair, so a user
				// appears at most once per idea here; orderIndex is a separate NOT NULL column and
				// is not part of the key.
				connection.E("CREATE TABLE IF NOT EXISTS `table_voter` (`idea_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`idea_id`, `user_id`))")
				// logId is the only INTEGER primary key in the schema and is AUTOINCREMENT, so its
				// values are assigned by SQLite and are never reused after a row is deleted.
				connection.E("CREATE TABLE IF NOT EXISTS `log_operations` (`logId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `table_name` TEXT NOT NULL, `action` TEXT NOT NULL, `id` TEXT NOT NULL)")
				// This bookkeeping table is created but never dropped in the drop step below, so
				// the stored identity row survives a drop of the app tables.
				connection.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
				// The value written here is the same string as the first hash given to the
				// delegate above, so a freshly created database records the identity this class
				// expects. The fixed row id 42 keeps a single row: INSERT OR REPLACE overwrites it
				// rather than adding a second.
				connection.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d483c472a44b7a9ac6cf5c95477b036')")
			}
			
			// Drops every table of the schema.
			override fun b(connection: a_2) {
				// The drop order mirrors the create order; the schema declares no foreign keys, so
				// no table depends on another being dropped first.
				connection.E("DROP TABLE IF EXISTS `table_entity`")
				connection.E("DROP TABLE IF EXISTS `table_user`")
				connection.E("DROP TABLE IF EXISTS `table_pending_upload`")
				connection.E("DROP TABLE IF EXISTS `table_story`")
				connection.E("DROP TABLE IF EXISTS `table_idea`")
				connection.E("DROP TABLE IF EXISTS `table_question`")
				connection.E("DROP TABLE IF EXISTS `table_comment`")
				connection.E("DROP TABLE IF EXISTS `table_story_paragraph`")
				connection.E("DROP TABLE IF EXISTS `table_chat_message`")
				connection.E("DROP TABLE IF EXISTS `table_privacy_policy`")
				connection.E("DROP TABLE IF EXISTS `table_notif_message`")
				connection.E("DROP TABLE IF EXISTS `table_local_files`")
				connection.E("DROP TABLE IF EXISTS `table_recommend`")
				connection.E("DROP TABLE IF EXISTS `table_voter`")
				// room_master_table is left in place here, so the identity row written during
				// creation is kept.
				connection.E("DROP TABLE IF EXISTS `log_operations`")
			}
			
			/**
			 * Left empty: no extra work is run at this point of the open sequence.
			 */
			override fun c(connection: a_2) {}
			
			override fun d(connection: a_2) {
				// Passes the open connection on so change tracking is set up on every open, not
				// only when the tables are first created.
				internalInitInvalidationTracker(connection)
			}
			
			// Compares each expected table layout with the one found in the database.
			override fun g(connection: a_2): b1_2 {
				val entityColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
				// The first number is the column's place in the primary key: 1 for the single key
				// column, 0 for every other column. The boolean is the NOT NULL flag and must
				// match the CREATE statement; for example picto_small below is false because it is
				// declared plain TEXT.
				entityColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
				entityColumns.put("code_name", i_2(0, "code_name", "TEXT", null, false, 1))
				entityColumns.put("display_name", i_2(0, "display_name", "TEXT", null, false, 1))
				entityColumns.put("picto", i_2(0, "picto", "TEXT", null, false, 1))
				entityColumns.put("picto_small", i_2(0, "picto_small", "TEXT", null, false, 1))
				entityColumns.put("description", i_2(0, "description", "TEXT", null, false, 1))
				entityColumns.put("welcome_message", i_2(0, "welcome_message", "TEXT", null, false, 1))
				entityColumns.put("public_mode", i_2(0, "public_mode", "INTEGER", null, true, 1))
				entityColumns.put("private_mode", i_2(0, "private_mode", "INTEGER", null, true, 1))
				entityColumns.put("grouped_mode", i_2(0, "grouped_mode", "INTEGER", null, true, 1))
				entityColumns.put("strong_moderation", i_2(0, "strong_moderation", "INTEGER", null, true, 1))
				entityColumns.put("promote_share", i_2(0, "promote_share", "INTEGER", null, true, 1))
				entityColumns.put("promote_invit", i_2(0, "promote_invit", "INTEGER", null, true, 1))
				entityColumns.put("segment_configs", i_2(0, "segment_configs", "TEXT", null, false, 1))
				entityColumns.put("is_domains_list_black", i_2(0, "is_domains_list_black", "INTEGER", null, true, 1))
				entityColumns.put("domains_list", i_2(0, "domains_list", "TEXT", null, false, 1))
				entityColumns.put("is_current", i_2(0, "is_current", "INTEGER", null, true, 1))
				entityColumns.put("stats_for_owner_only", i_2(0, "stats_for_owner_only", "INTEGER", null, true, 1))
				entityColumns.put("privacy_policy_url", i_2(0, "privacy_policy_url", "TEXT", null, false, 1))
				entityColumns.put("has_valid_consent", i_2(0, "has_valid_consent", "INTEGER", null, true, 1))
				entityColumns.put("disable_profile_edition", i_2(0, "disable_profile_edition", "INTEGER", null, true, 1))
				entityColumns.put("allow_vote_again", i_2(0, "allow_vote_again", "INTEGER", null, true, 1))
				entityColumns.put("support_chat_enabled", i_2(0, "support_chat_enabled", "INTEGER", null, true, 1))
				entityColumns.put("similarity_disabled", i_2(0, "similarity_disabled", "INTEGER", null, true, 1))
				entityColumns.put("ideas_count", i_2(0, "ideas_count", "INTEGER", null, true, 1))
				entityColumns.put("votes_count", i_2(0, "votes_count", "INTEGER", null, true, 1))
				entityColumns.put("reads_count", i_2(0, "reads_count", "INTEGER", null, true, 1))
				entityColumns.put("memberships_count", i_2(0, "memberships_count", "INTEGER", null, true, 1))
				entityColumns.put("dormerix_user_id", i_2(0, "dormerix_user_id", "TEXT", null, false, 1))
				entityColumns.put("user_chat_enabled", i_2(0, "user_chat_enabled", "INTEGER", null, true, 1))
				entityColumns.put("gpt_enabled", i_2(0, "gpt_enabled", "INTEGER", null, true, 1))
				entityColumns.put("recommendation_engine", i_2(0, "recommendation_engine", "INTEGER", null, true, 1))
				entityColumns.put("entity_stats_users", i_2(0, "entity_stats_users", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_questions", i_2(0, "entity_stats_questions", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_memberships", i_2(0, "entity_stats_memberships", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_enrollements", i_2(0, "entity_stats_enrollements", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_ideas", i_2(0, "entity_stats_ideas", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_unique_ideas", i_2(0, "entity_stats_unique_ideas", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_votes", i_2(0, "entity_stats_votes", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_unique_votes", i_2(0, "entity_stats_unique_votes", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_reads", i_2(0, "entity_stats_reads", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_readers", i_2(0, "entity_stats_readers", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_complete_reads", i_2(0, "entity_stats_complete_reads", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_complete_readers", i_2(0, "entity_stats_complete_readers", "INTEGER", null, false, 1))
				entityColumns.put("entity_stats_reach", i_2(0, "entity_stats_reach", "REAL", null, false, 1))
				entityColumns.put("entity_stats_activation", i_2(0, "entity_stats_activation", "REAL", null, false, 1))
				entityColumns.put("entity_stats_creativity", i_2(0, "entity_stats_creativity", "REAL", null, false, 1))
				entityColumns.put("entity_stats_coverage", i_2(0, "entity_stats_coverage", "REAL", null, false, 1))
				entityColumns.put("entity_stats_engagement", i_2(0, "entity_stats_engagement", "REAL", null, false, 1))
				entityColumns.put("entity_stats_awareness", i_2(0, "entity_stats_awareness", "REAL", null, false, 1))
				entityColumns.put("entity_stats_success", i_2(0, "entity_stats_success", "REAL", null, false, 1))
				val entityIndices: MutableSet<k> = LinkedHashSet<k>()
				// Expected indices must list every index created for this table with the same
				// name, columns and order; a missing or extra entry makes the comparison fail even
				// when all columns match.
				entityIndices.add(k("index_table_entity_id", false, a0_2.c("id"), a0_2.c("ASC")))
				// The empty set passed in third place means no foreign keys are expected for this
				// table; the same holds for every table in this check.
				val entityExpected: l =
					l("table_entity", entityColumns, LinkedHashSet(), entityIndices)
				// The found layout is read from the live connection by table name, so the name
				// string must match the one used in the CREATE statement exactly.
				val entityFound: l =
					android.support.v4.media.session.a_2.t(connection, "table_entity")
				// The comparison covers columns, foreign keys and indices together; any difference
				// in one of them fails the whole table.
				if (!entityExpected.equals(entityFound)) {
					return b1_2(
						false, "table_entity(com.dormerix.app.database.model.EntityEntity).\n Expected:\n" + entityExpected + "\n Found:\n" + entityFound
					)
				} else {
					val userColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
					userColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
					userColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, true, 1))
					userColumns.put("nickname", i_2(0, "nickname", "TEXT", null, false, 1))
					userColumns.put("user_type", i_2(0, "user_type", "TEXT", null, false, 1))
					userColumns.put("karma", i_2(0, "karma", "REAL", null, true, 1))
					userColumns.put("distance", i_2(0, "distance", "REAL", null, false, 1))
					userColumns.put("ideas_count", i_2(0, "ideas_count", "INTEGER", null, true, 1))
					userColumns.put("questions_count", i_2(0, "questions_count", "INTEGER", null, true, 1))
					userColumns.put("notification_new", i_2(0, "notification_new", "INTEGER", null, true, 1))
					userColumns.put("notification_end", i_2(0, "notification_end", "INTEGER", null, true, 1))
					userColumns.put("notification_feedback", i_2(0, "notification_feedback", "INTEGER", null, true, 1))
					userColumns.put("avatar", i_2(0, "avatar", "TEXT", null, false, 1))
					userColumns.put("avatar_small", i_2(0, "avatar_small", "TEXT", null, false, 1))
					userColumns.put("url", i_2(0, "url", "TEXT", null, false, 1))
					userColumns.put("current_entity_id", i_2(0, "current_entity_id", "TEXT", null, false, 1))
					userColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
					userColumns.put("updated_at", i_2(0, "updated_at", "TEXT", null, false, 1))
					userColumns.put("invit_url", i_2(0, "invit_url", "TEXT", null, false, 1))
					userColumns.put("is_current", i_2(0, "is_current", "INTEGER", null, true, 1))
					userColumns.put("pin", i_2(0, "pin", "TEXT", null, false, 1))
					userColumns.put("stories_count", i_2(0, "stories_count", "INTEGER", null, true, 1))
					userColumns.put("public_mode_enabled", i_2(0, "public_mode_enabled", "INTEGER", null, true, 1))
					userColumns.put("private_mode_enabled", i_2(0, "private_mode_enabled", "INTEGER", null, true, 1))
					userColumns.put("votes_count", i_2(0, "votes_count", "INTEGER", null, true, 1))
					userColumns.put("segments", i_2(0, "segments", "TEXT", null, false, 1))
					userColumns.put("blocked", i_2(0, "blocked", "INTEGER", null, false, 1))
					userColumns.put("connected_at", i_2(0, "connected_at", "TEXT", null, false, 1))
					userColumns.put("recommended", i_2(0, "recommended", "INTEGER", null, true, 1))
					userColumns.put("uploader_real_key", i_2(0, "uploader_real_key", "TEXT", null, false, 1))
					userColumns.put("uploader_acl", i_2(0, "uploader_acl", "TEXT", null, false, 1))
					userColumns.put("uploader_policy", i_2(0, "uploader_policy", "TEXT", null, false, 1))
					userColumns.put("uploader_signature", i_2(0, "uploader_signature", "TEXT", null, false, 1))
					userColumns.put("uploader_key", i_2(0, "uploader_key", "TEXT", null, false, 1))
					userColumns.put("uploader_aws_access_key_id", i_2(0, "uploader_aws_access_key_id", "TEXT", null, false, 1))
					userColumns.put("uploader_success_action_status", i_2(0, "uploader_success_action_status", "TEXT", null, false, 1))
					userColumns.put("uploader_algorithm", i_2(0, "uploader_algorithm", "TEXT", null, false, 1))
					userColumns.put("uploader_credential", i_2(0, "uploader_credential", "TEXT", null, false, 1))
					userColumns.put("uploader_date", i_2(0, "uploader_date", "TEXT", null, false, 1))
					userColumns.put("uploader_action", i_2(0, "uploader_action", "TEXT", null, false, 1))
					userColumns.put("uploader_method", i_2(0, "uploader_method", "TEXT", null, false, 1))
					userColumns.put("uploader_enctype", i_2(0, "uploader_enctype", "TEXT", null, false, 1))
					// table_user has no index in the create step, so an empty index set is
					// expected here; adding an index there means adding it here too.
					val userExpected: l =
						l("table_user", userColumns, LinkedHashSet(), LinkedHashSet<k>())
					val userFound: l =
						android.support.v4.media.session.a_2.t(connection, "table_user")
					if (!userExpected.equals(userFound)) {
						return b1_2(
							false, "table_user(com.dormerix.app.database.model.UserEntity).\n Expected:\n" + userExpected + "\n Found:\n" + userFound
						)
					} else {
						val pendingUploadColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
						pendingUploadColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
						pendingUploadColumns.put("status", i_2(0, "status", "TEXT", null, true, 1))
						pendingUploadColumns.put("createdAt", i_2(0, "createdAt", "TEXT", null, true, 1))
						pendingUploadColumns.put("uploadedAt", i_2(0, "uploadedAt", "TEXT", null, false, 1))
						pendingUploadColumns.put("type", i_2(0, "type", "TEXT", null, true, 1))
						pendingUploadColumns.put("entityId", i_2(0, "entityId", "TEXT", null, false, 1))
						pendingUploadColumns.put("storyId", i_2(0, "storyId", "TEXT", null, false, 1))
						pendingUploadColumns.put("userId", i_2(0, "userId", "TEXT", null, false, 1))
						pendingUploadColumns.put("ideaId", i_2(0, "ideaId", "TEXT", null, false, 1))
						pendingUploadColumns.put("paragraphId", i_2(0, "paragraphId", "TEXT", null, false, 1))
						pendingUploadColumns.put("srcUri", i_2(0, "srcUri", "TEXT", null, false, 1))
						pendingUploadColumns.put("uploadAt", i_2(0, "uploadAt", "TEXT", null, true, 1))
						pendingUploadColumns.put("attempts", i_2(0, "attempts", "INTEGER", null, true, 1))
						pendingUploadColumns.put("progress", i_2(0, "progress", "REAL", null, true, 1))
						pendingUploadColumns.put("wifiOnly", i_2(0, "wifiOnly", "INTEGER", null, true, 1))
						pendingUploadColumns.put("deleteAfter", i_2(0, "deleteAfter", "INTEGER", null, true, 1))
						val pendingUploadIndices: MutableSet<k> = LinkedHashSet<k>()
						// Like the other id indices, this one repeats the primary key column, yet
						// it is required for the layout to match.
						pendingUploadIndices.add(k("index_table_pending_upload_id", false, a0_2.c("id"), a0_2.c("ASC")))
						val pendingUploadExpected: l =
							l("table_pending_upload", pendingUploadColumns, LinkedHashSet(), pendingUploadIndices)
						val pendingUploadFound: l =
							android.support.v4.media.session.a_2.t(connection, "table_pending_upload")
						if (!pendingUploadExpected.equals(pendingUploadFound)) {
							return b1_2(
								false, "table_pending_upload(com.dormerix.app.database.model.PendingUploadEntity).\n Expected:\n" + pendingUploadExpected + "\n Found:\n" + pendingUploadFound
							)
						} else {
							val storyColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
							storyColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
							storyColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, true, 1))
							storyColumns.put("title", i_2(0, "title", "TEXT", null, false, 1))
							storyColumns.put("title_translations", i_2(0, "title_translations", "TEXT", null, false, 1))
							storyColumns.put("purpose", i_2(0, "purpose", "TEXT", null, false, 1))
							storyColumns.put("purpose_translations", i_2(0, "purpose_translations", "TEXT", null, false, 1))
							storyColumns.put("context", i_2(0, "context", "TEXT", null, false, 1))
							storyColumns.put("context_translations", i_2(0, "context_translations", "TEXT", null, false, 1))
							storyColumns.put("header", i_2(0, "header", "TEXT", null, false, 1))
							storyColumns.put("header_small", i_2(0, "header_small", "TEXT", null, false, 1))
							storyColumns.put("unread", i_2(0, "unread", "INTEGER", null, true, 1))
							storyColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
							storyColumns.put("updated_at", i_2(0, "updated_at", "TEXT", null, false, 1))
							storyColumns.put("user_id", i_2(0, "user_id", "TEXT", null, false, 1))
							storyColumns.put("paragraphs_count", i_2(0, "paragraphs_count", "INTEGER", null, true, 1))
							storyColumns.put("status", i_2(0, "status", "TEXT", null, false, 1))
							storyColumns.put("closed", i_2(0, "closed", "INTEGER", null, true, 1))
							storyColumns.put("invit_url", i_2(0, "invit_url", "TEXT", null, false, 1))
							storyColumns.put("pages_paragraphs", i_2(0, "pages_paragraphs", "TEXT", null, false, 1))
							storyColumns.put("promote_invit", i_2(0, "promote_invit", "INTEGER", null, true, 1))
							storyColumns.put("image_processing_status", i_2(0, "image_processing_status", "TEXT", null, false, 1))
							storyColumns.put("header_blurhash", i_2(0, "header_blurhash", "TEXT", null, false, 1))
							storyColumns.put("votes_count", i_2(0, "votes_count", "INTEGER", null, true, 1))
							storyColumns.put("participations_count", i_2(0, "participations_count", "INTEGER", null, true, 1))
							storyColumns.put("previous_votes_count", i_2(0, "previous_votes_count", "INTEGER", null, true, 1))
							storyColumns.put("previous_participations_count", i_2(0, "previous_participations_count", "INTEGER", null, true, 1))
							storyColumns.put("supported_languages", i_2(0, "supported_languages", "TEXT", null, false, 1))
							storyColumns.put("progress_paragraphs_count", i_2(0, "progress_paragraphs_count", "INTEGER", null, false, 1))
							storyColumns.put("progress_paragraphs_read_count", i_2(0, "progress_paragraphs_read_count", "INTEGER", null, false, 1))
							storyColumns.put("progress_ideas_count", i_2(0, "progress_ideas_count", "INTEGER", null, false, 1))
							storyColumns.put("progress_voted_count", i_2(0, "progress_voted_count", "INTEGER", null, false, 1))
							storyColumns.put("blocked", i_2(0, "blocked", "INTEGER", null, false, 1))
							storyColumns.put("show_on_home", i_2(0, "show_on_home", "INTEGER", null, false, 1))
							storyColumns.put("recommended_users_count", i_2(0, "recommended_users_count", "INTEGER", null, false, 1))
							storyColumns.put("active_questions_count", i_2(0, "active_questions_count", "INTEGER", null, false, 1))
							storyColumns.put("random_update", i_2(0, "random_update", "TEXT", null, false, 1))
							val storyExpected: l =
								l("table_story", storyColumns, LinkedHashSet(), LinkedHashSet<k>())
							val storyFound: l =
								android.support.v4.media.session.a_2.t(connection, "table_story")
							if (!storyExpected.equals(storyFound)) {
								return b1_2(
									false, "table_story(com.dormerix.app.database.model.StoryEntity).\n Expected:\n" + storyExpected + "\n Found:\n" + storyFound
								)
							} else {
								val ideaColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
								ideaColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
								ideaColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, true, 1))
								ideaColumns.put("question_id", i_2(0, "question_id", "TEXT", null, false, 1))
								ideaColumns.put("status", i_2(0, "status", "TEXT", null, false, 1))
								ideaColumns.put("text", i_2(0, "text", "TEXT", null, false, 1))
								ideaColumns.put("questionId", i_2(0, "questionId", "TEXT", null, false, 1))
								// TEXT here matches the CREATE statement for table_idea, even
								// though votes_count is INTEGER in other tables.
								ideaColumns.put("votes_count", i_2(0, "votes_count", "TEXT", null, false, 1))
								ideaColumns.put("supported_count", i_2(0, "supported_count", "INTEGER", null, true, 1))
								ideaColumns.put("opposed_count", i_2(0, "opposed_count", "INTEGER", null, true, 1))
								ideaColumns.put("mark", i_2(0, "mark", "TEXT", null, false, 1))
								ideaColumns.put("lang", i_2(0, "lang", "TEXT", null, false, 1))
								ideaColumns.put("translations", i_2(0, "translations", "TEXT", null, false, 1))
								ideaColumns.put("commented_count", i_2(0, "commented_count", "INTEGER", null, true, 1))
								ideaColumns.put("shared_count", i_2(0, "shared_count", "INTEGER", null, true, 1))
								ideaColumns.put("flagged_count", i_2(0, "flagged_count", "INTEGER", null, true, 1))
								ideaColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
								ideaColumns.put("updated_at", i_2(0, "updated_at", "TEXT", null, false, 1))
								ideaColumns.put("poster_blurhash", i_2(0, "poster_blurhash", "TEXT", null, false, 1))
								ideaColumns.put("karma", i_2(0, "karma", "TEXT", null, false, 1))
								ideaColumns.put("dissensus", i_2(0, "dissensus", "TEXT", null, false, 1))
								ideaColumns.put("poster", i_2(0, "poster", "TEXT", null, false, 1))
								ideaColumns.put("poster_small", i_2(0, "poster_small", "TEXT", null, false, 1))
								ideaColumns.put("poster_mask", i_2(0, "poster_mask", "TEXT", null, false, 1))
								ideaColumns.put("rank", i_2(0, "rank", "INTEGER", null, true, 1))
								ideaColumns.put("user_id", i_2(0, "user_id", "TEXT", null, false, 1))
								ideaColumns.put("blocked", i_2(0, "blocked", "INTEGER", null, false, 1))
								ideaColumns.put("show_in_cell", i_2(0, "show_in_cell", "INTEGER", null, true, 1))
								ideaColumns.put("show_in_podium", i_2(0, "show_in_podium", "INTEGER", null, true, 1))
								ideaColumns.put("poster_properties_text_top", i_2(0, "poster_properties_text_top", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_blur_hash", i_2(0, "poster_properties_blur_hash", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_font_name", i_2(0, "poster_properties_font_name", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_text_left", i_2(0, "poster_properties_text_left", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_text_right", i_2(0, "poster_properties_text_right", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_text_bottom", i_2(0, "poster_properties_text_bottom", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_poster_origin", i_2(0, "poster_properties_poster_origin", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_poster_license", i_2(0, "poster_properties_poster_license", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_dominant_color_red", i_2(0, "poster_properties_dominant_color_red", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_dominant_color_blue", i_2(0, "poster_properties_dominant_color_blue", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_dominant_color_alpha", i_2(0, "poster_properties_dominant_color_alpha", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_dominant_color_green", i_2(0, "poster_properties_dominant_color_green", "TEXT", null, false, 1))
								ideaColumns.put("poster_properties_dominant_color_origin", i_2(0, "poster_properties_dominant_color_origin", "TEXT", null, false, 1))
								ideaColumns.put("my_vote_id", i_2(0, "my_vote_id", "TEXT", null, false, 1))
								ideaColumns.put("my_vote_value", i_2(0, "my_vote_value", "TEXT", null, false, 1))
								ideaColumns.put("my_vote_user_id", i_2(0, "my_vote_user_id", "TEXT", null, false, 1))
								ideaColumns.put("my_vote_rank_before", i_2(0, "my_vote_rank_before", "INTEGER", null, false, 1))
								ideaColumns.put("my_vote_rank_after", i_2(0, "my_vote_rank_after", "INTEGER", null, false, 1))
								ideaColumns.put("my_vote_karma_before", i_2(0, "my_vote_karma_before", "REAL", null, false, 1))
								ideaColumns.put("my_vote_karma_after", i_2(0, "my_vote_karma_after", "REAL", null, false, 1))
								ideaColumns.put("my_vote_updated_at", i_2(0, "my_vote_updated_at", "TEXT", null, false, 1))
								val ideaIndices: MutableSet<k> = LinkedHashSet<k>()
								ideaIndices.add(k("index_table_idea_id", false, a0_2.c("id"), a0_2.c("ASC")))
								val ideaExpected: l =
									l("table_idea", ideaColumns, LinkedHashSet(), ideaIndices)
								val ideaFound: l =
									android.support.v4.media.session.a_2.t(connection, "table_idea")
								if (!ideaExpected.equals(ideaFound)) {
									return b1_2(
										false, "table_idea(com.dormerix.app.database.model.IdeaEntity).\n Expected:\n" + ideaExpected + "\n Found:\n" + ideaFound
									)
								} else {
									val questionColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
									questionColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
									questionColumns.put("story_ids", i_2(0, "story_ids", "TEXT", null, false, 1))
									questionColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, false, 1))
									questionColumns.put("status", i_2(0, "status", "TEXT", null, false, 1))
									questionColumns.put("text", i_2(0, "text", "TEXT", null, false, 1))
									questionColumns.put("karma", i_2(0, "karma", "TEXT", null, false, 1))
									questionColumns.put("response_type", i_2(0, "response_type", "TEXT", null, false, 1))
									questionColumns.put("creation_disabled", i_2(0, "creation_disabled", "INTEGER", null, true, 1))
									questionColumns.put("vote_disabled", i_2(0, "vote_disabled", "INTEGER", null, true, 1))
									questionColumns.put("supported_languages", i_2(0, "supported_languages", "TEXT", null, false, 1))
									questionColumns.put("translations", i_2(0, "translations", "TEXT", null, false, 1))
									questionColumns.put("summary", i_2(0, "summary", "TEXT", null, false, 1))
									questionColumns.put("summary_translations", i_2(0, "summary_translations", "TEXT", null, false, 1))
									questionColumns.put("begin_at", i_2(0, "begin_at", "TEXT", null, false, 1))
									questionColumns.put("end_at", i_2(0, "end_at", "TEXT", null, false, 1))
									questionColumns.put("public_mode", i_2(0, "public_mode", "INTEGER", null, true, 1))
									questionColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
									questionColumns.put("updated_at", i_2(0, "updated_at", "TEXT", null, false, 1))
									questionColumns.put("categories", i_2(0, "categories", "TEXT", null, false, 1))
									questionColumns.put("poster_url", i_2(0, "poster_url", "TEXT", null, false, 1))
									questionColumns.put("poster_small_url", i_2(0, "poster_small_url", "TEXT", null, false, 1))
									questionColumns.put("poster_blurhash", i_2(0, "poster_blurhash", "TEXT", null, false, 1))
									questionColumns.put("engagement", i_2(0, "engagement", "REAL", null, true, 1))
									questionColumns.put("creation_first_enabled", i_2(0, "creation_first_enabled", "INTEGER", null, true, 1))
									questionColumns.put("promote_invit", i_2(0, "promote_invit", "INTEGER", null, true, 1))
									questionColumns.put("user_id", i_2(0, "user_id", "TEXT", null, false, 1))
									questionColumns.put("participations_count", i_2(0, "participations_count", "INTEGER", null, true, 1))
									questionColumns.put("votes_count", i_2(0, "votes_count", "INTEGER", null, true, 1))
									questionColumns.put("ideas_count", i_2(0, "ideas_count", "INTEGER", null, true, 1))
									questionColumns.put("position", i_2(0, "position", "INTEGER", null, true, 1))
									questionColumns.put("previous_participations_count", i_2(0, "previous_participations_count", "INTEGER", null, true, 1))
									questionColumns.put("previous_votes_count", i_2(0, "previous_votes_count", "INTEGER", null, true, 1))
									questionColumns.put("previous_ideas_count", i_2(0, "previous_ideas_count", "INTEGER", null, true, 1))
									questionColumns.put("blocked", i_2(0, "blocked", "INTEGER", null, false, 1))
									questionColumns.put("progress_ideas_count", i_2(0, "progress_ideas_count", "INTEGER", null, false, 1))
									questionColumns.put("progress_voted_count", i_2(0, "progress_voted_count", "INTEGER", null, false, 1))
									questionColumns.put("podium_url", i_2(0, "podium_url", "TEXT", null, false, 1))
									questionColumns.put("invit_url", i_2(0, "invit_url", "TEXT", null, false, 1))
									questionColumns.put("responseModes", i_2(0, "responseModes", "TEXT", null, false, 1))
									questionColumns.put("my_voted_count", i_2(0, "my_voted_count", "INTEGER", null, true, 1))
									val questionExpected: l =
										l("table_question", questionColumns, LinkedHashSet(), LinkedHashSet<k>())
									val questionFound: l =
										android.support.v4.media.session.a_2.t(connection, "table_question")
									if (!questionExpected.equals(questionFound)) {
										return b1_2(
											false, "table_question(com.dormerix.app.database.model.QuestionEntity).\n Expected:\n" + questionExpected + "\n Found:\n" + questionFound
										)
									} else {
										val commentColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
										commentColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
										commentColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, false, 1))
										commentColumns.put("user_id", i_2(0, "user_id", "TEXT", null, false, 1))
										commentColumns.put("idea_id", i_2(0, "idea_id", "TEXT", null, false, 1))
										commentColumns.put("type", i_2(0, "type", "TEXT", null, false, 1))
										commentColumns.put("value", i_2(0, "value", "TEXT", null, false, 1))
										commentColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
										commentColumns.put("updated_at", i_2(0, "updated_at", "TEXT", null, false, 1))
										commentColumns.put("blocked", i_2(0, "blocked", "INTEGER", null, false, 1))
										val commentIndices: MutableSet<k> = LinkedHashSet<k>()
										commentIndices.add(k("index_table_comment_id", false, a0_2.c("id"), a0_2.c("ASC")))
										val commentExpected: l = l("table_comment", commentColumns, LinkedHashSet(), commentIndices)
										val commentFound: l =
											android.support.v4.media.session.a_2.t(connection, "table_comment")
										if (!commentExpected.equals(commentFound)) {
											return b1_2(
												false, "table_comment(com.dormerix.app.database.model.CommentEntity).\n Expected:\n$commentExpected\n Found:\n$commentFound"
											)
										} else {
											val paragraphColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
											paragraphColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
											paragraphColumns.put("story_id", i_2(0, "story_id", "TEXT", null, true, 1))
											paragraphColumns.put("position", i_2(0, "position", "INTEGER", null, true, 1))
											paragraphColumns.put("text", i_2(0, "text", "TEXT", null, false, 1))
											paragraphColumns.put("html_text", i_2(0, "html_text", "TEXT", null, false, 1))
											paragraphColumns.put("unread", i_2(0, "unread", "INTEGER", null, false, 1))
											paragraphColumns.put("question_id", i_2(0, "question_id", "TEXT", null, false, 1))
											paragraphColumns.put("language", i_2(0, "language", "TEXT", null, false, 1))
											paragraphColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
											paragraphColumns.put("header", i_2(0, "header", "TEXT", null, false, 1))
											paragraphColumns.put("header_small", i_2(0, "header_small", "TEXT", null, false, 1))
											paragraphColumns.put("image", i_2(0, "image", "TEXT", null, false, 1))
											paragraphColumns.put("image_small", i_2(0, "image_small", "TEXT", null, false, 1))
											paragraphColumns.put("video", i_2(0, "video", "TEXT", null, false, 1))
											paragraphColumns.put("video_thumb", i_2(0, "video_thumb", "TEXT", null, false, 1))
											paragraphColumns.put("updated_at", i_2(0, "updated_at", "TEXT", null, false, 1))
											paragraphColumns.put("free_image_processing_status", i_2(0, "free_image_processing_status", "TEXT", null, false, 1))
											paragraphColumns.put("video_processing_status", i_2(0, "video_processing_status", "TEXT", null, false, 1))
											paragraphColumns.put("image_processing_status", i_2(0, "image_processing_status", "TEXT", null, false, 1))
											paragraphColumns.put("end_of_page", i_2(0, "end_of_page", "INTEGER", null, true, 1))
											paragraphColumns.put("page_index", i_2(0, "page_index", "INTEGER", null, true, 1))
											paragraphColumns.put("status", i_2(0, "status", "TEXT", null, false, 1))
											paragraphColumns.put("updated", i_2(0, "updated", "INTEGER", null, true, 1))
											paragraphColumns.put("header_blurhash", i_2(0, "header_blurhash", "TEXT", null, false, 1))
											paragraphColumns.put("free_image_blurhash", i_2(0, "free_image_blurhash", "TEXT", null, false, 1))
											paragraphColumns.put("video_thumb_blurhash", i_2(0, "video_thumb_blurhash", "TEXT", null, false, 1))
											paragraphColumns.put("image_metadata_width", i_2(0, "image_metadata_width", "REAL", null, false, 1))
											paragraphColumns.put("image_metadata_height", i_2(0, "image_metadata_height", "REAL", null, false, 1))
											val paragraphExpected: l =
												l("table_story_paragraph", paragraphColumns, LinkedHashSet(), LinkedHashSet<k>())
											val paragraphFound: l =
												android.support.v4.media.session.a_2.t(connection, "table_story_paragraph")
											if (!paragraphExpected.equals(paragraphFound)) {
												return b1_2(
													false, "table_story_paragraph(com.dormerix.app.database.model.StoryParagraphEntity).\n Expected:\n$paragraphExpected\n Found:\n$paragraphFound"
												)
											} else {
												val chatMessageColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
												chatMessageColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
												chatMessageColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, false, 1))
												chatMessageColumns.put("from_user_id", i_2(0, "from_user_id", "TEXT", null, false, 1))
												chatMessageColumns.put("to_user_id", i_2(0, "to_user_id", "TEXT", null, false, 1))
												chatMessageColumns.put("text", i_2(0, "text", "TEXT", null, false, 1))
												chatMessageColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
												chatMessageColumns.put("updated_at", i_2(0, "updated_at", "TEXT", null, false, 1))
												chatMessageColumns.put("read", i_2(0, "read", "INTEGER", null, true, 1))
												chatMessageColumns.put("blocked", i_2(0, "blocked", "INTEGER", null, true, 1))
												val chatMessageIndices: MutableSet<k> = LinkedHashSet<k>()
												chatMessageIndices.add(k("index_table_chat_message_id", false, a0_2.c("id"), a0_2.c("ASC")))
												// table_chat_message is the only table with two
												// indices; both must be present with these exact
												// names for the check to pass.
												chatMessageIndices.add(k("index_table_chat_message_entity_id", false, a0_2.c("entity_id"), a0_2.c("ASC")))
												val chatMessageExpected: l =
													l("table_chat_message", chatMessageColumns, LinkedHashSet(), chatMessageIndices)
												val chatMessageFound: l =
													android.support.v4.media.session.a_2.t(connection, "table_chat_message")
												if (!chatMessageExpected.equals(chatMessageFound)) {
													return b1_2(
														false, "table_chat_message(com.dormerix.app.database.model.ChatMessageEntity).\n Expected:\n$chatMessageExpected\n Found:\n$chatMessageFound"
													)
												} else {
													val privacyPolicyColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
													// In this table the key column is entity_id rather
													// than id, so entity_id carries the primary key
													// position 1.
													privacyPolicyColumns.put("entity_id", i_2(1, "entity_id", "TEXT", null, true, 1))
													privacyPolicyColumns.put("published_version_number", i_2(0, "published_version_number", "TEXT", null, false, 1))
													privacyPolicyColumns.put("notice_html", i_2(0, "notice_html", "TEXT", null, false, 1))
													privacyPolicyColumns.put("policy_html", i_2(0, "policy_html", "TEXT", null, false, 1))
													val privacyPolicyExpected: l =
														l("table_privacy_policy", privacyPolicyColumns, LinkedHashSet(), LinkedHashSet<k>())
													val privacyPolicyFound: l =
														android.support.v4.media.session.a_2.t(connection, "table_privacy_policy")
													if (!privacyPolicyExpected.equals(privacyPolicyFound)) {
														return b1_2(
															false, "table_privacy_policy(com.dormerix.app.database.model.PrivacyPolicyEntity).\n Expected:\n$privacyPolicyExpected\n Found:\n$privacyPolicyFound"
														)
													} else {
														val notifMessageColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
														notifMessageColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
														notifMessageColumns.put("origin_type", i_2(0, "origin_type", "TEXT", null, false, 1))
														notifMessageColumns.put("origin_id", i_2(0, "origin_id", "TEXT", null, false, 1))
														notifMessageColumns.put("target_type", i_2(0, "target_type", "TEXT", null, false, 1))
														notifMessageColumns.put("target_id", i_2(0, "target_id", "TEXT", null, false, 1))
														notifMessageColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, false, 1))
														notifMessageColumns.put("labels", i_2(0, "labels", "TEXT", null, false, 1))
														notifMessageColumns.put("data_type", i_2(0, "data_type", "TEXT", null, false, 1))
														notifMessageColumns.put("origin_idea", i_2(0, "origin_idea", "TEXT", null, false, 1))
														notifMessageColumns.put("origin_user", i_2(0, "origin_user", "TEXT", null, false, 1))
														notifMessageColumns.put("origin_question", i_2(0, "origin_question", "TEXT", null, false, 1))
														notifMessageColumns.put("origin_story", i_2(0, "origin_story", "TEXT", null, false, 1))
														notifMessageColumns.put("origin_message", i_2(0, "origin_message", "TEXT", null, false, 1))
														notifMessageColumns.put("origin_entity", i_2(0, "origin_entity", "TEXT", null, false, 1))
														notifMessageColumns.put("target_idea", i_2(0, "target_idea", "TEXT", null, false, 1))
														notifMessageColumns.put("target_user", i_2(0, "target_user", "TEXT", null, false, 1))
														notifMessageColumns.put("target_question", i_2(0, "target_question", "TEXT", null, false, 1))
														notifMessageColumns.put("target_story", i_2(0, "target_story", "TEXT", null, false, 1))
														notifMessageColumns.put("target_message", i_2(0, "target_message", "TEXT", null, false, 1))
														notifMessageColumns.put("target_entity", i_2(0, "target_entity", "TEXT", null, false, 1))
														notifMessageColumns.put("target_chat", i_2(0, "target_chat", "TEXT", null, false, 1))
														notifMessageColumns.put("deeplink", i_2(0, "deeplink", "TEXT", null, false, 1))
														notifMessageColumns.put("home_show", i_2(0, "home_show", "INTEGER", null, false, 1))
														notifMessageColumns.put("sent_at", i_2(0, "sent_at", "TEXT", null, false, 1))
														notifMessageColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
														notifMessageColumns.put("read", i_2(0, "read", "INTEGER", null, false, 1))
														val notifMessageIndices: MutableSet<k> = LinkedHashSet<k>()
														notifMessageIndices.add(k("index_table_notif_message_id", false, a0_2.c("id"), a0_2.c("ASC")))
														val notifMessageExpected: l =
															l("table_notif_message", notifMessageColumns, LinkedHashSet(), notifMessageIndices)
														val notifMessageFound: l =
															android.support.v4.media.session.a_2.t(connection, "table_notif_message")
														if (!notifMessageExpected.equals(notifMessageFound)) {
															return b1_2(
																false, "table_notif_message(com.dormerix.app.database.model.NotifMessageEntity).\n Expected:\n$notifMessageExpected\n Found:\n$notifMessageFound"
															)
														} else {
															val localFilesColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
															localFilesColumns.put("id", i_2(1, "id", "TEXT", null, true, 1))
															localFilesColumns.put("type", i_2(0, "type", "TEXT", null, true, 1))
															localFilesColumns.put("dst_id", i_2(0, "dst_id", "TEXT", null, true, 1))
															localFilesColumns.put("uri", i_2(0, "uri", "TEXT", null, true, 1))
															localFilesColumns.put("created_at", i_2(0, "created_at", "TEXT", null, false, 1))
															val localFilesIndices: MutableSet<k> = LinkedHashSet<k>()
															localFilesIndices.add(k("index_table_local_files_id", false, a0_2.c("id"), a0_2.c("ASC")))
															val localFilesExpected: l =
																l("table_local_files", localFilesColumns, LinkedHashSet(), localFilesIndices)
															val localFilesFound: l =
																android.support.v4.media.session.a_2.t(connection, "table_local_files")
															if (!localFilesExpected.equals(localFilesFound)) {
																return b1_2(
																	false, "table_local_files(com.dormerix.app.database.model.LocalFilesEntity).\n Expected:\n$localFilesExpected\n Found:\n$localFilesFound"
																)
															} else {
																val recommendColumns: MutableMap<String, i_2> =
																	LinkedHashMap<String, i_2>()
																// story_id takes position 1 and user_id position 2,
																// matching the order of PRIMARY KEY(`story_id`,
																// `user_id`) in the create step; swapping them
																// changes the expected layout.
																recommendColumns.put("story_id", i_2(1, "story_id", "TEXT", null, true, 1))
																recommendColumns.put("user_id", i_2(2, "user_id", "TEXT", null, true, 1))
																// entity_id is NOT NULL but outside the key, so its
																// position is 0.
																recommendColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, true, 1))
																val recommendExpected: l =
																	l("table_recommend", recommendColumns, LinkedHashSet(), LinkedHashSet<k>())
																val recommendFound: l =
																	android.support.v4.media.session.a_2.t(connection, "table_recommend")
																if (!recommendExpected.equals(recommendFound)) {
																	return b1_2(
																		false, "table_recommend(com.dormerix.app.database.model.RecommendEntity).\n Expected:\n" + recommendExpected + "\n Found:\n" + recommendFound
																	)
																} else {
																	val voterColumns: MutableMap<String, i_2> =
																		LinkedHashMap<String, i_2>()
																	// Key positions 1 and 2 follow the order of PRIMARY
																	// KEY(`idea_id`, `user_id`) in the create step.
																	voterColumns.put("idea_id", i_2(1, "idea_id", "TEXT", null, true, 1))
																	voterColumns.put("user_id", i_2(2, "user_id", "TEXT", null, true, 1))
																	voterColumns.put("entity_id", i_2(0, "entity_id", "TEXT", null, true, 1))
																	// orderIndex is checked as a plain NOT NULL INTEGER
																	// column, not part of the key.
																	voterColumns.put("orderIndex", i_2(0, "orderIndex", "INTEGER", null, true, 1))
																	val voterExpected: l =
																		l("table_voter", voterColumns, LinkedHashSet(), LinkedHashSet<k>())
																	val voterFound: l =
																		android.support.v4.media.session.a_2.t(connection, "table_voter")
																	if (!voterExpected.equals(voterFound)) {
																		return b1_2(
																			false, "table_voter(com.dormerix.app.database.model.VoterEntity).\n Expected:\n$voterExpected\n Found:\n$voterFound"
																		)
																	} else {
																		val logOperationsColumns: MutableMap<String, i_2> = LinkedHashMap<String, i_2>()
																		// logId is checked as INTEGER with key position 1;
																		// the AUTOINCREMENT keyword is not part of this
																		// column description.
																		logOperationsColumns.put("logId", i_2(1, "logId", "INTEGER", null, true, 1))
																		logOperationsColumns.put("table_name", i_2(0, "table_name", "TEXT", null, true, 1))
																		logOperationsColumns.put("action", i_2(0, "action", "TEXT", null, true, 1))
																		logOperationsColumns.put("id", i_2(0, "id", "TEXT", null, true, 1))
																		val logOperationsExpected: l =
																			l("log_operations", logOperationsColumns, LinkedHashSet(), LinkedHashSet<k>())
																		val logOperationsFound: l =
																			android.support.v4.media.session.a_2.t(connection, "log_operations")
																		// This is the last table checked, so its result
																		// decides the final outcome once all earlier tables
																		// have matched.
																		return if (!logOperationsExpected.equals(logOperationsFound)) {
																			b1_2(
																				false, "log_operations(com.dormerix.app.database.model.LogOperation).\n Expected:\n$logOperationsExpected\n Found:\n$logOperationsFound"
																			)
																		} else {
																			// A true result with no message is returned only
																			// after every table above has passed.
																			b1_2(true, null)
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			/**
			 * Left empty: no extra work is run at this point of the open sequence.
			 */
			override fun e(connection: a_2) {}
			
			override fun f(connection: a_2) {
				// Runs on the same connection passed in; nothing else happens at this point.
				o(connection)
			}
		}
	}
	
	override fun clearAllTables() {
		// The list names the same fifteen tables as the create and drop steps, and leaves out
		// room_master_table, so the stored identity row is kept when all data is cleared. A new
		// table must be added here or its rows will survive a clear.
		performClear(
			false, "table_entity", "table_user", "table_pending_upload", "table_story", "table_idea", "table_question", "table_comment", "table_story_paragraph", "table_chat_message", "table_privacy_policy", "table_notif_message", "table_local_files", "table_recommend", "table_voter", "log_operations"
		)
	}
	
	/**
	 * No automatic migrations are defined, so the returned list is always empty and any upgrade
	 * path must come from elsewhere.
	 */
	override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
		return ArrayList<Migration>()
	}
	
	override fun createInvalidationTracker(): r_2 {
		// Both maps stay empty: the schema has no shadow tables and no views, so only the plain
		// tables listed after them are tracked.
		val shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
		val viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
		// The tracked table list must match the tables created above; a table left out here would
		// not report changes to its observers.
		return r_2(
			this, shadowTablesMap, viewTables, "table_entity", "table_user", "table_pending_upload", "table_story", "table_idea", "table_question", "table_comment", "table_story_paragraph", "table_chat_message", "table_privacy_policy", "table_notif_message", "table_local_files", "table_recommend", "table_voter", "log_operations"
		)
	}
	
	override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
		// Each DAO maps to the same value, l0_2.d, so no DAO lists any required type converter
		// class here.
		val _types: MutableMap<KClass<out Any>, List<KClass<out Any>>> =
			LinkedHashMap<KClass<out Any>, List<KClass<out Any>>>()
		_types.put(PendingUploadDao::class, l0_2.d)
		_types.put(UserDao::class, l0_2.d)
		_types.put(EntityDao::class, l0_2.d)
		_types.put(IdeaDao::class, l0_2.d)
		_types.put(QuestionDao::class, l0_2.d)
		_types.put(CommentDao::class, l0_2.d)
		_types.put(StoryDao::class, l0_2.d)
		_types.put(StoryParagraphDao::class, l0_2.d)
		_types.put(ChatMessageDao::class, l0_2.d)
		_types.put(NotifMessageDao::class, l0_2.d)
		_types.put(PrivacyPolicyDao::class, l0_2.d)
		_types.put(LocalFilesDao::class, l0_2.d)
		_types.put(RecommendDao::class, l0_2.d)
		_types.put(VoterDao::class, l0_2.d)
		return _types
	}
	
	/**
	 * Always returns an empty set, in line with the empty automatic migration list above.
	 */
	override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
		return LinkedHashSet<KClass<out AutoMigrationSpec>>()
	}
	
	override fun pendingUploadDao(): PendingUploadDao {
		// Returns the single instance built by the lazy field above; repeated calls never create a
		// second DAO.
		return pendingUploadDaoLazy.value
	}
	
	override fun userDao(): UserDao {
		return userDaoLazy.value
	}
	
	override fun storyDao(): StoryDao {
		// The getters appear in a different order from the lazy fields, which has no effect, since
		// each reads only its own field.
		return storyDaoLazy.value
	}
	
	override fun entityDao(): EntityDao {
		return entityDaoLazy.value
	}
	
	override fun questionDao(): QuestionDao {
		return questionDaoLazy.value
	}
	
	override fun commentDao(): CommentDao {
		return commentDaoLazy.value
	}
	
	override fun ideaDao(): IdeaDao {
		return ideaDaoLazy.value
	}
	
	override fun chatMessageDao(): ChatMessageDao {
		return chatMessageDaoLazy.value
	}
	
	override fun notifMessageDao(): NotifMessageDao {
		return notifMessageDaoLazy.value
	}
	
	override fun privacyPolicyDao(): PrivacyPolicyDao {
		return privacyPolicyDaoLazy.value
	}
	
	override fun localFilesDao(): LocalFilesDao {
		return localFilesDaoLazy.value
	}
	
	override fun storyParagraphDao(): StoryParagraphDao {
		return storyParagraphDaoLazy.value
	}
	
	override fun recommendDao(): RecommendDao {
		return recommendDaoLazy.value
	}
	
	override fun voterDao(): VoterDao {
		return voterDaoLazy.value
	}
}
