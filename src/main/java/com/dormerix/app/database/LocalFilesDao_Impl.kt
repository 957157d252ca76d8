/*
 * Implements LocalFilesDao over a RoomDatabase for table_local_files. Two statement adapters are
 * built once in init: one holds an INSERT OR REPLACE of all five columns, the other a DELETE by
 * id. insert and delete open a writable transaction and hand this object, the entity and a number
 * to LocalFilesWriter. get prepares its own query on a read-only connection and maps the single
 * row by hand.
 */
package com.dormerix.app.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.dao.LocalFilesWriter
import com.dormerix.app.database.model.LocalFilesEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class LocalFilesDao_Impl(
    database: RoomDatabase
) : LocalFilesDao {
    private val database: RoomDatabase

    val insertionAdapter: EntityInsertAdapter<LocalFilesEntity>

    val deletionAdapter: EntityDeleteOrUpdateAdapter<LocalFilesEntity>

    init {
        this.database = database
        this.insertionAdapter = object : EntityInsertAdapter<LocalFilesEntity>() {
            // OR REPLACE makes an insert whose key already exists overwrite the stored row instead
            // of failing, as the REPLACE strategy on the interface asks.
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `table_local_files` (`id`,`type`,`dst_id`,`uri`,`created_at`) VALUES (?,?,?,?,?)"

            // Placeholders count from 1 in the query's column order. id, type, dst_id and uri are
            // bound as text without a null check, and only created_at may be stored as NULL.
            protected override fun bind(statement: SQLiteStatement, entity: LocalFilesEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.type)
                statement.bindText(3, entity.dst_id)
                statement.bindText(4, entity.uri)
                val _tmp_created_at: String? = entity.created_at
                if (_tmp_created_at == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_created_at)
                }

            }
        }
        this.deletionAdapter = object : EntityDeleteOrUpdateAdapter<LocalFilesEntity>() {
            protected override fun createQuery(): String =
                    "DELETE FROM `table_local_files` WHERE `id` = ?"

            // Only id is bound, so the row removed is the one with that id, whatever the entity's
            // other fields hold.
            protected override fun bind(statement: SQLiteStatement, entity: LocalFilesEntity) {
                statement.bindText(1, entity.id)
            }
        }
    }

    /**
     * Opened with read-only false and in-transaction true. LocalFilesWriter gets 1 here and 0 from
     * delete, and the two calls differ in nothing else.
     */
    public override fun insert(file: LocalFilesEntity): Unit = performBlocking(database, false, true,
        LocalFilesWriter(this, file, 1))

    public override fun delete(file: LocalFilesEntity): Unit = performBlocking(database, false, true,
        LocalFilesWriter(this, file, 0))

    public override fun `get`(id: String): LocalFilesEntity? {
        val _sql: String = "SELECT * FROM table_local_files t WHERE t.type = 'picto' AND t.id = ? LIMIT 1"
        // Read-only and outside a transaction. The statement is stepped at most once and is closed
        // in finally even when a column lookup throws.
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfDstId: Int = getColumnIndexOrThrow(_stmt, "dst_id")
                val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _result: LocalFilesEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpDst_id: String
                    _tmpDst_id = _stmt.getText(_columnIndexOfDstId)
                    val _tmpUri: String
                    _tmpUri = _stmt.getText(_columnIndexOfUri)
                    val _tmpCreated_at: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreated_at = null
                    } else {
                        _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    _result = LocalFilesEntity(_tmpId,_tmpType,_tmpDst_id,_tmpUri,_tmpCreated_at)
                } else {
                    _result = null
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object
}
