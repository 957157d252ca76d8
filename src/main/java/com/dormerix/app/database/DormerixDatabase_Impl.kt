/*
 * Defines the app's local SQLite schema on top of the DormerixDatabase base class. It creates,
 * drops, validates and clears fifteen tables, and it hands out one DAO object per DAO type. On a
 * fresh file, the anonymous RoomOpenDelegate returned by createOpenDelegate creates the tables. On
 * an existing file, onValidateSchema checks each live table against a layout written out in code,
 * and onOpen then starts invalidation tracking. The same fifteen table names appear in five places
 * that must agree: the CREATE statements, the DROP statements, the validation blocks,
 * clearAllTables and createInvalidationTracker. Each DAO is built lazily with this database
 * instance as its argument.
 */
package com.dormerix.app.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

@Suppress("unused", "DEPRECATION", "ClassName")
class DormerixDatabase_Impl : DormerixDatabase() {
	/**
	 * Each DAO field is a Kotlin lazy in the default synchronized mode. The DAO object is
	 * constructed on the first getter call and reused afterwards, even if two threads call the
	 * getter at the same moment. Passing this ties every DAO to this particular database instance.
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
	/**
	 * The paragraph DAO gets its own lazy field like the others; its getter appears near the end
	 * of the class, not in field order, which does not matter because every getter only reads its
	 * own field.
	 */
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
	/**
	 * The two DAOs declared last cover the tables with two-column primary keys, table_recommend
	 * and table_voter.
	 */
	private val recommendDaoLazy: Lazy<RecommendDao> = lazy {
		RecommendDao_Impl(this)
	}
	private val voterDaoLazy: Lazy<VoterDao> = lazy {
		VoterDao_Impl(this)
	}
	
	/**
	 * Returns the object that the framework calls while opening the database file. It bundles the
	 * three constructor values with the hooks for creating, dropping, validating and migrating
	 * tables.
	 */
	override fun createOpenDelegate(): RoomOpenDelegateMarker {
		// The first hash string is the same literal that createAllTables writes into
		// room_master_table, so the two must be edited together or the stored value will differ
		// from the one given here.
		return object : RoomOpenDelegate(
			39,
			"7d483c472a44b7a9ac6cf5c95477b036",
			"a433ec7d07bd4ccdc3f56939c361f2ea"
		) {
			// Creates every table and index of the schema.
			override fun createAllTables(connection: SQLiteConnection) {
				// IF NOT EXISTS makes each statement do nothing when the table is already present,
				// so rerunning it keeps the data. It also keeps a table with an older layout
				// unchanged, and only onValidateSchema would notice the difference. In
				// table_entity the flags are INTEGER NOT NULL and every entity_stats_ column is
				// nullable, so a row may hold no stats at all. Every column name, type and NOT
				// NULL choice here must match entityColumns in onValidateSchema.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_entity` (`id` TEXT NOT NULL, `code_name` TEXT, `display_name` TEXT, `picto` TEXT, `picto_small` TEXT, `description` TEXT, `welcome_message` TEXT, `public_mode` INTEGER NOT NULL, `private_mode` INTEGER NOT NULL, `grouped_mode` INTEGER NOT NULL, `strong_moderation` INTEGER NOT NULL, `promote_share` INTEGER NOT NULL, `promote_invit` INTEGER NOT NULL, `segment_configs` TEXT, `is_domains_list_black` INTEGER NOT NULL, `domains_list` TEXT, `is_current` INTEGER NOT NULL, `stats_for_owner_only` INTEGER NOT NULL, `privacy_policy_url` TEXT, `has_valid_consent` INTEGER NOT NULL, `disable_profile_edition` INTEGER NOT NULL, `allow_vote_again` INTEGER NOT NULL, `support_chat_enabled` INTEGER NOT NULL, `similarity_disabled` INTEGER NOT NULL, `ideas_count` INTEGER NOT NULL, `votes_count` INTEGER NOT NULL, `reads_count` INTEGER NOT NULL, `memberships_count` INTEGER NOT NULL, `dormerix_user_id` TEXT, `user_chat_enabled` INTEGER NOT NULL, `gpt_enabled` INTEGER NOT NULL, `recommendation_engine` INTEGER NOT NULL, `entity_stats_users` INTEGER, `entity_stats_questions` INTEGER, `entity_stats_memberships` INTEGER, `entity_stats_enrollements` INTEGER, `entity_stats_ideas` INTEGER, `entity_stats_unique_ideas` INTEGER, `entity_stats_votes` INTEGER, `entity_stats_unique_votes` INTEGER, `entity_stats_reads` INTEGER, `entity_stats_readers` INTEGER, `entity_stats_complete_reads` INTEGER, `entity_stats_complete_readers` INTEGER, `entity_stats_reach` REAL, `entity_stats_activation` REAL, `entity_stats_creativity` REAL, `entity_stats_coverage` REAL, `entity_stats_engagement` REAL, `entity_stats_awareness` REAL, `entity_stats_success` REAL, PRIMARY KEY(`id`))")
				// This index is listed in entityIndices during validation, so removing it here
				// without also removing it there would make validation of table_entity fail.
				connection.execSQL("CREATE INDEX IF NOT EXISTS `index_table_entity_id` ON `table_entity` (`id`)")
				// table_user gets no CREATE INDEX statement, matching the empty index set expected
				// for it. entity_id is NOT NULL while current_entity_id may be null. All uploader_
				// columns are nullable TEXT, so a user row can exist without any of them.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_user` (`id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `nickname` TEXT, `user_type` TEXT, `karma` REAL NOT NULL, `distance` REAL, `ideas_count` INTEGER NOT NULL, `questions_count` INTEGER NOT NULL, `notification_new` INTEGER NOT NULL, `notification_end` INTEGER NOT NULL, `notification_feedback` INTEGER NOT NULL, `avatar` TEXT, `avatar_small` TEXT, `url` TEXT, `current_entity_id` TEXT, `created_at` TEXT, `updated_at` TEXT, `invit_url` TEXT, `is_current` INTEGER NOT NULL, `pin` TEXT, `stories_count` INTEGER NOT NULL, `public_mode_enabled` INTEGER NOT NULL, `private_mode_enabled` INTEGER NOT NULL, `votes_count` INTEGER NOT NULL, `segments` TEXT, `blocked` INTEGER, `connected_at` TEXT, `recommended` INTEGER NOT NULL, `uploader_real_key` TEXT, `uploader_acl` TEXT, `uploader_policy` TEXT, `uploader_signature` TEXT, `uploader_key` TEXT, `uploader_aws_access_key_id` TEXT, `uploader_success_action_status` TEXT, `uploader_algorithm` TEXT, `uploader_credential` TEXT, `uploader_date` TEXT, `uploader_action` TEXT, `uploader_method` TEXT, `uploader_enctype` TEXT, PRIMARY KEY(`id`))")
				// This table uses camelCase column names (createdAt, uploadAt, wifiOnly) while the
				// other tables use snake_case. Validation looks them up by exact name, so renaming
				// one needs the same change in pendingUploadColumns. status, createdAt, type and
				// uploadAt are NOT NULL and have no DEFAULT, so an insert that leaves any of them
				// out fails.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_pending_upload` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `uploadedAt` TEXT, `type` TEXT NOT NULL, `entityId` TEXT, `storyId` TEXT, `userId` TEXT, `ideaId` TEXT, `paragraphId` TEXT, `srcUri` TEXT, `uploadAt` TEXT NOT NULL, `attempts` INTEGER NOT NULL, `progress` REAL NOT NULL, `wifiOnly` INTEGER NOT NULL, `deleteAfter` INTEGER NOT NULL, PRIMARY KEY(`id`))")
				// The index is expected as pendingUploadIndices in validation; its name, its
				// single column and its non-unique form must stay as written.
				connection.execSQL("CREATE INDEX IF NOT EXISTS `index_table_pending_upload_id` ON `table_pending_upload` (`id`)")
				// In table_story the main counters (votes_count, participations_count and their
				// previous_ twins) are NOT NULL, while the progress_ counters, blocked,
				// show_on_home and the other trailing INTEGER columns may be null. No index is
				// created, matching the empty index set expected for this table.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_story` (`id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `title` TEXT, `title_translations` TEXT, `purpose` TEXT, `purpose_translations` TEXT, `context` TEXT, `context_translations` TEXT, `header` TEXT, `header_small` TEXT, `unread` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `user_id` TEXT, `paragraphs_count` INTEGER NOT NULL, `status` TEXT, `closed` INTEGER NOT NULL, `invit_url` TEXT, `pages_paragraphs` TEXT, `promote_invit` INTEGER NOT NULL, `image_processing_status` TEXT, `header_blurhash` TEXT, `votes_count` INTEGER NOT NULL, `participations_count` INTEGER NOT NULL, `previous_votes_count` INTEGER NOT NULL, `previous_participations_count` INTEGER NOT NULL, `supported_languages` TEXT, `progress_paragraphs_count` INTEGER, `progress_paragraphs_read_count` INTEGER, `progress_ideas_count` INTEGER, `progress_voted_count` INTEGER, `blocked` INTEGER, `show_on_home` INTEGER, `recommended_users_count` INTEGER, `active_questions_count` INTEGER, `random_update` TEXT, PRIMARY KEY(`id`))")
				// table_idea holds question_id and questionId as two separate nullable TEXT
				// columns. Here votes_count is declared TEXT, and validation expects TEXT, so
				// changing its type means changing both places. The poster_properties_ and
				// my_vote_ groups are all nullable, so an idea row can carry no vote data at all.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_idea` (`id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `question_id` TEXT, `status` TEXT, `text` TEXT, `questionId` TEXT, `votes_count` TEXT, `supported_count` INTEGER NOT NULL, `opposed_count` INTEGER NOT NULL, `mark` TEXT, `lang` TEXT, `translations` TEXT, `commented_count` INTEGER NOT NULL, `shared_count` INTEGER NOT NULL, `flagged_count` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `poster_blurhash` TEXT, `karma` TEXT, `dissensus` TEXT, `poster` TEXT, `poster_small` TEXT, `poster_mask` TEXT, `rank` INTEGER NOT NULL, `user_id` TEXT, `blocked` INTEGER, `show_in_cell` INTEGER NOT NULL, `show_in_podium` INTEGER NOT NULL, `poster_properties_text_top` TEXT, `poster_properties_blur_hash` TEXT, `poster_properties_font_name` TEXT, `poster_properties_text_left` TEXT, `poster_properties_text_right` TEXT, `poster_properties_text_bottom` TEXT, `poster_properties_poster_origin` TEXT, `poster_properties_poster_license` TEXT, `poster_properties_dominant_color_red` TEXT, `poster_properties_dominant_color_blue` TEXT, `poster_properties_dominant_color_alpha` TEXT, `poster_properties_dominant_color_green` TEXT, `poster_properties_dominant_color_origin` TEXT, `my_vote_id` TEXT, `my_vote_value` TEXT, `my_vote_user_id` TEXT, `my_vote_rank_before` INTEGER, `my_vote_rank_after` INTEGER, `my_vote_karma_before` REAL, `my_vote_karma_after` REAL, `my_vote_updated_at` TEXT, PRIMARY KEY(`id`))")
				// Listed again in ideaIndices; the index name must match exactly because index
				// comparison goes by name.
				connection.execSQL("CREATE INDEX IF NOT EXISTS `index_table_idea_id` ON `table_idea` (`id`)")
				// In table_question, entity_id is nullable, unlike table_user, table_story and
				// table_idea where it is NOT NULL. The counters and position are NOT NULL, while
				// blocked and the progress_ counters may be null. No index is created.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_question` (`id` TEXT NOT NULL, `story_ids` TEXT, `entity_id` TEXT, `status` TEXT, `text` TEXT, `karma` TEXT, `response_type` TEXT, `creation_disabled` INTEGER NOT NULL, `vote_disabled` INTEGER NOT NULL, `supported_languages` TEXT, `translations` TEXT, `summary` TEXT, `summary_translations` TEXT, `begin_at` TEXT, `end_at` TEXT, `public_mode` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `categories` TEXT, `poster_url` TEXT, `poster_small_url` TEXT, `poster_blurhash` TEXT, `engagement` REAL NOT NULL, `creation_first_enabled` INTEGER NOT NULL, `promote_invit` INTEGER NOT NULL, `user_id` TEXT, `participations_count` INTEGER NOT NULL, `votes_count` INTEGER NOT NULL, `ideas_count` INTEGER NOT NULL, `position` INTEGER NOT NULL, `previous_participations_count` INTEGER NOT NULL, `previous_votes_count` INTEGER NOT NULL, `previous_ideas_count` INTEGER NOT NULL, `blocked` INTEGER, `progress_ideas_count` INTEGER, `progress_voted_count` INTEGER, `podium_url` TEXT, `invit_url` TEXT, `responseModes` TEXT, `my_voted_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
				// Every column of table_comment except id may be null, so a comment row needs
				// nothing but its key.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_comment` (`id` TEXT NOT NULL, `entity_id` TEXT, `user_id` TEXT, `idea_id` TEXT, `type` TEXT, `value` TEXT, `created_at` TEXT, `updated_at` TEXT, `blocked` INTEGER, PRIMARY KEY(`id`))")
				// Expected as commentIndices during validation.
				connection.execSQL("CREATE INDEX IF NOT EXISTS `index_table_comment_id` ON `table_comment` (`id`)")
				// In table_story_paragraph, unread is a nullable INTEGER, while unread in
				// table_story is NOT NULL. position, end_of_page, page_index and updated are NOT
				// NULL. The two image_metadata_ dimensions are nullable REAL.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_story_paragraph` (`id` TEXT NOT NULL, `story_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `text` TEXT, `html_text` TEXT, `unread` INTEGER, `question_id` TEXT, `language` TEXT, `created_at` TEXT, `header` TEXT, `header_small` TEXT, `image` TEXT, `image_small` TEXT, `video` TEXT, `video_thumb` TEXT, `updated_at` TEXT, `free_image_processing_status` TEXT, `video_processing_status` TEXT, `image_processing_status` TEXT, `end_of_page` INTEGER NOT NULL, `page_index` INTEGER NOT NULL, `status` TEXT, `updated` INTEGER NOT NULL, `header_blurhash` TEXT, `free_image_blurhash` TEXT, `video_thumb_blurhash` TEXT, `image_metadata_width` REAL, `image_metadata_height` REAL, PRIMARY KEY(`id`))")
				// In table_chat_message, read and blocked are both NOT NULL, whereas blocked is
				// nullable in every other table that has it. An insert therefore has to give both
				// a value.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_chat_message` (`id` TEXT NOT NULL, `entity_id` TEXT, `from_user_id` TEXT, `to_user_id` TEXT, `text` TEXT, `created_at` TEXT, `updated_at` TEXT, `read` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, PRIMARY KEY(`id`))")
				// The first of two indexes on this table.
				connection.execSQL("CREATE INDEX IF NOT EXISTS `index_table_chat_message_id` ON `table_chat_message` (`id`)")
				// The second index, on entity_id. Validation expects both indexes; the set
				// comparison ignores their order, but neither may be missing.
				connection.execSQL("CREATE INDEX IF NOT EXISTS `index_table_chat_message_entity_id` ON `table_chat_message` (`entity_id`)")
				// This table is keyed by entity_id and has no id column, so it holds at most one
				// row per entity_id. Inserting a second row for the same entity_id breaks the
				// primary key unless the insert replaces the existing row.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_privacy_policy` (`entity_id` TEXT NOT NULL, `published_version_number` TEXT, `notice_html` TEXT, `policy_html` TEXT, PRIMARY KEY(`entity_id`))")
				// In table_notif_message only id is NOT NULL; every origin_ and target_ column, as
				// well as home_show and read, may be null.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_notif_message` (`id` TEXT NOT NULL, `origin_type` TEXT, `origin_id` TEXT, `target_type` TEXT, `target_id` TEXT, `entity_id` TEXT, `labels` TEXT, `data_type` TEXT, `origin_idea` TEXT, `origin_user` TEXT, `origin_question` TEXT, `origin_story` TEXT, `origin_message` TEXT, `origin_entity` TEXT, `target_idea` TEXT, `target_user` TEXT, `target_question` TEXT, `target_story` TEXT, `target_message` TEXT, `target_entity` TEXT, `target_chat` TEXT, `deeplink` TEXT, `home_show` INTEGER, `sent_at` TEXT, `created_at` TEXT, `read` INTEGER, PRIMARY KEY(`id`))")
				// Expected as notifMessageIndices during validation.
				connection.execSQL("CREATE INDEX IF NOT EXISTS `index_table_notif_message_id` ON `table_notif_message` (`id`)")
				// In table_local_files, type, dst_id and uri are NOT NULL, so created_at is the
				// only column an insert may leave out.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_local_files` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `dst_id` TEXT NOT NULL, `uri` TEXT NOT NULL, `created_at` TEXT, PRIMARY KEY(`id`))")
				// Expected as localFilesIndices during validation.
				connection.execSQL("CREATE INDEX IF NOT EXISTS `index_table_local_files_id` ON `table_local_files` (`id`)")
				// A composite primary key: one story_id can appear with many user_id values, but
				// each pair only once. Validation records story_id as key position 1 and user_id
				// as position 2, following the order inside PRIMARY KEY(...).
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_recommend` (`story_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, PRIMARY KEY(`story_id`, `user_id`))")
				// Works like table_recommend, keyed on the idea_id and user_id pair. orderIndex is
				// a NOT NULL INTEGER with no default, so every insert must supply it.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `table_voter` (`idea_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`idea_id`, `user_id`))")
				// logId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out increasing ids
				// and never reuses one freed by a deleted row. AUTOINCREMENT also makes SQLite
				// keep a sqlite_sequence table, which none of the table lists in this class names.
				// The id column here is plain TEXT NOT NULL and is not part of any key.
				connection.execSQL("CREATE TABLE IF NOT EXISTS `log_operations` (`logId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `table_name` TEXT NOT NULL, `action` TEXT NOT NULL, `id` TEXT NOT NULL)")
				// room_master_table holds the stored identity hash. dropAllTables never drops it,
				// clearAllTables never empties it, and the invalidation tracker does not watch it.
				connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
				// INSERT OR REPLACE on a fixed id keeps a single row: running createAllTables
				// again overwrites the hash instead of adding a second row. The hash literal must
				// equal the first hash passed to the delegate above.
				connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d483c472a44b7a9ac6cf5c95477b036')")
			}
			
			// Drops every table of the schema.
			override fun dropAllTables(connection: SQLiteConnection) {
				// DROP TABLE also removes a table's indexes, so no DROP INDEX statements are
				// needed. IF EXISTS lets this run on a file where only some tables were ever
				// created.
				connection.execSQL("DROP TABLE IF EXISTS `table_entity`")
				connection.execSQL("DROP TABLE IF EXISTS `table_user`")
				connection.execSQL("DROP TABLE IF EXISTS `table_pending_upload`")
				connection.execSQL("DROP TABLE IF EXISTS `table_story`")
				connection.execSQL("DROP TABLE IF EXISTS `table_idea`")
				connection.execSQL("DROP TABLE IF EXISTS `table_question`")
				connection.execSQL("DROP TABLE IF EXISTS `table_comment`")
				connection.execSQL("DROP TABLE IF EXISTS `table_story_paragraph`")
				connection.execSQL("DROP TABLE IF EXISTS `table_chat_message`")
				connection.execSQL("DROP TABLE IF EXISTS `table_privacy_policy`")
				connection.execSQL("DROP TABLE IF EXISTS `table_notif_message`")
				connection.execSQL("DROP TABLE IF EXISTS `table_local_files`")
				connection.execSQL("DROP TABLE IF EXISTS `table_recommend`")
				connection.execSQL("DROP TABLE IF EXISTS `table_voter`")
				// room_master_table is not dropped here, so its hash row survives a drop of every
				// other table.
				connection.execSQL("DROP TABLE IF EXISTS `log_operations`")
			}
			
			/**
			 * Called after createAllTables on a new file. It does nothing, so a fresh database
			 * starts with every table empty apart from the hash row in room_master_table.
			 */
			override fun onCreate(connection: SQLiteConnection) {}
			
			/**
			 * Runs on every open, after creation or validation has finished.
			 */
			override fun onOpen(connection: SQLiteConnection) {
				// Hands the open connection to the tracker built in createInvalidationTracker, so
				// that writes to the tracked tables can be reported to observers.
				internalInitInvalidationTracker(connection)
			}
			
			// Compares each expected table layout with the one found in the database.
			override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
				// Tables are checked one at a time in a fixed order, each nested inside the else
				// branch of the one before. The first mismatch returns a failed result, and the
				// tables after it are never read. LinkedHashMap keeps columns in insertion order,
				// which affects only the printed message, because map equality ignores order.
				val entityColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
				// The boolean is the NOT NULL flag and must match the CREATE statement; the number
				// after it is the column's place in the primary key: 1 for the single key column, 0
				// for every other column; for example picto_small below is false because it is
				// declared plain TEXT.
				entityColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
				// The fifth argument is the column's default value. null matches the absence of
				// any DEFAULT clause in the CREATE statement; adding a DEFAULT there without
				// updating this argument would make the two layouts differ.
				entityColumns.put("code_name", TableInfo.Column("code_name", "TEXT", false, 0, null, 1))
				entityColumns.put("display_name", TableInfo.Column("display_name", "TEXT", false, 0, null, 1))
				entityColumns.put("picto", TableInfo.Column("picto", "TEXT", false, 0, null, 1))
				entityColumns.put("picto_small", TableInfo.Column("picto_small", "TEXT", false, 0, null, 1))
				entityColumns.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
				entityColumns.put("welcome_message", TableInfo.Column("welcome_message", "TEXT", false, 0, null, 1))
				// From public_mode to recommendation_engine every column is INTEGER NOT NULL in
				// the CREATE statement, so each one is flagged true here. A new non-null column
				// needs both a true entry here and a schema change on existing files, or
				// validation fails for them.
				entityColumns.put("public_mode", TableInfo.Column("public_mode", "INTEGER", true, 0, null, 1))
				entityColumns.put("private_mode", TableInfo.Column("private_mode", "INTEGER", true, 0, null, 1))
				entityColumns.put("grouped_mode", TableInfo.Column("grouped_mode", "INTEGER", true, 0, null, 1))
				entityColumns.put("strong_moderation", TableInfo.Column("strong_moderation", "INTEGER", true, 0, null, 1))
				entityColumns.put("promote_share", TableInfo.Column("promote_share", "INTEGER", true, 0, null, 1))
				entityColumns.put("promote_invit", TableInfo.Column("promote_invit", "INTEGER", true, 0, null, 1))
				entityColumns.put("segment_configs", TableInfo.Column("segment_configs", "TEXT", false, 0, null, 1))
				entityColumns.put("is_domains_list_black", TableInfo.Column("is_domains_list_black", "INTEGER", true, 0, null, 1))
				entityColumns.put("domains_list", TableInfo.Column("domains_list", "TEXT", false, 0, null, 1))
				entityColumns.put("is_current", TableInfo.Column("is_current", "INTEGER", true, 0, null, 1))
				entityColumns.put("stats_for_owner_only", TableInfo.Column("stats_for_owner_only", "INTEGER", true, 0, null, 1))
				entityColumns.put("privacy_policy_url", TableInfo.Column("privacy_policy_url", "TEXT", false, 0, null, 1))
				entityColumns.put("has_valid_consent", TableInfo.Column("has_valid_consent", "INTEGER", true, 0, null, 1))
				entityColumns.put("disable_profile_edition", TableInfo.Column("disable_profile_edition", "INTEGER", true, 0, null, 1))
				entityColumns.put("allow_vote_again", TableInfo.Column("allow_vote_again", "INTEGER", true, 0, null, 1))
				entityColumns.put("support_chat_enabled", TableInfo.Column("support_chat_enabled", "INTEGER", true, 0, null, 1))
				entityColumns.put("similarity_disabled", TableInfo.Column("similarity_disabled", "INTEGER", true, 0, null, 1))
				entityColumns.put("ideas_count", TableInfo.Column("ideas_count", "INTEGER", true, 0, null, 1))
				entityColumns.put("votes_count", TableInfo.Column("votes_count", "INTEGER", true, 0, null, 1))
				entityColumns.put("reads_count", TableInfo.Column("reads_count", "INTEGER", true, 0, null, 1))
				entityColumns.put("memberships_count", TableInfo.Column("memberships_count", "INTEGER", true, 0, null, 1))
				// dormerix_user_id is nullable TEXT, flagged false.
				entityColumns.put("dormerix_user_id", TableInfo.Column("dormerix_user_id", "TEXT", false, 0, null, 1))
				entityColumns.put("user_chat_enabled", TableInfo.Column("user_chat_enabled", "INTEGER", true, 0, null, 1))
				entityColumns.put("gpt_enabled", TableInfo.Column("gpt_enabled", "INTEGER", true, 0, null, 1))
				entityColumns.put("recommendation_engine", TableInfo.Column("recommendation_engine", "INTEGER", true, 0, null, 1))
				// The entity_stats_ group is nullable, so each entry is flagged false. The counts
				// up to entity_stats_complete_readers are INTEGER; the values from
				// entity_stats_reach onward are REAL.
				entityColumns.put("entity_stats_users", TableInfo.Column("entity_stats_users", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_questions", TableInfo.Column("entity_stats_questions", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_memberships", TableInfo.Column("entity_stats_memberships", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_enrollements", TableInfo.Column("entity_stats_enrollements", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_ideas", TableInfo.Column("entity_stats_ideas", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_unique_ideas", TableInfo.Column("entity_stats_unique_ideas", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_votes", TableInfo.Column("entity_stats_votes", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_unique_votes", TableInfo.Column("entity_stats_unique_votes", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_reads", TableInfo.Column("entity_stats_reads", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_readers", TableInfo.Column("entity_stats_readers", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_complete_reads", TableInfo.Column("entity_stats_complete_reads", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_complete_readers", TableInfo.Column("entity_stats_complete_readers", "INTEGER", false, 0, null, 1))
				entityColumns.put("entity_stats_reach", TableInfo.Column("entity_stats_reach", "REAL", false, 0, null, 1))
				entityColumns.put("entity_stats_activation", TableInfo.Column("entity_stats_activation", "REAL", false, 0, null, 1))
				entityColumns.put("entity_stats_creativity", TableInfo.Column("entity_stats_creativity", "REAL", false, 0, null, 1))
				entityColumns.put("entity_stats_coverage", TableInfo.Column("entity_stats_coverage", "REAL", false, 0, null, 1))
				entityColumns.put("entity_stats_engagement", TableInfo.Column("entity_stats_engagement", "REAL", false, 0, null, 1))
				entityColumns.put("entity_stats_awareness", TableInfo.Column("entity_stats_awareness", "REAL", false, 0, null, 1))
				entityColumns.put("entity_stats_success", TableInfo.Column("entity_stats_success", "REAL", false, 0, null, 1))
				// The one index expected on table_entity: not unique, on the id column only,
				// ascending. All of these must match what SQLite reports for
				// index_table_entity_id.
				val entityIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
				entityIndices.add(TableInfo.Index("index_table_entity_id", false, listOf("id"), listOf("ASC")))
				// The third argument is the foreign-key set. It is empty because no CREATE
				// statement in createAllTables declares a FOREIGN KEY clause.
				val entityExpected: TableInfo =
					TableInfo("table_entity", entityColumns, LinkedHashSet(), entityIndices)
				// TableInfo.read asks SQLite for the live table's columns, foreign keys and
				// indexes, so this describes the file on disk rather than anything declared in
				// code.
				val entityFound: TableInfo =
					TableInfo.read(connection, "table_entity")
				// equals compares the column maps, the foreign keys and the indexes. One differing
				// type affinity, NOT NULL flag or key position fails the check. For example, if
				// picto existed on disk as TEXT NOT NULL, the found column would carry true
				// against the false expected here, and this branch would return.
				if (!entityExpected.equals(entityFound)) {
					// The message gives the table name, then the entity class, then both layouts,
					// so a log shows which column differs.
					return RoomOpenDelegate.ValidationResult(
						false, "table_entity(com.dormerix.app.database.model.EntityEntity).\n Expected:\n" + entityExpected + "\n Found:\n" + entityFound
					)
				} else {
					// table_user has no indexes, so an empty index set is expected for it. If an
					// index were ever added to the table on disk, it would have to be listed here
					// as well.
					val userColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
					userColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
					userColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, 1))
					userColumns.put("nickname", TableInfo.Column("nickname", "TEXT", false, 0, null, 1))
					userColumns.put("user_type", TableInfo.Column("user_type", "TEXT", false, 0, null, 1))
					// karma is REAL NOT NULL and distance is nullable REAL, so the two REAL
					// columns carry different flags.
					userColumns.put("karma", TableInfo.Column("karma", "REAL", true, 0, null, 1))
					userColumns.put("distance", TableInfo.Column("distance", "REAL", false, 0, null, 1))
					userColumns.put("ideas_count", TableInfo.Column("ideas_count", "INTEGER", true, 0, null, 1))
					userColumns.put("questions_count", TableInfo.Column("questions_count", "INTEGER", true, 0, null, 1))
					userColumns.put("notification_new", TableInfo.Column("notification_new", "INTEGER", true, 0, null, 1))
					userColumns.put("notification_end", TableInfo.Column("notification_end", "INTEGER", true, 0, null, 1))
					userColumns.put("notification_feedback", TableInfo.Column("notification_feedback", "INTEGER", true, 0, null, 1))
					userColumns.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, 1))
					userColumns.put("avatar_small", TableInfo.Column("avatar_small", "TEXT", false, 0, null, 1))
					userColumns.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
					userColumns.put("current_entity_id", TableInfo.Column("current_entity_id", "TEXT", false, 0, null, 1))
					userColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
					userColumns.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
					userColumns.put("invit_url", TableInfo.Column("invit_url", "TEXT", false, 0, null, 1))
					userColumns.put("is_current", TableInfo.Column("is_current", "INTEGER", true, 0, null, 1))
					userColumns.put("pin", TableInfo.Column("pin", "TEXT", false, 0, null, 1))
					userColumns.put("stories_count", TableInfo.Column("stories_count", "INTEGER", true, 0, null, 1))
					userColumns.put("public_mode_enabled", TableInfo.Column("public_mode_enabled", "INTEGER", true, 0, null, 1))
					userColumns.put("private_mode_enabled", TableInfo.Column("private_mode_enabled", "INTEGER", true, 0, null, 1))
					userColumns.put("votes_count", TableInfo.Column("votes_count", "INTEGER", true, 0, null, 1))
					userColumns.put("segments", TableInfo.Column("segments", "TEXT", false, 0, null, 1))
					// blocked is a nullable INTEGER here, matching the plain INTEGER in the CREATE
					// statement.
					userColumns.put("blocked", TableInfo.Column("blocked", "INTEGER", false, 0, null, 1))
					userColumns.put("connected_at", TableInfo.Column("connected_at", "TEXT", false, 0, null, 1))
					userColumns.put("recommended", TableInfo.Column("recommended", "INTEGER", true, 0, null, 1))
					// The uploader_ entries are all nullable TEXT, flagged false, matching the
					// CREATE statement.
					userColumns.put("uploader_real_key", TableInfo.Column("uploader_real_key", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_acl", TableInfo.Column("uploader_acl", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_policy", TableInfo.Column("uploader_policy", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_signature", TableInfo.Column("uploader_signature", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_key", TableInfo.Column("uploader_key", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_aws_access_key_id", TableInfo.Column("uploader_aws_access_key_id", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_success_action_status", TableInfo.Column("uploader_success_action_status", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_algorithm", TableInfo.Column("uploader_algorithm", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_credential", TableInfo.Column("uploader_credential", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_date", TableInfo.Column("uploader_date", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_action", TableInfo.Column("uploader_action", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_method", TableInfo.Column("uploader_method", "TEXT", false, 0, null, 1))
					userColumns.put("uploader_enctype", TableInfo.Column("uploader_enctype", "TEXT", false, 0, null, 1))
					val userExpected: TableInfo =
						TableInfo("table_user", userColumns, LinkedHashSet(), LinkedHashSet<TableInfo.Index>())
					val userFound: TableInfo =
						TableInfo.read(connection, "table_user")
					// This is only reached once table_entity has matched, so a failure here means
					// the first table is correct.
					if (!userExpected.equals(userFound)) {
						return RoomOpenDelegate.ValidationResult(
							false, "table_user(com.dormerix.app.database.model.UserEntity).\n Expected:\n" + userExpected + "\n Found:\n" + userFound
						)
					} else {
						// The keys are the exact camelCase names used in table_pending_upload;
						// createdAt and created_at would count as two different columns.
						val pendingUploadColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
						pendingUploadColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
						pendingUploadColumns.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
						pendingUploadColumns.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, 1))
						pendingUploadColumns.put("uploadedAt", TableInfo.Column("uploadedAt", "TEXT", false, 0, null, 1))
						pendingUploadColumns.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
						pendingUploadColumns.put("entityId", TableInfo.Column("entityId", "TEXT", false, 0, null, 1))
						pendingUploadColumns.put("storyId", TableInfo.Column("storyId", "TEXT", false, 0, null, 1))
						pendingUploadColumns.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, 1))
						pendingUploadColumns.put("ideaId", TableInfo.Column("ideaId", "TEXT", false, 0, null, 1))
						pendingUploadColumns.put("paragraphId", TableInfo.Column("paragraphId", "TEXT", false, 0, null, 1))
						pendingUploadColumns.put("srcUri", TableInfo.Column("srcUri", "TEXT", false, 0, null, 1))
						// uploadAt is NOT NULL while the similarly named uploadedAt is nullable,
						// so their flags must not be swapped.
						pendingUploadColumns.put("uploadAt", TableInfo.Column("uploadAt", "TEXT", true, 0, null, 1))
						pendingUploadColumns.put("attempts", TableInfo.Column("attempts", "INTEGER", true, 0, null, 1))
						// progress is REAL NOT NULL, so it needs a value on every row.
						pendingUploadColumns.put("progress", TableInfo.Column("progress", "REAL", true, 0, null, 1))
						pendingUploadColumns.put("wifiOnly", TableInfo.Column("wifiOnly", "INTEGER", true, 0, null, 1))
						pendingUploadColumns.put("deleteAfter", TableInfo.Column("deleteAfter", "INTEGER", true, 0, null, 1))
						// A single non-unique ascending index on id, as created above.
						val pendingUploadIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
						pendingUploadIndices.add(TableInfo.Index("index_table_pending_upload_id", false, listOf("id"), listOf("ASC")))
						val pendingUploadExpected: TableInfo =
							TableInfo("table_pending_upload", pendingUploadColumns, LinkedHashSet(), pendingUploadIndices)
						val pendingUploadFound: TableInfo =
							TableInfo.read(connection, "table_pending_upload")
						if (!pendingUploadExpected.equals(pendingUploadFound)) {
							return RoomOpenDelegate.ValidationResult(
								false, "table_pending_upload(com.dormerix.app.database.model.PendingUploadEntity).\n Expected:\n" + pendingUploadExpected + "\n Found:\n" + pendingUploadFound
							)
						} else {
							// table_story is checked next, with no expected indexes.
							val storyColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
							storyColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
							storyColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, 1))
							storyColumns.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
							storyColumns.put("title_translations", TableInfo.Column("title_translations", "TEXT", false, 0, null, 1))
							storyColumns.put("purpose", TableInfo.Column("purpose", "TEXT", false, 0, null, 1))
							storyColumns.put("purpose_translations", TableInfo.Column("purpose_translations", "TEXT", false, 0, null, 1))
							storyColumns.put("context", TableInfo.Column("context", "TEXT", false, 0, null, 1))
							storyColumns.put("context_translations", TableInfo.Column("context_translations", "TEXT", false, 0, null, 1))
							storyColumns.put("header", TableInfo.Column("header", "TEXT", false, 0, null, 1))
							storyColumns.put("header_small", TableInfo.Column("header_small", "TEXT", false, 0, null, 1))
							// unread is NOT NULL for stories but nullable for paragraphs, so this
							// map and paragraphColumns differ on this flag.
							storyColumns.put("unread", TableInfo.Column("unread", "INTEGER", true, 0, null, 1))
							storyColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
							storyColumns.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
							storyColumns.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, 1))
							storyColumns.put("paragraphs_count", TableInfo.Column("paragraphs_count", "INTEGER", true, 0, null, 1))
							storyColumns.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
							storyColumns.put("closed", TableInfo.Column("closed", "INTEGER", true, 0, null, 1))
							storyColumns.put("invit_url", TableInfo.Column("invit_url", "TEXT", false, 0, null, 1))
							storyColumns.put("pages_paragraphs", TableInfo.Column("pages_paragraphs", "TEXT", false, 0, null, 1))
							storyColumns.put("promote_invit", TableInfo.Column("promote_invit", "INTEGER", true, 0, null, 1))
							storyColumns.put("image_processing_status", TableInfo.Column("image_processing_status", "TEXT", false, 0, null, 1))
							storyColumns.put("header_blurhash", TableInfo.Column("header_blurhash", "TEXT", false, 0, null, 1))
							storyColumns.put("votes_count", TableInfo.Column("votes_count", "INTEGER", true, 0, null, 1))
							storyColumns.put("participations_count", TableInfo.Column("participations_count", "INTEGER", true, 0, null, 1))
							storyColumns.put("previous_votes_count", TableInfo.Column("previous_votes_count", "INTEGER", true, 0, null, 1))
							storyColumns.put("previous_participations_count", TableInfo.Column("previous_participations_count", "INTEGER", true, 0, null, 1))
							storyColumns.put("supported_languages", TableInfo.Column("supported_languages", "TEXT", false, 0, null, 1))
							// The progress_ counters and the later INTEGER columns of table_story
							// are nullable, flagged false.
							storyColumns.put("progress_paragraphs_count", TableInfo.Column("progress_paragraphs_count", "INTEGER", false, 0, null, 1))
							storyColumns.put("progress_paragraphs_read_count", TableInfo.Column("progress_paragraphs_read_count", "INTEGER", false, 0, null, 1))
							storyColumns.put("progress_ideas_count", TableInfo.Column("progress_ideas_count", "INTEGER", false, 0, null, 1))
							storyColumns.put("progress_voted_count", TableInfo.Column("progress_voted_count", "INTEGER", false, 0, null, 1))
							storyColumns.put("blocked", TableInfo.Column("blocked", "INTEGER", false, 0, null, 1))
							storyColumns.put("show_on_home", TableInfo.Column("show_on_home", "INTEGER", false, 0, null, 1))
							storyColumns.put("recommended_users_count", TableInfo.Column("recommended_users_count", "INTEGER", false, 0, null, 1))
							storyColumns.put("active_questions_count", TableInfo.Column("active_questions_count", "INTEGER", false, 0, null, 1))
							storyColumns.put("random_update", TableInfo.Column("random_update", "TEXT", false, 0, null, 1))
							val storyExpected: TableInfo =
								TableInfo("table_story", storyColumns, LinkedHashSet(), LinkedHashSet<TableInfo.Index>())
							val storyFound: TableInfo =
								TableInfo.read(connection, "table_story")
							if (!storyExpected.equals(storyFound)) {
								return RoomOpenDelegate.ValidationResult(
									false, "table_story(com.dormerix.app.database.model.StoryEntity).\n Expected:\n" + storyExpected + "\n Found:\n" + storyFound
								)
							} else {
								// table_idea carries the longest column list of the validated
								// tables. Every entry must match the CREATE statement in name,
								// affinity and nullability.
								val ideaColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
								ideaColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
								ideaColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, 1))
								ideaColumns.put("question_id", TableInfo.Column("question_id", "TEXT", false, 0, null, 1))
								ideaColumns.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
								ideaColumns.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
								// question_id and questionId are separate entries. Both must stay,
								// or the column set differs from the one on disk.
								ideaColumns.put("questionId", TableInfo.Column("questionId", "TEXT", false, 0, null, 1))
								// votes_count is expected with TEXT affinity in this table.
								// Declaring it INTEGER here would fail against the TEXT column
								// that createAllTables creates.
								ideaColumns.put("votes_count", TableInfo.Column("votes_count", "TEXT", false, 0, null, 1))
								ideaColumns.put("supported_count", TableInfo.Column("supported_count", "INTEGER", true, 0, null, 1))
								ideaColumns.put("opposed_count", TableInfo.Column("opposed_count", "INTEGER", true, 0, null, 1))
								ideaColumns.put("mark", TableInfo.Column("mark", "TEXT", false, 0, null, 1))
								ideaColumns.put("lang", TableInfo.Column("lang", "TEXT", false, 0, null, 1))
								ideaColumns.put("translations", TableInfo.Column("translations", "TEXT", false, 0, null, 1))
								ideaColumns.put("commented_count", TableInfo.Column("commented_count", "INTEGER", true, 0, null, 1))
								ideaColumns.put("shared_count", TableInfo.Column("shared_count", "INTEGER", true, 0, null, 1))
								ideaColumns.put("flagged_count", TableInfo.Column("flagged_count", "INTEGER", true, 0, null, 1))
								ideaColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
								ideaColumns.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_blurhash", TableInfo.Column("poster_blurhash", "TEXT", false, 0, null, 1))
								ideaColumns.put("karma", TableInfo.Column("karma", "TEXT", false, 0, null, 1))
								ideaColumns.put("dissensus", TableInfo.Column("dissensus", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster", TableInfo.Column("poster", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_small", TableInfo.Column("poster_small", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_mask", TableInfo.Column("poster_mask", "TEXT", false, 0, null, 1))
								// rank is INTEGER NOT NULL, so every idea row carries a rank
								// value.
								ideaColumns.put("rank", TableInfo.Column("rank", "INTEGER", true, 0, null, 1))
								ideaColumns.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, 1))
								ideaColumns.put("blocked", TableInfo.Column("blocked", "INTEGER", false, 0, null, 1))
								ideaColumns.put("show_in_cell", TableInfo.Column("show_in_cell", "INTEGER", true, 0, null, 1))
								ideaColumns.put("show_in_podium", TableInfo.Column("show_in_podium", "INTEGER", true, 0, null, 1))
								ideaColumns.put("poster_properties_text_top", TableInfo.Column("poster_properties_text_top", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_blur_hash", TableInfo.Column("poster_properties_blur_hash", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_font_name", TableInfo.Column("poster_properties_font_name", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_text_left", TableInfo.Column("poster_properties_text_left", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_text_right", TableInfo.Column("poster_properties_text_right", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_text_bottom", TableInfo.Column("poster_properties_text_bottom", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_poster_origin", TableInfo.Column("poster_properties_poster_origin", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_poster_license", TableInfo.Column("poster_properties_poster_license", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_dominant_color_red", TableInfo.Column("poster_properties_dominant_color_red", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_dominant_color_blue", TableInfo.Column("poster_properties_dominant_color_blue", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_dominant_color_alpha", TableInfo.Column("poster_properties_dominant_color_alpha", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_dominant_color_green", TableInfo.Column("poster_properties_dominant_color_green", "TEXT", false, 0, null, 1))
								ideaColumns.put("poster_properties_dominant_color_origin", TableInfo.Column("poster_properties_dominant_color_origin", "TEXT", false, 0, null, 1))
								// The my_vote_ group is nullable. Its rank fields are INTEGER, its
								// karma fields REAL and the rest TEXT.
								ideaColumns.put("my_vote_id", TableInfo.Column("my_vote_id", "TEXT", false, 0, null, 1))
								ideaColumns.put("my_vote_value", TableInfo.Column("my_vote_value", "TEXT", false, 0, null, 1))
								ideaColumns.put("my_vote_user_id", TableInfo.Column("my_vote_user_id", "TEXT", false, 0, null, 1))
								ideaColumns.put("my_vote_rank_before", TableInfo.Column("my_vote_rank_before", "INTEGER", false, 0, null, 1))
								ideaColumns.put("my_vote_rank_after", TableInfo.Column("my_vote_rank_after", "INTEGER", false, 0, null, 1))
								ideaColumns.put("my_vote_karma_before", TableInfo.Column("my_vote_karma_before", "REAL", false, 0, null, 1))
								ideaColumns.put("my_vote_karma_after", TableInfo.Column("my_vote_karma_after", "REAL", false, 0, null, 1))
								ideaColumns.put("my_vote_updated_at", TableInfo.Column("my_vote_updated_at", "TEXT", false, 0, null, 1))
								val ideaIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
								// table_idea is expected to have exactly this one index.
								ideaIndices.add(TableInfo.Index("index_table_idea_id", false, listOf("id"), listOf("ASC")))
								val ideaExpected: TableInfo =
									TableInfo("table_idea", ideaColumns, LinkedHashSet(), ideaIndices)
								val ideaFound: TableInfo =
									TableInfo.read(connection, "table_idea")
								if (!ideaExpected.equals(ideaFound)) {
									return RoomOpenDelegate.ValidationResult(
										false, "table_idea(com.dormerix.app.database.model.IdeaEntity).\n Expected:\n" + ideaExpected + "\n Found:\n" + ideaFound
									)
								} else {
									// table_question has no expected indexes.
									val questionColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
									questionColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
									questionColumns.put("story_ids", TableInfo.Column("story_ids", "TEXT", false, 0, null, 1))
									// entity_id is nullable in table_question, unlike the user,
									// story and idea tables already checked.
									questionColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", false, 0, null, 1))
									questionColumns.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
									questionColumns.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
									questionColumns.put("karma", TableInfo.Column("karma", "TEXT", false, 0, null, 1))
									questionColumns.put("response_type", TableInfo.Column("response_type", "TEXT", false, 0, null, 1))
									questionColumns.put("creation_disabled", TableInfo.Column("creation_disabled", "INTEGER", true, 0, null, 1))
									questionColumns.put("vote_disabled", TableInfo.Column("vote_disabled", "INTEGER", true, 0, null, 1))
									questionColumns.put("supported_languages", TableInfo.Column("supported_languages", "TEXT", false, 0, null, 1))
									questionColumns.put("translations", TableInfo.Column("translations", "TEXT", false, 0, null, 1))
									questionColumns.put("summary", TableInfo.Column("summary", "TEXT", false, 0, null, 1))
									questionColumns.put("summary_translations", TableInfo.Column("summary_translations", "TEXT", false, 0, null, 1))
									questionColumns.put("begin_at", TableInfo.Column("begin_at", "TEXT", false, 0, null, 1))
									questionColumns.put("end_at", TableInfo.Column("end_at", "TEXT", false, 0, null, 1))
									questionColumns.put("public_mode", TableInfo.Column("public_mode", "INTEGER", true, 0, null, 1))
									questionColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
									questionColumns.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
									questionColumns.put("categories", TableInfo.Column("categories", "TEXT", false, 0, null, 1))
									questionColumns.put("poster_url", TableInfo.Column("poster_url", "TEXT", false, 0, null, 1))
									questionColumns.put("poster_small_url", TableInfo.Column("poster_small_url", "TEXT", false, 0, null, 1))
									questionColumns.put("poster_blurhash", TableInfo.Column("poster_blurhash", "TEXT", false, 0, null, 1))
									// engagement is REAL NOT NULL.
									questionColumns.put("engagement", TableInfo.Column("engagement", "REAL", true, 0, null, 1))
									questionColumns.put("creation_first_enabled", TableInfo.Column("creation_first_enabled", "INTEGER", true, 0, null, 1))
									questionColumns.put("promote_invit", TableInfo.Column("promote_invit", "INTEGER", true, 0, null, 1))
									questionColumns.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, 1))
									questionColumns.put("participations_count", TableInfo.Column("participations_count", "INTEGER", true, 0, null, 1))
									questionColumns.put("votes_count", TableInfo.Column("votes_count", "INTEGER", true, 0, null, 1))
									questionColumns.put("ideas_count", TableInfo.Column("ideas_count", "INTEGER", true, 0, null, 1))
									questionColumns.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
									questionColumns.put("previous_participations_count", TableInfo.Column("previous_participations_count", "INTEGER", true, 0, null, 1))
									questionColumns.put("previous_votes_count", TableInfo.Column("previous_votes_count", "INTEGER", true, 0, null, 1))
									questionColumns.put("previous_ideas_count", TableInfo.Column("previous_ideas_count", "INTEGER", true, 0, null, 1))
									questionColumns.put("blocked", TableInfo.Column("blocked", "INTEGER", false, 0, null, 1))
									questionColumns.put("progress_ideas_count", TableInfo.Column("progress_ideas_count", "INTEGER", false, 0, null, 1))
									questionColumns.put("progress_voted_count", TableInfo.Column("progress_voted_count", "INTEGER", false, 0, null, 1))
									questionColumns.put("podium_url", TableInfo.Column("podium_url", "TEXT", false, 0, null, 1))
									questionColumns.put("invit_url", TableInfo.Column("invit_url", "TEXT", false, 0, null, 1))
									// responseModes is the only camelCase column in this table.
									questionColumns.put("responseModes", TableInfo.Column("responseModes", "TEXT", false, 0, null, 1))
									// my_voted_count is NOT NULL and is the last column of
									// table_question's CREATE statement.
									questionColumns.put("my_voted_count", TableInfo.Column("my_voted_count", "INTEGER", true, 0, null, 1))
									val questionExpected: TableInfo =
										TableInfo("table_question", questionColumns, LinkedHashSet(), LinkedHashSet<TableInfo.Index>())
									val questionFound: TableInfo =
										TableInfo.read(connection, "table_question")
									if (!questionExpected.equals(questionFound)) {
										return RoomOpenDelegate.ValidationResult(
											false, "table_question(com.dormerix.app.database.model.QuestionEntity).\n Expected:\n" + questionExpected + "\n Found:\n" + questionFound
										)
									} else {
										// table_comment: only id is NOT NULL, matching its CREATE
										// statement.
										val commentColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
										commentColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
										commentColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", false, 0, null, 1))
										commentColumns.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, 1))
										commentColumns.put("idea_id", TableInfo.Column("idea_id", "TEXT", false, 0, null, 1))
										commentColumns.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
										commentColumns.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
										commentColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
										commentColumns.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
										commentColumns.put("blocked", TableInfo.Column("blocked", "INTEGER", false, 0, null, 1))
										val commentIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
										// One expected index on id.
										commentIndices.add(TableInfo.Index("index_table_comment_id", false, listOf("id"), listOf("ASC")))
										val commentExpected: TableInfo = TableInfo("table_comment", commentColumns, LinkedHashSet(), commentIndices)
										val commentFound: TableInfo =
											TableInfo.read(connection, "table_comment")
										if (!commentExpected.equals(commentFound)) {
											return RoomOpenDelegate.ValidationResult(
												false, "table_comment(com.dormerix.app.database.model.CommentEntity).\n Expected:\n$commentExpected\n Found:\n$commentFound"
											)
										} else {
											// The paragraph map is checked against
											// table_story_paragraph.
											val paragraphColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
											paragraphColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
											paragraphColumns.put("story_id", TableInfo.Column("story_id", "TEXT", true, 0, null, 1))
											paragraphColumns.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
											paragraphColumns.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
											paragraphColumns.put("html_text", TableInfo.Column("html_text", "TEXT", false, 0, null, 1))
											// unread is flagged false here because the paragraph
											// column is a plain INTEGER.
											paragraphColumns.put("unread", TableInfo.Column("unread", "INTEGER", false, 0, null, 1))
											paragraphColumns.put("question_id", TableInfo.Column("question_id", "TEXT", false, 0, null, 1))
											paragraphColumns.put("language", TableInfo.Column("language", "TEXT", false, 0, null, 1))
											paragraphColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
											paragraphColumns.put("header", TableInfo.Column("header", "TEXT", false, 0, null, 1))
											paragraphColumns.put("header_small", TableInfo.Column("header_small", "TEXT", false, 0, null, 1))
											paragraphColumns.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
											paragraphColumns.put("image_small", TableInfo.Column("image_small", "TEXT", false, 0, null, 1))
											paragraphColumns.put("video", TableInfo.Column("video", "TEXT", false, 0, null, 1))
											paragraphColumns.put("video_thumb", TableInfo.Column("video_thumb", "TEXT", false, 0, null, 1))
											paragraphColumns.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
											paragraphColumns.put("free_image_processing_status", TableInfo.Column("free_image_processing_status", "TEXT", false, 0, null, 1))
											paragraphColumns.put("video_processing_status", TableInfo.Column("video_processing_status", "TEXT", false, 0, null, 1))
											paragraphColumns.put("image_processing_status", TableInfo.Column("image_processing_status", "TEXT", false, 0, null, 1))
											// end_of_page and page_index are INTEGER NOT NULL, so
											// every paragraph row must set both.
											paragraphColumns.put("end_of_page", TableInfo.Column("end_of_page", "INTEGER", true, 0, null, 1))
											paragraphColumns.put("page_index", TableInfo.Column("page_index", "INTEGER", true, 0, null, 1))
											paragraphColumns.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
											paragraphColumns.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, 1))
											paragraphColumns.put("header_blurhash", TableInfo.Column("header_blurhash", "TEXT", false, 0, null, 1))
											paragraphColumns.put("free_image_blurhash", TableInfo.Column("free_image_blurhash", "TEXT", false, 0, null, 1))
											paragraphColumns.put("video_thumb_blurhash", TableInfo.Column("video_thumb_blurhash", "TEXT", false, 0, null, 1))
											// The image dimensions are nullable REAL, so a
											// paragraph without an image leaves both null.
											paragraphColumns.put("image_metadata_width", TableInfo.Column("image_metadata_width", "REAL", false, 0, null, 1))
											paragraphColumns.put("image_metadata_height", TableInfo.Column("image_metadata_height", "REAL", false, 0, null, 1))
											val paragraphExpected: TableInfo =
												TableInfo("table_story_paragraph", paragraphColumns, LinkedHashSet(), LinkedHashSet<TableInfo.Index>())
											val paragraphFound: TableInfo =
												TableInfo.read(connection, "table_story_paragraph")
											if (!paragraphExpected.equals(paragraphFound)) {
												return RoomOpenDelegate.ValidationResult(
													false, "table_story_paragraph(com.dormerix.app.database.model.StoryParagraphEntity).\n Expected:\n$paragraphExpected\n Found:\n$paragraphFound"
												)
											} else {
												// table_chat_message is checked with two indexes.
												val chatMessageColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
												chatMessageColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
												chatMessageColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", false, 0, null, 1))
												chatMessageColumns.put("from_user_id", TableInfo.Column("from_user_id", "TEXT", false, 0, null, 1))
												chatMessageColumns.put("to_user_id", TableInfo.Column("to_user_id", "TEXT", false, 0, null, 1))
												chatMessageColumns.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
												chatMessageColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
												chatMessageColumns.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
												// read and blocked are flagged true here, unlike
												// blocked in the comment, idea, story, question and
												// user maps.
												chatMessageColumns.put("read", TableInfo.Column("read", "INTEGER", true, 0, null, 1))
												chatMessageColumns.put("blocked", TableInfo.Column("blocked", "INTEGER", true, 0, null, 1))
												val chatMessageIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
												chatMessageIndices.add(TableInfo.Index("index_table_chat_message_id", false, listOf("id"), listOf("ASC")))
												// The second expected index, on entity_id. A missing
												// index or an added unique constraint would fail the
												// set comparison.
												chatMessageIndices.add(TableInfo.Index("index_table_chat_message_entity_id", false, listOf("entity_id"), listOf("ASC")))
												val chatMessageExpected: TableInfo =
													TableInfo("table_chat_message", chatMessageColumns, LinkedHashSet(), chatMessageIndices)
												val chatMessageFound: TableInfo =
													TableInfo.read(connection, "table_chat_message")
												if (!chatMessageExpected.equals(chatMessageFound)) {
													return RoomOpenDelegate.ValidationResult(
														false, "table_chat_message(com.dormerix.app.database.model.ChatMessageEntity).\n Expected:\n$chatMessageExpected\n Found:\n$chatMessageFound"
													)
												} else {
													// table_privacy_policy is keyed by entity_id.
													val privacyPolicyColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
													// entity_id takes key position 1 because this table
													// has no id column.
													privacyPolicyColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 1, null, 1))
													privacyPolicyColumns.put("published_version_number", TableInfo.Column("published_version_number", "TEXT", false, 0, null, 1))
													privacyPolicyColumns.put("notice_html", TableInfo.Column("notice_html", "TEXT", false, 0, null, 1))
													privacyPolicyColumns.put("policy_html", TableInfo.Column("policy_html", "TEXT", false, 0, null, 1))
													val privacyPolicyExpected: TableInfo =
														TableInfo("table_privacy_policy", privacyPolicyColumns, LinkedHashSet(), LinkedHashSet<TableInfo.Index>())
													val privacyPolicyFound: TableInfo =
														TableInfo.read(connection, "table_privacy_policy")
													if (!privacyPolicyExpected.equals(privacyPolicyFound)) {
														return RoomOpenDelegate.ValidationResult(
															false, "table_privacy_policy(com.dormerix.app.database.model.PrivacyPolicyEntity).\n Expected:\n$privacyPolicyExpected\n Found:\n$privacyPolicyFound"
														)
													} else {
														// In table_notif_message every entry except id is
														// flagged false.
														val notifMessageColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
														notifMessageColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
														notifMessageColumns.put("origin_type", TableInfo.Column("origin_type", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("origin_id", TableInfo.Column("origin_id", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_type", TableInfo.Column("target_type", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_id", TableInfo.Column("target_id", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("labels", TableInfo.Column("labels", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("data_type", TableInfo.Column("data_type", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("origin_idea", TableInfo.Column("origin_idea", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("origin_user", TableInfo.Column("origin_user", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("origin_question", TableInfo.Column("origin_question", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("origin_story", TableInfo.Column("origin_story", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("origin_message", TableInfo.Column("origin_message", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("origin_entity", TableInfo.Column("origin_entity", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_idea", TableInfo.Column("target_idea", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_user", TableInfo.Column("target_user", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_question", TableInfo.Column("target_question", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_story", TableInfo.Column("target_story", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_message", TableInfo.Column("target_message", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_entity", TableInfo.Column("target_entity", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("target_chat", TableInfo.Column("target_chat", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("deeplink", TableInfo.Column("deeplink", "TEXT", false, 0, null, 1))
														// home_show and read are nullable INTEGER here, so
														// either one can be absent on a notification row.
														notifMessageColumns.put("home_show", TableInfo.Column("home_show", "INTEGER", false, 0, null, 1))
														notifMessageColumns.put("sent_at", TableInfo.Column("sent_at", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
														notifMessageColumns.put("read", TableInfo.Column("read", "INTEGER", false, 0, null, 1))
														val notifMessageIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
														notifMessageIndices.add(TableInfo.Index("index_table_notif_message_id", false, listOf("id"), listOf("ASC")))
														val notifMessageExpected: TableInfo =
															TableInfo("table_notif_message", notifMessageColumns, LinkedHashSet(), notifMessageIndices)
														val notifMessageFound: TableInfo =
															TableInfo.read(connection, "table_notif_message")
														if (!notifMessageExpected.equals(notifMessageFound)) {
															return RoomOpenDelegate.ValidationResult(
																false, "table_notif_message(com.dormerix.app.database.model.NotifMessageEntity).\n Expected:\n$notifMessageExpected\n Found:\n$notifMessageFound"
															)
														} else {
															// table_local_files: the first four columns are NOT
															// NULL and created_at alone may be null.
															val localFilesColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
															localFilesColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
															localFilesColumns.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
															localFilesColumns.put("dst_id", TableInfo.Column("dst_id", "TEXT", true, 0, null, 1))
															localFilesColumns.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null, 1))
															localFilesColumns.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
															val localFilesIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
															// One expected index on id.
															localFilesIndices.add(TableInfo.Index("index_table_local_files_id", false, listOf("id"), listOf("ASC")))
															val localFilesExpected: TableInfo =
																TableInfo("table_local_files", localFilesColumns, LinkedHashSet(), localFilesIndices)
															val localFilesFound: TableInfo =
																TableInfo.read(connection, "table_local_files")
															if (!localFilesExpected.equals(localFilesFound)) {
																return RoomOpenDelegate.ValidationResult(
																	false, "table_local_files(com.dormerix.app.database.model.LocalFilesEntity).\n Expected:\n$localFilesExpected\n Found:\n$localFilesFound"
																)
															} else {
																// This map has a two-column key: story_id gets
																// position 1 and user_id position 2, following
																// PRIMARY KEY(`story_id`, `user_id`). Swapping the
																// two numbers would fail equality even though the
																// same columns form the key.
																val recommendColumns: MutableMap<String, TableInfo.Column> =
																	LinkedHashMap<String, TableInfo.Column>()
																recommendColumns.put("story_id", TableInfo.Column("story_id", "TEXT", true, 1, null, 1))
																recommendColumns.put("user_id", TableInfo.Column("user_id", "TEXT", true, 2, null, 1))
																// entity_id is NOT NULL but outside the key, so it
																// gets position 0.
																recommendColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, 1))
																val recommendExpected: TableInfo =
																	TableInfo("table_recommend", recommendColumns, LinkedHashSet(), LinkedHashSet<TableInfo.Index>())
																val recommendFound: TableInfo =
																	TableInfo.read(connection, "table_recommend")
																if (!recommendExpected.equals(recommendFound)) {
																	return RoomOpenDelegate.ValidationResult(
																		false, "table_recommend(com.dormerix.app.database.model.RecommendEntity).\n Expected:\n" + recommendExpected + "\n Found:\n" + recommendFound
																	)
																} else {
																	// table_voter has the same two-part key pattern,
																	// with idea_id first and user_id second.
																	val voterColumns: MutableMap<String, TableInfo.Column> =
																		LinkedHashMap<String, TableInfo.Column>()
																	voterColumns.put("idea_id", TableInfo.Column("idea_id", "TEXT", true, 1, null, 1))
																	voterColumns.put("user_id", TableInfo.Column("user_id", "TEXT", true, 2, null, 1))
																	voterColumns.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 0, null, 1))
																	// orderIndex is INTEGER NOT NULL and outside the
																	// key.
																	voterColumns.put("orderIndex", TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1))
																	val voterExpected: TableInfo =
																		TableInfo("table_voter", voterColumns, LinkedHashSet(), LinkedHashSet<TableInfo.Index>())
																	val voterFound: TableInfo =
																		TableInfo.read(connection, "table_voter")
																	if (!voterExpected.equals(voterFound)) {
																		return RoomOpenDelegate.ValidationResult(
																			false, "table_voter(com.dormerix.app.database.model.VoterEntity).\n Expected:\n$voterExpected\n Found:\n$voterFound"
																		)
																	} else {
																		// logId takes key position 1. TableInfo.Column has
																		// no field for AUTOINCREMENT, so that keyword is not
																		// compared here.
																		val logOperationsColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
																		logOperationsColumns.put("logId", TableInfo.Column("logId", "INTEGER", true, 1, null, 1))
																		logOperationsColumns.put("table_name", TableInfo.Column("table_name", "TEXT", true, 0, null, 1))
																		logOperationsColumns.put("action", TableInfo.Column("action", "TEXT", true, 0, null, 1))
																		logOperationsColumns.put("id", TableInfo.Column("id", "TEXT", true, 0, null, 1))
																		val logOperationsExpected: TableInfo =
																			TableInfo("log_operations", logOperationsColumns, LinkedHashSet(), LinkedHashSet<TableInfo.Index>())
																		val logOperationsFound: TableInfo =
																			TableInfo.read(connection, "log_operations")
																		// This is the last table. A match here means all
																		// fifteen tables matched, because every earlier
																		// mismatch has already returned.
																		return if (!logOperationsExpected.equals(logOperationsFound)) {
																			RoomOpenDelegate.ValidationResult(
																				false, "log_operations(com.dormerix.app.database.model.LogOperation).\n Expected:\n$logOperationsExpected\n Found:\n$logOperationsFound"
																			)
																		} else {
																			// A successful result carries no message.
																			RoomOpenDelegate.ValidationResult(true, null)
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
			 * Does nothing after migrations have run.
			 */
			override fun onPostMigrate(connection: SQLiteConnection) {}
			
			/**
			 * Runs before migrations alter any table.
			 */
			override fun onPreMigrate(connection: SQLiteConnection) {
				// dropFtsSyncTriggers removes the library's full-text-search sync triggers from
				// the connection; none of the tables created here is a full-text-search table.
				dropFtsSyncTriggers(connection)
			}
		}
	}
	
	/**
	 * Deletes every row from the fifteen tables but keeps the tables themselves and
	 * room_master_table.
	 */
	override fun clearAllTables() {
		// false says that the tables have no foreign keys, which matches the CREATE statements.
		// The table list must match createAllTables, or some tables would keep their rows.
		performClear(
			false, "table_entity", "table_user", "table_pending_upload", "table_story", "table_idea", "table_question", "table_comment", "table_story_paragraph", "table_chat_message", "table_privacy_policy", "table_notif_message", "table_local_files", "table_recommend", "table_voter", "log_operations"
		)
	}
	
	/**
	 * No automatic migrations are defined: the spec map is ignored and an empty list is returned.
	 * This class therefore adds nothing to whatever migrations the database builder is given.
	 */
	override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
		return ArrayList<Migration>()
	}
	
	/**
	 * Builds the tracker that reports writes to observers. Only the tables named here are watched,
	 * so a table added to createAllTables must also be added here for queries on it to refresh.
	 */
	override fun createInvalidationTracker(): InvalidationTracker {
		// Both maps stay empty because createAllTables creates no virtual table and no view.
		val shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
		val viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
		return InvalidationTracker(
			this, shadowTablesMap, viewTables, "table_entity", "table_user", "table_pending_upload", "table_story", "table_idea", "table_question", "table_comment", "table_story_paragraph", "table_chat_message", "table_privacy_policy", "table_notif_message", "table_local_files", "table_recommend", "table_voter", "log_operations"
		)
	}
	
	override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
		// Each DAO maps to the same empty list, so no DAO lists any required type converter
		// class here.
		val _types: MutableMap<KClass<*>, List<KClass<*>>> =
			LinkedHashMap<KClass<*>, List<KClass<*>>>()
		// The keys are the DAO types returned by the getters below. Each of the fourteen DAO types
		// appears exactly once.
		_types.put(PendingUploadDao::class, emptyList())
		_types.put(UserDao::class, emptyList())
		_types.put(EntityDao::class, emptyList())
		_types.put(IdeaDao::class, emptyList())
		_types.put(QuestionDao::class, emptyList())
		_types.put(CommentDao::class, emptyList())
		_types.put(StoryDao::class, emptyList())
		_types.put(StoryParagraphDao::class, emptyList())
		_types.put(ChatMessageDao::class, emptyList())
		_types.put(NotifMessageDao::class, emptyList())
		_types.put(PrivacyPolicyDao::class, emptyList())
		_types.put(LocalFilesDao::class, emptyList())
		_types.put(RecommendDao::class, emptyList())
		_types.put(VoterDao::class, emptyList())
		return _types
	}
	
	/**
	 * Returns an empty set, so no AutoMigrationSpec class has to be supplied when this database is
	 * built.
	 */
	override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
		return LinkedHashSet<KClass<out AutoMigrationSpec>>()
	}
	
	/**
	 * Each getter reads .value from its lazy field. The DAO is built on the first call, and the
	 * same object is returned afterwards, so the order in which getters are called makes no
	 * difference.
	 */
	override fun pendingUploadDao(): PendingUploadDao {
		return pendingUploadDaoLazy.value
	}
	
	override fun userDao(): UserDao {
		return userDaoLazy.value
	}
	
	override fun storyDao(): StoryDao {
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
	
	/**
	 * Returns the lazily built paragraph DAO, whose field is declared between the story and
	 * chat-message fields.
	 */
	override fun storyParagraphDao(): StoryParagraphDao {
		return storyParagraphDaoLazy.value
	}
	
	override fun recommendDao(): RecommendDao {
		return recommendDaoLazy.value
	}
	
	/**
	 * The voter DAO is built on first use like every other DAO here.
	 */
	override fun voterDao(): VoterDao {
		return voterDaoLazy.value
	}
}
