/*
 * Implements PendingUploadDao over a RoomDatabase for table_pending_upload. An insert adapter
 * built in init writes the full 16-column row with INSERT OR REPLACE. insert runs that adapter
 * directly inside a writable transaction, while update and two of the queries are handed to
 * CallbackDispatcher and DatabaseQueryTask. The two list queries prepare their own statements and
 * map each row by hand, turning the stored status and type names back into enum constants. Each
 * statement is closed in finally.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.database.model.PendingUploadType
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.dao.DatabaseQueryTask
import com.urbanairship.cache.CallbackDispatcher

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class PendingUploadDao_Impl(
    private val database: RoomDatabase,
) : PendingUploadDao {
    /**
     * Built once in init and public. Its INSERT OR REPLACE makes an insert whose key already
     * exists overwrite the whole stored row.
     */
    val insertAdapter: EntityInsertAdapter<PendingUploadEntity>

    init {
        this.insertAdapter = object : EntityInsertAdapter<PendingUploadEntity>() {
            // 16 columns. bind numbers its placeholders in this same order, from id at 1 to
            // deleteAfter at 16, so the two must change together.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `table_pending_upload` (`id`,`status`,`createdAt`,`uploadedAt`,`type`,`entityId`,`storyId`,`userId`,`ideaId`,`paragraphId`,`srcUri`,`uploadAt`,`attempts`,`progress`,`wifiOnly`,`deleteAfter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PendingUploadEntity) {
                statement.bindText(1, entity.id)
                // Enums are stored by name. Renaming a PendingUploadStatus or PendingUploadType
                // constant leaves stored rows holding a name that valueOf can no longer find when
                // reading.
                statement.bindText(2, entity.status.name)
                // createdAt and uploadAt are non-nullable and bound as text directly. uploadedAt
                // and the id fields below are optional and may be stored as NULL.
                statement.bindText(3, entity.createdAt)
                if (entity.uploadedAt == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.uploadedAt!!)
                }
                statement.bindText(5, entity.type.name)
                // A row saved with a NULL entityId is never returned by getAllByEntityId or
                // pendingUploadsFor, because entityId = ? is not true for NULL.
                if (entity.entityId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.entityId!!)
                }
                if (entity.storyId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.storyId!!)
                }
                if (entity.userId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.userId!!)
                }
                if (entity.ideaId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.ideaId!!)
                }
                if (entity.paragraphId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, entity.paragraphId!!)
                }
                if (entity.srcUri == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, entity.srcUri!!)
                }
                // uploadAt is required, and pendingUploadsFor orders its results on this column.
                statement.bindText(12, entity.uploadAt)
                // attempts is widened to Long for bindLong and narrowed back with toInt on read.
                statement.bindLong(13, entity.attempts.toLong())
                // progress is a Double, stored and read back unchanged.
                statement.bindDouble(14, entity.progress)
                // Booleans are stored as 1 or 0. On read any non-zero value counts as true, so a
                // stored 1 comes back as true and 0 as false.
                statement.bindLong(15, (if (entity.wifiOnly) 1 else 0).toLong())
                statement.bindLong(16, (if (entity.deleteAfter) 1 else 0).toLong())
            }
        }
    }

    /**
     * The adapter prepares its statement, binds item and runs it on the connection that
     * performBlocking opens, with read-only false and in-transaction true.
     */
    override fun insert(item: PendingUploadEntity): Unit =
        performBlocking(database, false, true) { _connection ->
            insertAdapter.insert(_connection, item)
        }

    /**
     * Writes the whole row back; INSERT OR REPLACE overwrites the stored row with the same id.
     */
    override fun update(item: PendingUploadEntity) {
        // The write itself is done by CallbackDispatcher, which receives 29, this object and the
        // row.
        performBlocking(database, false, true, CallbackDispatcher(29, this, item))
    }

    /**
     * Oldest uploadAt first, so the first waiting row is the next one due.
     */
    override fun pendingUploadsFor(entityId: String): List<PendingUploadEntity> =
        performBlocking(database, true, false, DatabaseQueryTask(entityId, 5)) as List<PendingUploadEntity>

    /**
     * Rows come in whatever order SQLite returns, unlike pendingUploadsFor, which sorts by
     * uploadAt. The result is an empty list when the entity has no uploads.
     */
    override fun getAllByEntityId(entityId: String): List<PendingUploadEntity> {
        val _sql: String = "SELECT * FROM table_pending_upload WHERE entityId = ?"
        // Read-only and outside a transaction. Every matching row is collected before the
        // statement is closed.
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, entityId)
                // All 16 indexes are resolved by name before stepping, so a missing column throws
                // before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
                val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfIdeaId: Int = getColumnIndexOrThrow(_stmt, "ideaId")
                val _columnIndexOfParagraphId: Int = getColumnIndexOrThrow(_stmt, "paragraphId")
                val _columnIndexOfSrcUri: Int = getColumnIndexOrThrow(_stmt, "srcUri")
                val _columnIndexOfUploadAt: Int = getColumnIndexOrThrow(_stmt, "uploadAt")
                val _columnIndexOfAttempts: Int = getColumnIndexOrThrow(_stmt, "attempts")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfWifiOnly: Int = getColumnIndexOrThrow(_stmt, "wifiOnly")
                val _columnIndexOfDeleteAfter: Int = getColumnIndexOrThrow(_stmt, "deleteAfter")
                // An entity with no uploads leaves this list empty, and the method never returns
                // null.
                val _result: MutableList<PendingUploadEntity> = mutableListOf()
                while (_stmt.step()) {
                    // valueOf throws IllegalArgumentException on an unknown name. A single row
                    // with an unrecognised status or type therefore makes the whole call fail, and
                    // the rows mapped so far are lost with the exception.
                    val _item: PendingUploadEntity = PendingUploadEntity(
                        id = _stmt.getText(_columnIndexOfId),
                        status = PendingUploadStatus.valueOf(_stmt.getText(_columnIndexOfStatus)),
                        createdAt = _stmt.getText(_columnIndexOfCreatedAt),
                        uploadedAt = if (_stmt.isNull(_columnIndexOfUploadedAt)) null else _stmt.getText(_columnIndexOfUploadedAt),
                        type = PendingUploadType.valueOf(_stmt.getText(_columnIndexOfType)),
                        entityId = if (_stmt.isNull(_columnIndexOfEntityId)) null else _stmt.getText(_columnIndexOfEntityId),
                        storyId = if (_stmt.isNull(_columnIndexOfStoryId)) null else _stmt.getText(_columnIndexOfStoryId),
                        userId = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId),
                        ideaId = if (_stmt.isNull(_columnIndexOfIdeaId)) null else _stmt.getText(_columnIndexOfIdeaId),
                        paragraphId = if (_stmt.isNull(_columnIndexOfParagraphId)) null else _stmt.getText(_columnIndexOfParagraphId),
                        srcUri = if (_stmt.isNull(_columnIndexOfSrcUri)) null else _stmt.getText(_columnIndexOfSrcUri),
                        uploadAt = _stmt.getText(_columnIndexOfUploadAt),
                        attempts = _stmt.getLong(_columnIndexOfAttempts).toInt(),
                        progress = _stmt.getDouble(_columnIndexOfProgress),
                        wifiOnly = _stmt.getLong(_columnIndexOfWifiOnly).toInt() != 0,
                        deleteAfter = _stmt.getLong(_columnIndexOfDeleteAfter).toInt() != 0,
                    )
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                // Closing in finally also covers the case where valueOf or a column lookup throws
                // partway through.
                _stmt.close()
            }
        }
    }

    /**
     * Same mapping as getAllByEntityId, but filtered on paragraphId. Rows whose paragraphId is
     * NULL never match.
     */
    override fun getAllByParagraphId(paragraphId: String): List<PendingUploadEntity> {
        val _sql: String = "SELECT * FROM table_pending_upload WHERE paragraphId = ?"
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, paragraphId)
                // These lookups and the row mapping below repeat those of getAllByEntityId. A
                // column change must be made in both, and in the insert adapter's query and bind.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
                val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfIdeaId: Int = getColumnIndexOrThrow(_stmt, "ideaId")
                val _columnIndexOfParagraphId: Int = getColumnIndexOrThrow(_stmt, "paragraphId")
                val _columnIndexOfSrcUri: Int = getColumnIndexOrThrow(_stmt, "srcUri")
                val _columnIndexOfUploadAt: Int = getColumnIndexOrThrow(_stmt, "uploadAt")
                val _columnIndexOfAttempts: Int = getColumnIndexOrThrow(_stmt, "attempts")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfWifiOnly: Int = getColumnIndexOrThrow(_stmt, "wifiOnly")
                val _columnIndexOfDeleteAfter: Int = getColumnIndexOrThrow(_stmt, "deleteAfter")
                // No row with that paragraphId gives an empty list rather than null.
                val _result: MutableList<PendingUploadEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PendingUploadEntity = PendingUploadEntity(
                        id = _stmt.getText(_columnIndexOfId),
                        status = PendingUploadStatus.valueOf(_stmt.getText(_columnIndexOfStatus)),
                        createdAt = _stmt.getText(_columnIndexOfCreatedAt),
                        uploadedAt = if (_stmt.isNull(_columnIndexOfUploadedAt)) null else _stmt.getText(_columnIndexOfUploadedAt),
                        type = PendingUploadType.valueOf(_stmt.getText(_columnIndexOfType)),
                        entityId = if (_stmt.isNull(_columnIndexOfEntityId)) null else _stmt.getText(_columnIndexOfEntityId),
                        storyId = if (_stmt.isNull(_columnIndexOfStoryId)) null else _stmt.getText(_columnIndexOfStoryId),
                        userId = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId),
                        ideaId = if (_stmt.isNull(_columnIndexOfIdeaId)) null else _stmt.getText(_columnIndexOfIdeaId),
                        paragraphId = if (_stmt.isNull(_columnIndexOfParagraphId)) null else _stmt.getText(_columnIndexOfParagraphId),
                        srcUri = if (_stmt.isNull(_columnIndexOfSrcUri)) null else _stmt.getText(_columnIndexOfSrcUri),
                        uploadAt = _stmt.getText(_columnIndexOfUploadAt),
                        attempts = _stmt.getLong(_columnIndexOfAttempts).toInt(),
                        progress = _stmt.getDouble(_columnIndexOfProgress),
                        wifiOnly = _stmt.getLong(_columnIndexOfWifiOnly).toInt() != 0,
                        deleteAfter = _stmt.getLong(_columnIndexOfDeleteAfter).toInt() != 0,
                    )
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the cover upload of the story, or null when it has none.
     */
    override fun getByStoryId(storyId: String): PendingUploadEntity? =
        performBlocking(database, true, false, DatabaseQueryTask(storyId, 4)) as PendingUploadEntity?

    companion object
}
