/*
 * Maps IdeaEntity objects to rows of table_idea and back through Room's SQLite driver API. The
 * init block builds an INSERT binder and an UPDATE-by-id binder that write the same 49 columns in
 * the same order. Both flatten the nullable poster_properties and my_vote objects into prefixed
 * columns and store votes_count and translations as text. Reads hand an IdeaQuery either to
 * performBlocking for a single result or to createFlow for a stream that watches table_idea.
 * Writes pass the key and a numeric code to a DatabaseAction, CallbackDispatcher or
 * StatementExecutor inside a blocking write transaction.
 */
package com.dormerix.app.database

import app.database.actions.DatabaseAction
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.converters.LocalizedStringsConverter
import com.dormerix.app.database.model.IdeaEntity
import app.dao.IdeaQuery
import app.dao.StatementExecutor
import com.urbanairship.cache.CallbackDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import reporting.ErrorReporter

/**
 * The results of createFlow and performBlocking are cast to Flow<IdeaEntity?>, IdeaEntity? and
 * List<IdeaEntity>, and these casts cannot be checked at run time; a List with the wrong element
 * type would fail only when an element is used.
 */
@Suppress("UNCHECKED_CAST")
class IdeaDao_Impl(__db: RoomDatabase) : IdeaDao {
    /**
     * One converter instance serves both binders, turning the translations value into the text for
     * column 12; a null result from it is stored as NULL.
     */
    val localizedStringsConverter = LocalizedStringsConverter()
    /**
     * Assigned once in init from the constructor argument and passed to every createFlow and
     * performBlocking call, so all reads and writes go to the same RoomDatabase.
     */
    val database: RoomDatabase
    /**
     * Room's upsert adapter tries the insert first and runs the update with the same entity when
     * the insert hits a unique-constraint conflict, so the two binders must agree on every column.
     */
    val upsertAdapter: EntityUpsertAdapter<IdeaEntity>

    init {
        // database is a val without an initializer, so it must be assigned here; every query
        // method below reads it.
        this.database = __db
        // Binds one entity to a plain INSERT with no conflict clause, so a row that breaks a table
        // constraint makes the insert fail instead of replacing or skipping the existing row.
        val insertAdapter = object : EntityInsertAdapter<IdeaEntity>() {
            // The 49 column names and the 49 placeholders line up one to one with bind indices 1
            // to 49. Adding, removing or reordering a column means changing this string, the bind
            // method below and the UPDATE binder at the same position, or values land in the wrong
            // columns.
            override fun createQuery(): String = "INSERT INTO `table_idea` (`id`,`entity_id`,`question_id`,`status`,`text`,`questionId`,`votes_count`,`supported_count`,`opposed_count`,`mark`,`lang`,`translations`,`commented_count`,`shared_count`,`flagged_count`,`created_at`,`updated_at`,`poster_blurhash`,`karma`,`dissensus`,`poster`,`poster_small`,`poster_mask`,`rank`,`user_id`,`blocked`,`show_in_cell`,`show_in_podium`,`poster_properties_text_top`,`poster_properties_blur_hash`,`poster_properties_font_name`,`poster_properties_text_left`,`poster_properties_text_right`,`poster_properties_text_bottom`,`poster_properties_poster_origin`,`poster_properties_poster_license`,`poster_properties_dominant_color_red`,`poster_properties_dominant_color_blue`,`poster_properties_dominant_color_alpha`,`poster_properties_dominant_color_green`,`poster_properties_dominant_color_origin`,`my_vote_id`,`my_vote_value`,`my_vote_user_id`,`my_vote_rank_before`,`my_vote_rank_after`,`my_vote_karma_before`,`my_vote_karma_after`,`my_vote_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"


            // Every index from 1 to 49 receives a value or NULL on each call, the flattened poster
            // and vote columns included, so a reused statement keeps no value from an earlier
            // entity.
            override fun bind(statement: SQLiteStatement, entity: IdeaEntity) {
                // id and entity_id are bound without a null check, so the entity must carry
                // non-null strings for both.
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.entity_id)
                // Each nullable text field follows the same pattern: a null value becomes SQL
                // NULL, and anything else is bound as text at its fixed index.
                val question_id = entity.question_id
                if (question_id == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, question_id)
                }
                val status = entity.status
                if (status == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, status)
                }
                val text = entity.text
                if (text == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, text)
                }
                val questionId = entity.questionId
                if (questionId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, questionId)
                }
                // votes_count is serialized to a JSON string with kotlinx.serialization instead of
                // being bound as a number. If encoding throws, ErrorReporter.report() is called
                // and the column gets NULL, so the insert still goes ahead without that value.
                val votesCountString = entity.votes_count?.let {
                    try {
                        Json.encodeToString(it)
                    } catch (e: Exception) {
                        ErrorReporter.report()
                        null
                    }
                }
                if (votesCountString == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, votesCountString)
                }
                // The counts have no null branch and are widened with toLong() for bindLong, so a
                // supported_count of 42 is stored as the integer 42.
                statement.bindLong(8, entity.supported_count.toLong())
                statement.bindLong(9, entity.opposed_count.toLong())
                val mark = entity.mark
                if (mark == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, mark)
                }
                val lang = entity.lang
                if (lang == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, lang)
                }
                // translations goes through the shared converter rather than JSON. Whatever string
                // it returns is stored unchanged, and a null return leaves column 12 NULL.
                val encoded = localizedStringsConverter.fromLocalizedStrings(entity.translations)
                if (encoded == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, encoded)
                }
                statement.bindLong(13, entity.commented_count.toLong())
                statement.bindLong(14, entity.shared_count.toLong())
                statement.bindLong(15, entity.flagged_count.toLong())
                // Timestamps are stored as whatever text the entity holds; no date parsing or
                // formatting happens here.
                val created_at = entity.created_at
                if (created_at == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, created_at)
                }
                val updated_at = entity.updated_at
                if (updated_at == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, updated_at)
                }
                val poster_blurhash = entity.poster_blurhash
                if (poster_blurhash == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, poster_blurhash)
                }
                // The idea's own karma and dissensus are stored as text, while the vote's
                // karma_before and karma_after further down are stored as doubles.
                val karma = entity.karma
                if (karma == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, karma)
                }
                val dissensus = entity.dissensus
                if (dissensus == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, dissensus)
                }
                val poster = entity.poster
                if (poster == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, poster)
                }
                val poster_small = entity.poster_small
                if (poster_small == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, poster_small)
                }
                val poster_mask = entity.poster_mask
                if (poster_mask == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, poster_mask)
                }
                // rank is bound as an integer with no null branch, unlike the text columns around
                // it.
                statement.bindLong(24, entity.rank.toLong())
                val user_id = entity.user_id
                if (user_id == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, user_id)
                }
                // blocked is a nullable flag stored in three states: NULL when the field is null,
                // 1 for true and 0 for false, so readers must tell NULL apart from 0.
                val blocked = entity.blocked
                if (blocked == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindLong(26, if (blocked) 1 else 0)
                }
                // show_in_cell and show_in_podium are non-null flags, so their columns always hold
                // 0 or 1; updateIdeas also sets show_in_cell to 1 directly in SQL.
                statement.bindLong(27, if (entity.show_in_cell) 1L else 0L)
                statement.bindLong(28, if (entity.show_in_podium) 1L else 0L)
                // poster_properties is flattened into the 13 columns 29 to 41. When the whole
                // object is null, all 13 are bound NULL, which stores exactly the same row as an
                // object whose 13 fields are all null.
                val poster_properties = entity.poster_properties
                if (poster_properties == null) {
                    statement.bindNull(29)
                    statement.bindNull(30)
                    statement.bindNull(31)
                    statement.bindNull(32)
                    statement.bindNull(33)
                    statement.bindNull(34)
                    statement.bindNull(35)
                    statement.bindNull(36)
                    statement.bindNull(37)
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                } else {
                    // Inside a present poster_properties object each field still gets its own null
                    // check, so a partly filled object stores NULL only in its empty columns.
                    val text_top = poster_properties.text_top
                    if (text_top == null) {
                        statement.bindNull(29)
                    } else {
                        statement.bindText(29, text_top)
                    }
                    val blur_hash = poster_properties.blur_hash
                    if (blur_hash == null) {
                        statement.bindNull(30)
                    } else {
                        statement.bindText(30, blur_hash)
                    }
                    val font_name = poster_properties.font_name
                    if (font_name == null) {
                        statement.bindNull(31)
                    } else {
                        statement.bindText(31, font_name)
                    }
                    val text_left = poster_properties.text_left
                    if (text_left == null) {
                        statement.bindNull(32)
                    } else {
                        statement.bindText(32, text_left)
                    }
                    val text_right = poster_properties.text_right
                    if (text_right == null) {
                        statement.bindNull(33)
                    } else {
                        statement.bindText(33, text_right)
                    }
                    val text_bottom = poster_properties.text_bottom
                    if (text_bottom == null) {
                        statement.bindNull(34)
                    } else {
                        statement.bindText(34, text_bottom)
                    }
                    val poster_origin = poster_properties.poster_origin
                    if (poster_origin == null) {
                        statement.bindNull(35)
                    } else {
                        statement.bindText(35, poster_origin)
                    }
                    val poster_license = poster_properties.poster_license
                    if (poster_license == null) {
                        statement.bindNull(36)
                    } else {
                        statement.bindText(36, poster_license)
                    }
                    // The dominant colour channels are bound as text, not numbers, in the order
                    // red, blue, alpha, green, which follows the column list rather than RGBA
                    // order.
                    val dominant_color_red = poster_properties.dominant_color_red
                    if (dominant_color_red == null) {
                        statement.bindNull(37)
                    } else {
                        statement.bindText(37, dominant_color_red)
                    }
                    val dominant_color_blue = poster_properties.dominant_color_blue
                    if (dominant_color_blue == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindText(38, dominant_color_blue)
                    }
                    val dominant_color_alpha = poster_properties.dominant_color_alpha
                    if (dominant_color_alpha == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindText(39, dominant_color_alpha)
                    }
                    val dominant_color_green = poster_properties.dominant_color_green
                    if (dominant_color_green == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindText(40, dominant_color_green)
                    }
                    val dominant_color_origin = poster_properties.dominant_color_origin
                    if (dominant_color_origin == null) {
                        statement.bindNull(41)
                    } else {
                        statement.bindText(41, dominant_color_origin)
                    }
                }

                // my_vote is flattened into columns 42 to 49 the same way. A null vote binds all 8
                // as NULL, while a present vote always sets my_vote_id because its id is bound
                // without a null check.
                val my_vote = entity.my_vote
                if (my_vote == null) {
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                    statement.bindNull(45)
                    statement.bindNull(46)
                    statement.bindNull(47)
                    statement.bindNull(48)
                    statement.bindNull(49)
                } else {
                    // When a vote is present its id is required, but its value, user_id and
                    // updated_at may each be NULL.
                    statement.bindText(42, my_vote.id)
                    val value = my_vote.value
                    if (value == null) {
                        statement.bindNull(43)
                    } else {
                        statement.bindText(43, value)
                    }
                    val vote_user_id = my_vote.user_id
                    if (vote_user_id == null) {
                        statement.bindNull(44)
                    } else {
                        statement.bindText(44, vote_user_id)
                    }
                    statement.bindLong(45, my_vote.rank_before.toLong())
                    statement.bindLong(46, my_vote.rank_after.toLong())
                    statement.bindDouble(47, my_vote.karma_before.toDouble())
                    statement.bindDouble(48, my_vote.karma_after.toDouble())
                    val vote_updated_at = my_vote.updated_at
                    if (vote_updated_at == null) {
                        statement.bindNull(49)
                    } else {
                        statement.bindText(49, vote_updated_at)
                    }
                }
            }

        }
        // Binds an UPDATE that rewrites all 49 columns of the row whose id matches, id included;
        // the statement has 50 placeholders, and the last one is the key.
        val updateAdapter = object : EntityDeleteOrUpdateAdapter<IdeaEntity>() {
            override fun createQuery(): String {
                return "UPDATE `table_idea` SET `id` = ?,`entity_id` = ?,`question_id` = ?,`status` = ?,`text` = ?,`questionId` = ?,`votes_count` = ?,`supported_count` = ?,`opposed_count` = ?,`mark` = ?,`lang` = ?,`translations` = ?,`commented_count` = ?,`shared_count` = ?,`flagged_count` = ?,`created_at` = ?,`updated_at` = ?,`poster_blurhash` = ?,`karma` = ?,`dissensus` = ?,`poster` = ?,`poster_small` = ?,`poster_mask` = ?,`rank` = ?,`user_id` = ?,`blocked` = ?,`show_in_cell` = ?,`show_in_podium` = ?,`poster_properties_text_top` = ?,`poster_properties_blur_hash` = ?,`poster_properties_font_name` = ?,`poster_properties_text_left` = ?,`poster_properties_text_right` = ?,`poster_properties_text_bottom` = ?,`poster_properties_poster_origin` = ?,`poster_properties_poster_license` = ?,`poster_properties_dominant_color_red` = ?,`poster_properties_dominant_color_blue` = ?,`poster_properties_dominant_color_alpha` = ?,`poster_properties_dominant_color_green` = ?,`poster_properties_dominant_color_origin` = ?,`my_vote_id` = ?,`my_vote_value` = ?,`my_vote_user_id` = ?,`my_vote_rank_before` = ?,`my_vote_rank_after` = ?,`my_vote_karma_before` = ?,`my_vote_karma_after` = ?,`my_vote_updated_at` = ? WHERE `id` = ?"
            }

            // Mirrors the insert binder index for index from 1 to 49, then adds the key at 50; any
            // change to one binder must be copied to the other.
            override fun bind(statement: SQLiteStatement, entity: IdeaEntity) {
                // id is written in SET and also bound as the WHERE key at 50 from the same
                // entity.id, so the matched row keeps its key.
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.entity_id)
                val question_id = entity.question_id
                if (question_id == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, question_id)
                }

                val status = entity.status
                if (status == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, status)
                }
                val text = entity.text
                if (text == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, text)
                }
                val questionId = entity.questionId
                if (questionId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, questionId)
                }
                // Uses the same JSON encoding and NULL-on-failure path as the insert binder, so an
                // update overwrites a stored votes_count with NULL when encoding throws.
                val votesCountString = entity.votes_count?.let {
                    try {
                        Json.encodeToString(it)
                    } catch (e: Exception) {
                        ErrorReporter.report()
                        null
                    }
                }
                if (votesCountString == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, votesCountString)
                }
                statement.bindLong(8, entity.supported_count.toLong())
                statement.bindLong(9, entity.opposed_count.toLong())
                val mark = entity.mark
                if (mark == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, mark)
                }
                val lang = entity.lang
                if (lang == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, lang)
                }
                // The same converter and null handling as the insert binder apply, so a null
                // translations value clears column 12 of the existing row.
                val encoded = localizedStringsConverter.fromLocalizedStrings(entity.translations)
                if (encoded == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, encoded)
                }
                statement.bindLong(13, entity.commented_count.toLong())
                statement.bindLong(14, entity.shared_count.toLong())
                statement.bindLong(15, entity.flagged_count.toLong())
                val created_at = entity.created_at
                if (created_at == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, created_at)
                }
                val updated_at = entity.updated_at
                if (updated_at == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, updated_at)
                }
                val poster_blurhash = entity.poster_blurhash
                if (poster_blurhash == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, poster_blurhash)
                }
                val karma = entity.karma
                if (karma == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, karma)
                }
                val dissensus = entity.dissensus
                if (dissensus == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, dissensus)
                }
                val poster = entity.poster
                if (poster == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, poster)
                }
                val poster_small = entity.poster_small
                if (poster_small == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, poster_small)
                }
                val poster_mask = entity.poster_mask
                if (poster_mask == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, poster_mask)
                }
                statement.bindLong(24, entity.rank.toLong())
                val user_id = entity.user_id
                if (user_id == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, user_id)
                }
                val blocked = entity.blocked
                if (blocked == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindLong(26, if (blocked) 1 else 0)
                }
                statement.bindLong(27, if (entity.show_in_cell) 1L else 0L)
                statement.bindLong(28, if (entity.show_in_podium) 1L else 0L)
                // A null poster_properties clears all 13 poster columns of the existing row rather
                // than leaving the stored values in place.
                val poster_properties = entity.poster_properties
                if (poster_properties == null) {
                    statement.bindNull(29)
                    statement.bindNull(30)
                    statement.bindNull(31)
                    statement.bindNull(32)
                    statement.bindNull(33)
                    statement.bindNull(34)
                    statement.bindNull(35)
                    statement.bindNull(36)
                    statement.bindNull(37)
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                } else {
                    val text_top = poster_properties.text_top
                    if (text_top == null) {
                        statement.bindNull(29)
                    } else {
                        statement.bindText(29, text_top)
                    }
                    val blur_hash = poster_properties.blur_hash
                    if (blur_hash == null) {
                        statement.bindNull(30)
                    } else {
                        statement.bindText(30, blur_hash)
                    }
                    val font_name = poster_properties.font_name
                    if (font_name == null) {
                        statement.bindNull(31)
                    } else {
                        statement.bindText(31, font_name)
                    }
                    val text_left = poster_properties.text_left
                    if (text_left == null) {
                        statement.bindNull(32)
                    } else {
                        statement.bindText(32, text_left)
                    }
                    val text_right = poster_properties.text_right
                    if (text_right == null) {
                        statement.bindNull(33)
                    } else {
                        statement.bindText(33, text_right)
                    }
                    val text_bottom = poster_properties.text_bottom
                    if (text_bottom == null) {
                        statement.bindNull(34)
                    } else {
                        statement.bindText(34, text_bottom)
                    }
                    val poster_origin = poster_properties.poster_origin
                    if (poster_origin == null) {
                        statement.bindNull(35)
                    } else {
                        statement.bindText(35, poster_origin)
                    }
                    val poster_license = poster_properties.poster_license
                    if (poster_license == null) {
                        statement.bindNull(36)
                    } else {
                        statement.bindText(36, poster_license)
                    }
                    val dominant_color_red = poster_properties.dominant_color_red
                    if (dominant_color_red == null) {
                        statement.bindNull(37)
                    } else {
                        statement.bindText(37, dominant_color_red)
                    }
                    val dominant_color_blue = poster_properties.dominant_color_blue
                    if (dominant_color_blue == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindText(38, dominant_color_blue)
                    }
                    val dominant_color_alpha = poster_properties.dominant_color_alpha
                    if (dominant_color_alpha == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindText(39, dominant_color_alpha)
                    }
                    val dominant_color_green = poster_properties.dominant_color_green
                    if (dominant_color_green == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindText(40, dominant_color_green)
                    }
                    val dominant_color_origin = poster_properties.dominant_color_origin
                    if (dominant_color_origin == null) {
                        statement.bindNull(41)
                    } else {
                        statement.bindText(41, dominant_color_origin)
                    }
                }

                // A null my_vote clears all 8 vote columns, so updating an entity that has no vote
                // removes a vote stored earlier.
                val my_vote = entity.my_vote
                if (my_vote == null) {
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                    statement.bindNull(45)
                    statement.bindNull(46)
                    statement.bindNull(47)
                    statement.bindNull(48)
                    statement.bindNull(49)
                } else {
                    statement.bindText(42, my_vote.id)
                    val value = my_vote.value
                    if (value == null) {
                        statement.bindNull(43)
                    } else {
                        statement.bindText(43, value)
                    }
                    val vote_user_id = my_vote.user_id
                    if (vote_user_id == null) {
                        statement.bindNull(44)
                    } else {
                        statement.bindText(44, vote_user_id)
                    }
                    statement.bindLong(45, my_vote.rank_before.toLong())
                    statement.bindLong(46, my_vote.rank_after.toLong())
                    statement.bindDouble(47, my_vote.karma_before.toDouble())
                    statement.bindDouble(48, my_vote.karma_after.toDouble())
                    val vote_updated_at = my_vote.updated_at
                    if (vote_updated_at == null) {
                        statement.bindNull(49)
                    } else {
                        statement.bindText(49, vote_updated_at)
                    }
                }
                // Key for the WHERE clause
                statement.bindText(50, entity.id)
            }

        }
        // Both adapters are kept together on one upsert adapter.
        upsertAdapter = EntityUpsertAdapter(insertAdapter, updateAdapter)
    }

    /**
     * Builds a Flow that runs the IdeaQuery for this id and runs it again whenever table_idea
     * changes; the false argument means the query does not run inside a transaction. The cast
     * holds only while that query yields an IdeaEntity or null.
     */
    override fun observeById(id: String): Flow<IdeaEntity?> =
        createFlow(database, false, arrayOf("table_idea"), IdeaQuery(id, this, 0)) as Flow<IdeaEntity?>

    /**
     * Runs as a read-only call; the result is null when no row matches.
     */
    override fun get(id: String): IdeaEntity? =
        performBlocking(database, true, false, IdeaQuery(id, this, 1)) as IdeaEntity?

    override fun getIdeas(questionId: String): List<IdeaEntity> =
        performBlocking(database, true, false, IdeaQuery(questionId, this, 3)) as List<IdeaEntity>

    /**
     * Uses the same Flow setup as observeById, but keyed by the user id and cast to a list; any
     * change to table_idea makes it query again, even when no row for this user changed.
     */
    override fun getUserIdeasFlow(userId: String): Flow<List<IdeaEntity>> =
        createFlow(database, false, arrayOf("table_idea"), IdeaQuery(userId, this, 2)) as Flow<List<IdeaEntity>>

    /**
     * Runs the CallbackDispatcher, built with this DAO and the entity, as a write (not read-only)
     * inside a transaction, blocking the caller until it returns; an exception rolls the
     * transaction back and reaches the caller.
     */
    override fun upsert(idea: IdeaEntity) {
        performBlocking(database, false, true, CallbackDispatcher(27, this, idea))
    }

    /**
     * Like the other write methods below, this runs a DatabaseAction for the given key and a fixed
     * code in a blocking write transaction on the calling thread.
     */
    override fun block(id: String) {
        performBlocking(database, false, true, DatabaseAction(id, 29))
    }

    /**
     * The argument is named questionId here and in delete, but id in block, unblock and
     * markSynced.
     */
    override fun markDeleted(questionId: String) {
        performBlocking(database, false, true, DatabaseAction(questionId, 26))
    }

    override fun delete(questionId: String) {
        performBlocking(database, false, true, DatabaseAction(questionId, 25))
    }

    override fun unblock(id: String) {
        performBlocking(database, false, true, DatabaseAction(id, 27))
    }

    override fun markSynced(id: String) {
        performBlocking(database, false, true, DatabaseAction(id, 28))
    }

    /**
     * Sets show_in_cell to 1 only for the listed ids within one question; rows left out of the
     * list are not reset to 0, and no other column changes.
     */
    override fun updateIdeas(questionId: String, ids: ArrayList<String>) {
        // The SQL is built on each call because the number of placeholders depends on the size of
        // the list.
        val builder = StringBuilder()
        // The question id fills the first placeholder and the ids follow in list order, so the
        // bindings go at 1 and then 2 through ids.size + 1.
        builder.append("UPDATE table_idea SET show_in_cell = 1 WHERE question_id = ? AND id IN (")
        // One "?" per id
        appendPlaceholders(builder, ids.size)
        // With ids [a, b, c] the finished SQL ends in id IN (?,?,?), 4 placeholders in all; with
        // an empty list it ends in IN () with only the question id to bind.
        val sql = builder.append(")").toString()
        // The StatementExecutor receives the SQL, the question id and the ids, and runs inside the
        // same kind of blocking write transaction as the other writes.
        performBlocking(database, false, true, StatementExecutor(sql, questionId, ids, 0))
    }

    // Delete adapter for the idea table; not wired into this DAO's adapters.
    class DeleteAdapter : EntityDeleteOrUpdateAdapter<IdeaEntity>() {
        /**
         * Binds only the key, so deleting needs just a matching id, and every other field of the
         * entity is ignored.
         */
        override fun bind(statement: SQLiteStatement, entity: IdeaEntity) {
            statement.bindText(1, entity.id)
        }

        /**
         * Deletes only the rows whose id equals the bound value; if no row matches, nothing is
         * deleted.
         */
        override fun createQuery(): String = "DELETE FROM `table_idea` WHERE `id` = ?"
    }

    companion object
}
