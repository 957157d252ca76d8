/*
 * Turns a StoryParagraphEntity into the bound values of an INSERT OR REPLACE on
 * table_story_paragraph. bind fills the placeholders by 1-based index in the column order of
 * createQuery, so the two must change together. Nullable text becomes NULL when absent, booleans
 * become 1 or 0, and the image metadata is flattened into a width column and a height column.
 * Unlike the story adapter, it needs no converters and takes no DAO.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.model.StoryParagraphEntity
import com.dormerix.app.model.ImageMetaData

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class StoryParagraphInsertionAdapter() : EntityInsertAdapter<StoryParagraphEntity>() {
    /**
     * OR REPLACE deletes any row that conflicts on a primary or unique key before inserting, so
     * every column takes this entity's value, NULLs included.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `table_story_paragraph` (`id`,`story_id`,`position`,`text`,`html_text`,`unread`,`question_id`,`language`,`created_at`,`header`,`header_small`,`image`,`image_small`,`video`,`video_thumb`,`updated_at`,`free_image_processing_status`,`video_processing_status`,`image_processing_status`,`end_of_page`,`page_index`,`status`,`updated`,`header_blurhash`,`free_image_blurhash`,`video_thumb_blurhash`,`image_metadata_width`,`image_metadata_height`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: StoryParagraphEntity):
            Unit {
        // id and story_id are bound without a null branch; the other text columns check for null
        // first.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.story_id)
        // position is widened from Int to Long, which is exact.
        statement.bindLong(3, entity.position.toLong())
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpText)
        }
        val _tmpHtml_text: String? = entity.html_text
        if (_tmpHtml_text == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpHtml_text)
        }
        // unread is a nullable Boolean here, so it keeps three states: null binds NULL, true binds
        // 1 and false binds 0.
        val _tmp: Int? = entity.unread?.let { if (it) 1 else 0 }
        if (_tmp == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmp.toLong())
        }
        val _tmpQuestion_id: String? = entity.question_id
        if (_tmpQuestion_id == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpQuestion_id)
        }
        val _tmpLanguage: String? = entity.language
        if (_tmpLanguage == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpLanguage)
        }
        val _tmpCreated_at: String? = entity.created_at
        if (_tmpCreated_at == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpCreated_at)
        }
        val _tmpHeader: String? = entity.header
        if (_tmpHeader == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpHeader)
        }
        val _tmpHeader_small: String? = entity.header_small
        if (_tmpHeader_small == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpHeader_small)
        }
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpImage)
        }
        val _tmpImage_small: String? = entity.image_small
        if (_tmpImage_small == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpImage_small)
        }
        val _tmpVideo: String? = entity.video
        if (_tmpVideo == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpVideo)
        }
        val _tmpVideo_thumb: String? = entity.video_thumb
        if (_tmpVideo_thumb == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpVideo_thumb)
        }
        val _tmpUpdated_at: String? = entity.updated_at
        if (_tmpUpdated_at == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpUpdated_at)
        }
        val _tmpFree_image_processing_status: String? =
            entity.free_image_processing_status
        if (_tmpFree_image_processing_status == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpFree_image_processing_status)
        }
        val _tmpVideo_processing_status: String? =
            entity.video_processing_status
        if (_tmpVideo_processing_status == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpVideo_processing_status)
        }
        val _tmpImage_processing_status: String? =
            entity.image_processing_status
        if (_tmpImage_processing_status == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpImage_processing_status)
        }
        // end_of_page is non-null, so the column always gets 1 or 0.
        val _tmp_1: Long = if (entity.end_of_page) 1 else 0
        statement.bindLong(20, _tmp_1)
        // page_index is bound as a non-null Long with no NULL branch.
        statement.bindLong(21, entity.page_index.toLong())
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _tmpStatus)
        }
        // updated follows the same non-null 1 or 0 rule as end_of_page.
        val _tmp_2: Long = if (entity.updated) 1 else 0
        statement.bindLong(23, _tmp_2)
        val _tmpHeader_blurhash: String? = entity.header_blurhash
        if (_tmpHeader_blurhash == null) {
            statement.bindNull(24)
        } else {
            statement.bindText(24, _tmpHeader_blurhash)
        }
        val _tmpFree_image_blurhash: String? = entity.free_image_blurhash
        if (_tmpFree_image_blurhash == null) {
            statement.bindNull(25)
        } else {
            statement.bindText(25, _tmpFree_image_blurhash)
        }
        val _tmpVideo_thumb_blurhash: String? = entity.video_thumb_blurhash
        if (_tmpVideo_thumb_blurhash == null) {
            statement.bindNull(26)
        } else {
            statement.bindText(26, _tmpVideo_thumb_blurhash)
        }
        // The metadata object spans two columns, with width going to 27 and height to 28, both as
        // doubles; for example, a width of 1080 is stored as 1080.0.
        val _tmpImage_metadata: ImageMetaData? = entity.image_metadata
        if (_tmpImage_metadata != null) {
            statement.bindDouble(27, _tmpImage_metadata.width.toDouble())
            statement.bindDouble(28, _tmpImage_metadata.height.toDouble())
        } else {
            // With no metadata, both columns become NULL together, so this path never stores a
            // width without a height.
            statement.bindNull(27)
            statement.bindNull(28)
        }
    }
}
