/*
 * Turns one EntityEntity into the parameters of a single row write. createQuery supplies the
 * statement, and bind fills indices 1 through 51 in the same order as the column list, using the
 * DAO's converters for the two list columns. Nullable strings bind as NULL or text, booleans as 0
 * or 1, and counts as longs. The embedded stats object either fills all nineteen stats columns or
 * sets all of them to NULL.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter

import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.database.model.EntityStatsEntity

import androidx.sqlite.SQLiteStatement

// Binds the columns of an EntityEntity to the INSERT OR REPLACE statement of table_entity.
@Suppress("ktlint")
internal class EntityInsertionAdapter(
    private val __dao: EntityDao_Impl,
) : EntityInsertAdapter<EntityEntity>() {
    /**
     * The column order here must match the indices used in bind, so adding or moving a column
     * means changing both. With OR REPLACE, a conflict on a unique constraint replaces the stored
     * row instead of failing.
     */
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `table_entity` (`id`,`code_name`,`display_name`,`picto`,`picto_small`,`description`,`welcome_message`,`public_mode`,`private_mode`,`grouped_mode`,`strong_moderation`,`promote_share`,`promote_invit`,`segment_configs`,`is_domains_list_black`,`domains_list`,`is_current`,`stats_for_owner_only`,`privacy_policy_url`,`has_valid_consent`,`disable_profile_edition`,`allow_vote_again`,`support_chat_enabled`,`similarity_disabled`,`ideas_count`,`votes_count`,`reads_count`,`memberships_count`,`dormerix_user_id`,`user_chat_enabled`,`gpt_enabled`,`recommendation_engine`,`entity_stats_users`,`entity_stats_questions`,`entity_stats_memberships`,`entity_stats_enrollements`,`entity_stats_ideas`,`entity_stats_unique_ideas`,`entity_stats_votes`,`entity_stats_unique_votes`,`entity_stats_reads`,`entity_stats_readers`,`entity_stats_complete_reads`,`entity_stats_complete_readers`,`entity_stats_reach`,`entity_stats_activation`,`entity_stats_creativity`,`entity_stats_coverage`,`entity_stats_engagement`,`entity_stats_awareness`,`entity_stats_success`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(
        statement: SQLiteStatement,
        entity: EntityEntity,
    ) {
        // Indices are 1-based and follow the column's position in createQuery. id is bound without
        // a null check, unlike the text columns that follow.
        statement.bindText(1, entity.id)
        // Each nullable text column is read into a local once and then bound either as NULL or as
        // its text; the same pattern repeats through index 7.
        val _tmpCode_name: String? = entity.code_name
        if (_tmpCode_name == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpCode_name)
        }
        val _tmpDisplay_name: String? = entity.display_name
        if (_tmpDisplay_name == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpDisplay_name)
        }
        val _tmpPicto: String? = entity.picto
        if (_tmpPicto == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpPicto)
        }
        val _tmpPicto_small: String? = entity.picto_small
        if (_tmpPicto_small == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpPicto_small)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpDescription)
        }
        val _tmpWelcome_message: String? = entity.welcome_message
        if (_tmpWelcome_message == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpWelcome_message)
        }
        // Booleans are stored as integers, 1 for true and 0 for false; for example, public_mode
        // true binds 1 at index 8.
        val _tmp: Int = if (entity.public_mode) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.private_mode) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.grouped_mode) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.strong_moderation) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.promote_share) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.promote_invit) 1 else 0
        statement.bindLong(13, _tmp_5.toLong())
        // segment_configs goes through the DAO's segmentsConverter to become text. If the
        // converter returns null, the column is stored as NULL rather than as text.
        val _tmpSegment_configs: String? = __dao.segmentsConverter.toString(entity.segment_configs)
        if (_tmpSegment_configs == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpSegment_configs)
        }
        // is_domains_list_black sits at index 15, between the two converted list columns, so its
        // index must stay in step with the column list.
        val _tmp_6: Int = if (entity.is_domains_list_black) 1 else 0
        statement.bindLong(15, _tmp_6.toLong())
        // domains_list is converted by the shared DomainsListConverter object, and a null result
        // stores NULL at index 16.
        val _tmpDomains_list: String? = __dao.__domainsListConverter.toString(entity.domains_list)
        if (_tmpDomains_list == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpDomains_list)
        }
        // Indices 17 through 24 are all flags bound as 0 or 1, with privacy_policy_url the only
        // text column among them, at index 19.
        val _tmp_7: Int = if (entity.is_current) 1 else 0
        statement.bindLong(17, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.stats_for_owner_only) 1 else 0
        statement.bindLong(18, _tmp_8.toLong())
        val _tmpPrivacy_policy_url: String? = entity.privacy_policy_url
        if (_tmpPrivacy_policy_url == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpPrivacy_policy_url)
        }
        val _tmp_9: Int = if (entity.has_valid_consent) 1 else 0
        statement.bindLong(20, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.disable_profile_edition) 1 else 0
        statement.bindLong(21, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.allow_vote_again) 1 else 0
        statement.bindLong(22, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.support_chat_enabled) 1 else 0
        statement.bindLong(23, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.similarity_disabled) 1 else 0
        statement.bindLong(24, _tmp_13.toLong())
        // The four counts are bound with no null check and are converted with toLong; for example,
        // ideas_count 12 binds 12 at index 25.
        statement.bindLong(25, entity.ideas_count.toLong())
        statement.bindLong(26, entity.votes_count.toLong())
        statement.bindLong(27, entity.reads_count.toLong())
        statement.bindLong(28, entity.memberships_count.toLong())
        // dormerix_user_id is the last nullable text column before the trailing flags and the
        // stats block.
        val _tmpDormerix_user_id: String? = entity.dormerix_user_id
        if (_tmpDormerix_user_id == null) {
            statement.bindNull(29)
        } else {
            statement.bindText(29, _tmpDormerix_user_id)
        }
        val _tmp_14: Int = if (entity.user_chat_enabled) 1 else 0
        statement.bindLong(30, _tmp_14.toLong())
        val _tmp_15: Int = if (entity.gpt_enabled) 1 else 0
        statement.bindLong(31, _tmp_15.toLong())
        val _tmp_16: Int = if (entity.recommendation_engine) 1 else 0
        statement.bindLong(32, _tmp_16.toLong())
        // Stats are embedded in the same row. When present, indices 33 to 44 take its counts as
        // longs and indices 45 to 51 take its ratios as doubles.
        val _tmpStats: EntityStatsEntity? = entity.stats
        if (_tmpStats != null) {
            statement.bindLong(33, _tmpStats.users.toLong())
            statement.bindLong(34, _tmpStats.questions.toLong())
            statement.bindLong(35, _tmpStats.memberships.toLong())
            statement.bindLong(36, _tmpStats.enrollements.toLong())
            statement.bindLong(37, _tmpStats.ideas.toLong())
            statement.bindLong(38, _tmpStats.unique_ideas.toLong())
            statement.bindLong(39, _tmpStats.votes.toLong())
            statement.bindLong(40, _tmpStats.unique_votes.toLong())
            statement.bindLong(41, _tmpStats.reads.toLong())
            statement.bindLong(42, _tmpStats.readers.toLong())
            statement.bindLong(43, _tmpStats.complete_reads.toLong())
            statement.bindLong(44, _tmpStats.complete_readers.toLong())
            statement.bindDouble(45, _tmpStats.reach)
            statement.bindDouble(46, _tmpStats.activation)
            statement.bindDouble(47, _tmpStats.creativity)
            statement.bindDouble(48, _tmpStats.coverage)
            statement.bindDouble(49, _tmpStats.engagement)
            statement.bindDouble(50, _tmpStats.awareness)
            statement.bindDouble(51, _tmpStats.success)
        } else {
            // With no stats object, each of the nineteen stats columns is set to NULL. This list
            // has to grow along with the one above whenever a stats field is added.
            statement.bindNull(33)
            statement.bindNull(34)
            statement.bindNull(35)
            statement.bindNull(36)
            statement.bindNull(37)
            statement.bindNull(38)
            statement.bindNull(39)
            statement.bindNull(40)
            statement.bindNull(41)
            statement.bindNull(42)
            statement.bindNull(43)
            statement.bindNull(44)
            statement.bindNull(45)
            statement.bindNull(46)
            statement.bindNull(47)
            statement.bindNull(48)
            statement.bindNull(49)
            statement.bindNull(50)
            statement.bindNull(51)
        }
    }
}
